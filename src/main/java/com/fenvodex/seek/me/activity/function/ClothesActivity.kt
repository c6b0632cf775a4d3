/*
 * Sets up the image and a row of eight clothes stickers. On save it draws the sticker layer over
 * the photo on a background thread, writes the result as a PNG and hands the path to saveSuccess
 * on the UI thread. Only the title is set when loadImagePath reports failure; the image, stickers
 * and banners are set up only on success.
 */
package com.fenvodex.seek.me.activity.function

import android.content.Context
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.util.ImageUtils
import kotlinx.android.synthetic.main.activity_fun_clothes.*
import org.jetbrains.anko.startActivity

/**
 * Photo editor that lays clothes stickers over the loaded image and saves the combined picture.
 */
class ClothesActivity : BaseFunActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context, path: String) {
            context.startActivity<ClothesActivity>("imagePath" to path)
        }
    }

    override fun getContentViewId() = R.layout.activity_fun_clothes

    override fun init() {
        super.init()
        topBar.setTitle("换衣服")
        if (loadImagePath()) {
            initImage()
            initSticker(sticker_view, recycler_clothes, getData())
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
        }
    }

    private fun getData(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_clothes01,
            R.mipmap.ic_clothes02,
            R.mipmap.ic_clothes03,
            R.mipmap.ic_clothes04,
            R.mipmap.ic_clothes05,
            R.mipmap.ic_clothes06,
            R.mipmap.ic_clothes07,
            R.mipmap.ic_clothes08
        )
    }

    override fun doSave() {
        showLoading("")
        // The sticker view stays locked from before createBitmap until the UI thread unlocks it
        // after the write. saveBitmapPNG's result, which is null if the write failed, goes to
        // saveSuccess unchanged.
        sticker_view.setLocked(true)
        Thread(Runnable {
            val bitmap = ImageUtils.combineBitmap(miv_pic.bitmap, sticker_view.createBitmap())
            val path = ImageUtils.saveBitmapPNG(this, bitmap)
            runOnUiThread {
                sticker_view.setLocked(false)
                saveSuccess(path)
            }
        }).start()
    }
}
