/*
 * Drives the mine screen and the pages it opens under Robolectric, using AppTest's start,
 * startNext and clickDialogAction helpers. It covers the rows and picture button, the
 * saved-pictures grid before and after a delete in the preview, feedback submission, and the about
 * page's version.
 */
package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.seek.me.activity.AboutUsActivity;
import com.fenvodex.seek.me.activity.FeedbackActivity;
import com.fenvodex.seek.me.activity.MineActivity;
import com.fenvodex.seek.me.activity.MyPicActivity;
import com.fenvodex.seek.me.activity.PrivacyActivity;
import com.fenvodex.seek.me.activity.function.PreviewPicActivity;
import com.fenvodex.seek.me.util.ImageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {

    @Test
    public void rowsOpenFeedbackPrivacyAboutAgreementAndButtonOpensMyPictures() {
        MineActivity mine = start(MineActivity.class, new Intent());
        RecyclerView rows = mine.findViewById(R.id.recycler_mine);
        // The two arrays pair up by index with rows 0 to 3. PrivacyActivity opens twice, and only
        // the start of its tv_content text tells the privacy policy (row 1) from the user
        // agreement (row 3); null means the text is not checked.
        Class<?>[] pages = {FeedbackActivity.class, PrivacyActivity.class, AboutUsActivity.class, PrivacyActivity.class};
        String[] documents = {null, "隐私政策", null, "用户协议"};
        for (int i = 0; i < 4; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so all
            // four rows must fit on the screen.
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Activity page = startNext(mine, pages[i].asSubclass(Activity.class));
            if (documents[i] != null) {
                String text = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
                assertTrue(text, text.startsWith(documents[i]));
            }
        }
        mine.findViewById(R.id.ib_mine_pic).performClick();
        startNext(mine, MyPicActivity.class);
    }

    @Test
    public void myPicturesListsSavedPicturesAndRereadsAfterDelete() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Both saves use the same bitmap, so the count of 2 below relies on each call adding its
        // own picture.
        ImageUtils.saveBitmapPNG(RuntimeEnvironment.getApplication(), bitmap);
        ImageUtils.saveBitmapPNG(RuntimeEnvironment.getApplication(), bitmap);
        MyPicActivity myPic = start(MyPicActivity.class, new Intent());
        RecyclerView grid = myPic.findViewById(R.id.recycler_my_pic);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records started activities, so the preview is started here from the
        // recorded request and its result is handed back by hand below.
        Intent request = shadowOf(myPic).getNextStartedActivityForResult().intent;
        PreviewPicActivity preview = start(PreviewPicActivity.class, request);
        preview.findViewById(R.id.top_bar_right_image).performClick();
        clickDialogAction("确定");
        shadowOf(myPic).receiveResult(request, shadowOf(preview).getResultCode(), null);
        // One item fewer shows the grid was reread after the result, once the delete was confirmed
        // in the dialog.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void feedbackSubmitThanksAndCloses() {
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent());
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutUsShowsVersion() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        // The expected version text is a literal, so it must change whenever the app's shown
        // version does.
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
    }
}
