/*
 * Shows a saved picture full screen and lets the user delete it. The path comes from the "path"
 * extra. A null, empty or non-existent path gets a toast and closes the screen at once. Otherwise
 * the banners, a delete button and the Glide-loaded image are set up.
 */
package com.fenvodex.seek.me.activity.function

import android.app.Activity
import android.graphics.Color
import android.widget.Toast
import com.bumptech.glide.Glide
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.ad.AdActivity
import com.fenvodex.seek.me.util.MediaUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_fun_preview_pic.*
import java.io.File

class PreviewPicActivity : AdActivity() {
    override fun getContentViewId() = R.layout.activity_fun_preview_pic

    override fun init() {
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val path = intent.getStringExtra("path")
        if (!path.isNullOrEmpty() && File(path).exists()) {
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
            // Deletion asks "确定删除此图片？" first; only the confirm action removes the file, while
            // cancel just closes the dialog.
            topBar.addRightImageButton(R.mipmap.ic_pic_delete, R.id.top_bar_right_image).setOnClickListener {
                QMUIDialog.MessageDialogBuilder(this).setMessage("确定删除此图片？")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        MediaUtils.deletePicture(this, path)
                        // RESULT_OK lets a caller waiting on a result tell a deletion from a plain
                        // back press, which leaves the result unset.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    .show()
            }
            Glide.with(this).load(path).into(pv_preview_pic)
        } else {
            Toast.makeText(this, "图片有误或不存在！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
