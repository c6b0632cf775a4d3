/*
 * Lets the user place decorative stickers on a picture and save the merged image. show passes the
 * picture path as the "imagePath" extra. init builds the base screen and, only if loadImagePath
 * returns true, loads the picture, binds the sticker view to the 30 sticker drawables and shows
 * the banners. doSave renders the picture and stickers into one PNG off the UI thread, then
 * unlocks the view and reports the path.
 */
package com.fenvodex.seek.me.activity.function

import android.content.Context
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.util.ImageUtils
import kotlinx.android.synthetic.main.activity_fun_stickers.*
import org.jetbrains.anko.startActivity

class StickersActivity : BaseFunActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context, path: String) {
            context.startActivity<StickersActivity>("imagePath" to path)
        }
    }

    override fun getContentViewId() = R.layout.activity_fun_stickers

    override fun init() {
        super.init()
        topBar.setTitle("贴纸")
        if (loadImagePath()) {
            initImage()
            initSticker(sticker_view, recycler_stickers, getData())
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
        }
    }

    /**
     * Only mipmap ids are listed here; adding a sticker needs both the drawable and an entry in
     * this list.
     */
    private fun getData(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_stickers01,
            R.mipmap.ic_stickers02,
            R.mipmap.ic_stickers03,
            R.mipmap.ic_stickers04,
            R.mipmap.ic_stickers05,
            R.mipmap.ic_stickers06,
            R.mipmap.ic_stickers07,
            R.mipmap.ic_stickers08,
            R.mipmap.ic_stickers09,
            R.mipmap.ic_stickers10,
            R.mipmap.ic_stickers11,
            R.mipmap.ic_stickers12,
            R.mipmap.ic_stickers13,
            R.mipmap.ic_stickers14,
            R.mipmap.ic_stickers15,
            R.mipmap.ic_stickers16,
            R.mipmap.ic_stickers17,
            R.mipmap.ic_stickers18,
            R.mipmap.ic_stickers19,
            R.mipmap.ic_stickers20,
            R.mipmap.ic_stickers21,
            R.mipmap.ic_stickers22,
            R.mipmap.ic_stickers23,
            R.mipmap.ic_stickers24,
            R.mipmap.ic_stickers25,
            R.mipmap.ic_stickers26,
            R.mipmap.ic_stickers27,
            R.mipmap.ic_stickers28,
            R.mipmap.ic_stickers29,
            R.mipmap.ic_stickers30
        )
    }

    override fun doSave() {
        showLoading("")
        sticker_view.setLocked(true)
        // The merge and the PNG write run on a plain thread so the UI stays responsive; the
        // sticker view stays locked until the UI-thread callback below unlocks it.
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
