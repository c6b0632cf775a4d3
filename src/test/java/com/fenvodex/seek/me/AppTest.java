package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.seek.me.activity.function.PreviewPicActivity;


import com.fenvodex.seek.me.ad.AdActivity;
import com.fenvodex.seek.me.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Starts screens as the app does and closes them after each test, so that no page stays
 * registered on EventBus; resets the ad settings, which are static.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetAds() {
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdActivity.lastShowDialog = 0;
        AdActivity.curVideoClass = null;
        // A device with shared storage, where all-files access is granted unless a test denies it.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) controller.close();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for last, which must be of the given class. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, giving background work up to four seconds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected <T extends Activity> T openEditor(Class<T> type, String path) {
        return start(type, new Intent().putExtra("imagePath", path));
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps save and returns the picture that the editor handed to the preview. */
    protected static File save(Activity editor) throws InterruptedException {
        editor.findViewById(R.id.top_bar_right_text).performClick();
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewPicActivity.class.getName(), preview.getComponent().getClassName());
        return new File(preview.getStringExtra("path"));
    }

    protected static void tapItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected static void clickDialogAction(String text) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        idle();
    }

    /** A real PNG photo of one colour. */
    protected static File photo(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", file);
        return file;
    }
}
