/*
 * Drives the photo editors and the preview screen through their views. It covers adding text and
 * stickers, saving with and without storage permission, refusing unreadable pictures and
 * confirming deletion.
 */
package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvodex.seek.me.activity.function.HairStyleActivity;
import com.fenvodex.seek.me.activity.function.PreviewPicActivity;
import com.fenvodex.seek.me.activity.function.StickersActivity;
import com.fenvodex.seek.me.activity.function.WordsActivity;
import com.zero.magicshow.stickers.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends AppTest {

    @Test
    public void wordsAddsTextInChosenColourAndToastsHintWhenEmpty() throws Exception {
        WordsActivity words = openEditor(WordsActivity.class, photo(0x808080).getPath());
        StickerView stickers = words.findViewById(R.id.sticker_view);
        // With the input still empty, tapping confirm only toasts the hint and adds no child to
        // the sticker view.
        words.findViewById(R.id.qtv_sure).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getChildCount());

        words.findViewById(R.id.qiv2_text_color).performClick();
        idle();
        DialogFragment picker = (DialogFragment) words.getSupportFragmentManager().findFragmentByTag("words-color");
        ViewGroup custom = ((AlertDialog) picker.getDialog()).findViewById(R.id.custom);
        // The AlertDialog's custom frame holds the LinearLayout, whose first child is the swatch
        // grid. Cell 2 is Color.RED in ColorPickerDialog's list.
        ViewGroup grid = (ViewGroup) ((ViewGroup) custom.getChildAt(0)).getChildAt(0);
        grid.getChildAt(2).performClick();
        ((EditText) words.findViewById(R.id.et_content)).setText("你好");
        words.findViewById(R.id.qtv_sure).performClick();
        TextView sticker = (TextView) stickers.getChildAt(0);
        assertEquals("你好", sticker.getText().toString());
        // Exact equality with Color.RED means the colour came back opaque, as it does when the
        // picker has no alpha slider.
        assertEquals(Color.RED, sticker.getCurrentTextColor());
    }

    @Test
    public void stickerAndHairStyleTapsAddToStickerView() throws Exception {
        String path = photo(0x808080).getPath();
        StickersActivity stickers = openEditor(StickersActivity.class, path);
        // tapItem scrolls before looking up the holder, so far positions such as 40 still have a
        // view to click.
        tapItem(stickers, R.id.recycler_stickers, 3);
        assertEquals(1, ((StickerView) stickers.findViewById(R.id.sticker_view)).getChildCount());
        HairStyleActivity hair = openEditor(HairStyleActivity.class, path);
        tapItem(hair, R.id.recycler_hair_style, 40);
        assertEquals(1, ((StickerView) hair.findViewById(R.id.sticker_view)).getChildCount());
    }

    @Test
    public void saveNeedsStoragePermissionsThenWritesPngAndOpensPreview() throws Exception {
        StickersActivity editor = openEditor(StickersActivity.class, photo(0x808080).getPath());
        tapItem(editor, R.id.recycler_stickers, 0);
        editor.findViewById(R.id.top_bar_right_text).performClick();
        assertEquals("存储权限未授予，请到设置界面开启存储权限", ShadowToast.getTextOfLatestToast());
        // Without permission the save does not run, so the editor stays open.
        assertFalse(editor.isFinishing());

        grantStorage();
        // This starts two saves. save waits for the first one to finish the editor, and the
        // idleUntil below waits for the second preview intent.
        editor.findViewById(R.id.top_bar_right_text).performClick(); // a second tap follows at once
        File saved = save(editor);
        assertTrue(saved.getName().endsWith(".png"));
        // 64 is the test photo's width, so the stickers were scaled onto the photo rather than the
        // photo being resized.
        assertEquals(64, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
        idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null); // the other save ends too
        // Every loading dialog shown by the two saves must be closed afterwards.
        for (Dialog loading : ShadowDialog.getShownDialogs()) assertFalse(loading.isShowing());
    }

    @Test
    public void editorAndPreviewWithoutReadablePictureToastAndClose() {
        for (Class<? extends Activity> type : new Class[]{WordsActivity.class, PreviewPicActivity.class}) {
            // Both extras carry the same missing path, so one intent serves both screens: the
            // editor reads imagePath and the preview reads path.
            Activity activity = start(type, new Intent().putExtra("imagePath", "/no/such.png").putExtra("path", "/no/such.png"));
            assertEquals("图片有误或不存在！", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void previewDeletesOnlyAfterConfirming() throws Exception {
        File picture = photo(0x808080);
        PreviewPicActivity preview = start(PreviewPicActivity.class, new Intent().putExtra("path", picture.getPath()));
        preview.findViewById(R.id.top_bar_right_image).performClick();
        // clickDialogAction clicks the last view with that text; cancel must leave both the file
        // and the screen in place.
        clickDialogAction("取消");
        assertTrue(picture.exists());
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.top_bar_right_image).performClick();
        clickDialogAction("确定");
        assertFalse(picture.exists());
        // RESULT_OK is the answer on which MyPicActivity reloads its grid.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }
}
