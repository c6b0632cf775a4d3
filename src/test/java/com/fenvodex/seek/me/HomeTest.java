/*
 * Starts the app from its launcher intent and checks the home screen. It covers the five cards,
 * the photo picker each card opens, the editor chosen for each card and denied storage. It also
 * covers how AdConfig and the AdActivity statics govern the dialog, the banners and the video
 * step.
 */
package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.seek.me.activity.MainActivity;
import com.fenvodex.seek.me.activity.MineActivity;
import com.fenvodex.seek.me.activity.function.ClothesActivity;
import com.fenvodex.seek.me.activity.function.FilterActivity;
import com.fenvodex.seek.me.activity.function.HairStyleActivity;
import com.fenvodex.seek.me.activity.function.PreviewPicActivity;
import com.fenvodex.seek.me.activity.function.StickersActivity;
import com.fenvodex.seek.me.activity.function.WordsActivity;
import com.fenvodex.seek.me.ad.ADCloseEvent;
import com.fenvodex.seek.me.ad.AdActivity;
import com.fenvodex.seek.me.ad.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeTest extends AppTest {

    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenvodex.seek.me");
        // The package's launcher entry must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return start(MainActivity.class, launch);
    }

    /** Answers the picker that the home screen opened with the photo; returns the screen opened then. */
    private static Intent pick(MainActivity home, File photo) {
        // A card's photo picker is started for a result with ACTION_GET_CONTENT. Answering it with
        // a file Uri leads the home screen to start the editor.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsFiveCardsInOrderAndMineButtonOpensMine() {
        MainActivity home = launch();
        RecyclerView cards = home.findViewById(R.id.recycler_main);
        String[][] expected = {{"文字", "Words"}, {"贴纸", "Stickers"}, {"换发型", "Hair style"},
                {"滤镜", "Filter"}, {"换衣服", "Clothes"}};
        // The five cards come in a fixed order, and the loop checks both title views of each card
        // against expected.
        assertEquals(5, cards.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            android.view.View card = cards.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(expected[i][1], ((TextView) card.findViewById(R.id.tv_en_title)).getText().toString());
        }
        home.findViewById(R.id.ib_mine).performClick();
        startNext(home, MineActivity.class);
    }

    @Test
    public void eachCardPicksAPhotoAndOpensItsOwnEditorWithThePath() throws Exception {
        // OFF_WORK is set so that each card tap opens the picker at once, which pick reads right
        // after the tap.
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        MainActivity home = launch();
        File photo = photo(0x3366CC);
        Class<?>[] editors = {WordsActivity.class, StickersActivity.class, HairStyleActivity.class,
                FilterActivity.class, ClothesActivity.class};
        for (int i = 0; i < 5; i++) {
            tapItem(home, R.id.recycler_main, i);
            Intent editor = pick(home, photo);
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            // The editor receives the file path derived from the picked file Uri, not the Uri
            // itself.
            assertEquals(photo.getPath(), editor.getStringExtra("imagePath"));
        }
    }

    @Test
    public void holidayCardTapWaitsForTheVideoToEnd() throws Exception {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        MainActivity home = launch();
        tapItem(home, R.id.recycler_main, 1);
        // After the tap, curVideoClass is null again and the picker has been started, so the
        // video's close was handled within the tap.
        assertNull(AdActivity.curVideoClass);
        assertEquals(StickersActivity.class.getName(), pick(home, photo(0x3366CC)).getComponent().getClassName());
    }

    @Test
    public void deniedStorageShowsToastAndOpensNoPicker() {
        MainActivity home = launch();
        // Denying all-files access through AppOps overrides the access that AppTest's setup leaves
        // granted.
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ERRORED);
        tapItem(home, R.id.recycler_main, 0);
        assertEquals("存储权限未授予，请到设置界面开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void adDisableSkipsDialogBannersAndVideo() {
        AdConfig.adDisable = true;
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        MainActivity home = launch();
        // With ads disabled, launch records no dialog time, and a holiday tap opens the picker
        // with no video.
        assertEquals(0, AdActivity.lastShowDialog);
        tapItem(home, R.id.recycler_main, 0);
        assertNull(AdActivity.curVideoClass);
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void dialogAndBannersComeAtMostOncePerAdDelayAcrossPages() throws Exception {
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        launch();
        // launch itself shows the dialog, so the stamp is already positive.
        long shown = AdActivity.lastShowDialog;
        assertTrue(shown > 0);
        Intent preview = new Intent().putExtra("path", photo(0).getPath());
        start(PreviewPicActivity.class, preview);
        assertEquals(shown, AdActivity.lastShowDialog);

        // Moving the stamp back by AdDelay makes a full delay look elapsed. With shown = T the
        // stamp becomes T − AdDelay, so the next page shows the dialog again and stamps a time of
        // at least T.
        AdActivity.lastShowDialog = shown - AdActivity.AdDelay;
        start(PreviewPicActivity.class, preview);
        assertTrue(AdActivity.lastShowDialog >= shown);
    }

    @Test
    public void onlyThePageThatAskedForTheVideoReactsToItsEnd() {
        MainActivity home = launch();
        // A close event while another class owns the video must leave home untouched.
        AdActivity.curVideoClass = PreviewPicActivity.class.getName();
        EventBus.getDefault().post(new ADCloseEvent());
        idle();
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        AdActivity.curVideoClass = MainActivity.class.getName();
        EventBus.getDefault().post(new ADCloseEvent());
        idle();
        // Once home owns the video, the event starts the picker and clears curVideoClass.
        assertNotNull(shadowOf(home).getNextStartedActivityForResult());
        assertNull(AdActivity.curVideoClass);
    }

    @Test
    public void pagesStayOnEventBusAndAnimateEnterAndBack() {
        MainActivity home = launch();
        // Home stays registered on EventBus while it lives; AppTest closes it after the test.
        assertTrue(EventBus.getDefault().isRegistered(home));
        home.findViewById(R.id.ib_mine).performClick();
        MineActivity mine = startNext(home, MineActivity.class);
        assertEquals(R.anim.push_left_in, shadowOf(mine).getPendingTransitionEnterAnimationResourceId());
        mine.finish();
        assertEquals(R.anim.back_exit, shadowOf(mine).getPendingTransitionExitAnimationResourceId());
    }
}
