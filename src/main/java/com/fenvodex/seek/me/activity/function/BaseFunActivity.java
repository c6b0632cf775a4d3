/*
 * Base for photo-editing screens that take an image file path from the launching intent, show the
 * image in a MagicImageView sized to fit its frame, let the user add stickers from a horizontal
 * list, and save the result. A subclass is expected to call loadImagePath before initImage,
 * because initImage decodes mImagePath. The top bar's save button runs save, which asks for
 * storage permissions and hands doSave to the permission helper. The subclass's doSave should end
 * by calling saveSuccess, which opens PreviewPicActivity with the saved path and closes this
 * screen.
 */
package com.fenvodex.seek.me.activity.function;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quai.swedek.shao.R;
import com.fenvodex.seek.me.ad.AdActivity;
import com.fenvodex.seek.me.adapter.StickersAdapter;
import com.fenvodex.seek.me.util.ImageUtils;
import com.fenvodex.seek.me.util.MyPermissionsUtils;
import com.zero.magicshow.common.base.MagicBaseView;
import com.zero.magicshow.core.MagicEngine;
import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.stickers.StickerUtils;
import com.zero.magicshow.stickers.StickerView;

import java.io.File;
import java.util.List;

public abstract class BaseFunActivity extends AdActivity {
    /**
     * Intent extra key under which callers pass the file path of the image to edit.
     */
    protected static final String IMAGE_PATH = "imagePath";
    protected String mImagePath;

    /**
     * Returns true only when the extra is non-empty and names an existing file. Otherwise it shows
     * an error toast, finishes the activity and returns false, so callers should stop their setup
     * on false.
     */
    protected boolean loadImagePath() {
        mImagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (!TextUtils.isEmpty(mImagePath) && new File(mImagePath).exists()) return true;
        Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
        finish();
        return false;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        // Layouts without a top bar get no back or save buttons.
        if (topBar == null) return;
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", com.fenvodex.seek.me.R.id.top_bar_right_text)
                .setOnClickListener(v -> save());
    }

    protected void initImage() {
        FrameLayout flPic = findViewById(com.fenvodex.seek.me.R.id.fl_pic);
        MagicImageView miv = findViewById(R.id.miv_pic);
        StickerView stickerView = findViewById(R.id.sticker_view);
        // The sticker view is optional, but the frame and the image view are both required before
        // anything is drawn.
        if (flPic == null || miv == null) return;
        new MagicEngine.Builder().build(miv);
        miv.setGLScaleType(MagicBaseView.ScaleType.FIT_XY);
        // The bitmap is decoded against bounds of 640dp by 640dp rather than at full size.
        Bitmap bitmap = ImageUtils.getBitmapBySampleSize(mImagePath,
                QMUIDisplayHelper.dp2px(this, 640),
                QMUIDisplayHelper.dp2px(this, 640));
        miv.setImageBitmap(bitmap);
        miv.setZOrderOnTop(false);
        // Sizing is posted so it runs after layout, when the frame's width and height are known.
        // The image is fitted inside the frame with its aspect ratio kept. For example, a 2:1
        // bitmap in a 1000x1000 frame is wider than the frame (2 > 1), so it gets 1000x500, while
        // a 1:2 bitmap gets 500x1000.
        flPic.post(() -> {
            ViewGroup.LayoutParams ivLP = miv.getLayoutParams();
            float whRate = bitmap.getWidth() * 1f / bitmap.getHeight();
            if (whRate > flPic.getWidth() * 1f / flPic.getHeight()) {
                ivLP.width = flPic.getWidth();
                ivLP.height = (int) (flPic.getWidth() / whRate);
            } else {
                ivLP.width = (int) (whRate * flPic.getHeight());
                ivLP.height = flPic.getHeight();
            }
            miv.setLayoutParams(ivLP);
            // The sticker layer takes exactly the image's size, so stickers sit over the picture
            // and not over the frame's empty margins.
            if (stickerView != null) {
                ViewGroup.LayoutParams lp = stickerView.getLayoutParams();
                lp.width = ivLP.width;
                lp.height = ivLP.height;
                stickerView.setLayoutParams(lp);
            }
        });
    }

    protected void initSticker(StickerView stickerView, RecyclerView recyclerView, List<Integer> res) {
        StickersAdapter adapter = new StickersAdapter(res);
        // Tapping an item adds that item's drawable resource id to the given sticker view.
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            StickerUtils.addSticker(stickerView, adapter.getItem(position));
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    protected void save() {
        // doSave is passed as the callback that the helper runs once the storage permissions are
        // handled.
        MyPermissionsUtils.requestPermissionsTurn(this, this::doSave,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    protected abstract void doSave();

    /**
     * Meant to be called by a subclass after doSave has written the file. The path reaches the
     * preview screen under the "path" extra.
     */
    protected void saveSuccess(String path) {
        hideLoading();
        Toast.makeText(this, "图片保存成功~", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, PreviewPicActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }
}
