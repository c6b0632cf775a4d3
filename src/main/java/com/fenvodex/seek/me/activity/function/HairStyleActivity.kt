/*
 * Lets the user overlay hairstyle images onto a picture and save the merged result. show starts
 * the screen with the picture path as the "imagePath" extra. init runs the base setup, and only
 * when loadImagePath returns true does it load the picture, bind the sticker view to 41 hairstyle
 * drawables and show the banners. doSave then flattens the picture and its stickers into one PNG
 * on a worker thread and hands the path back on the UI thread.
 */
package com.fenvodex.seek.me.activity.function

import android.content.Context
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.util.ImageUtils
import kotlinx.android.synthetic.main.activity_fun_hair_style.*
import org.jetbrains.anko.startActivity

class HairStyleActivity : BaseFunActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context, path: String) {
            context.startActivity<HairStyleActivity>("imagePath" to path)
        }
    }

    override fun getContentViewId() = R.layout.activity_fun_hair_style

    override fun init() {
        super.init()
        topBar.setTitle("换发型")
        // When loading fails nothing below runs, so the image, sticker view and list stay unbound.
        if (loadImagePath()) {
            initImage()
            initSticker(sticker_view, recycler_hair_style, getData())
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
        }
    }

    /**
     * Adding a style needs both the mipmap resource and an entry in this list.
     */
    private fun getData(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_hair_style01,
            R.mipmap.ic_hair_style02,
            R.mipmap.ic_hair_style03,
            R.mipmap.ic_hair_style04,
            R.mipmap.ic_hair_style05,
            R.mipmap.ic_hair_style06,
            R.mipmap.ic_hair_style07,
            R.mipmap.ic_hair_style08,
            R.mipmap.ic_hair_style09,
            R.mipmap.ic_hair_style10,
            R.mipmap.ic_hair_style11,
            R.mipmap.ic_hair_style12,
            R.mipmap.ic_hair_style13,
            R.mipmap.ic_hair_style14,
            R.mipmap.ic_hair_style15,
            R.mipmap.ic_hair_style16,
            R.mipmap.ic_hair_style17,
            R.mipmap.ic_hair_style18,
            R.mipmap.ic_hair_style19,
            R.mipmap.ic_hair_style20,
            R.mipmap.ic_hair_style21,
            R.mipmap.ic_hair_style22,
            R.mipmap.ic_hair_style23,
            R.mipmap.ic_hair_style24,
            R.mipmap.ic_hair_style25,
            R.mipmap.ic_hair_style26,
            R.mipmap.ic_hair_style27,
            R.mipmap.ic_hair_style28,
            R.mipmap.ic_hair_style29,
            R.mipmap.ic_hair_style30,
            R.mipmap.ic_hair_style31,
            R.mipmap.ic_hair_style32,
            R.mipmap.ic_hair_style33,
            R.mipmap.ic_hair_style34,
            R.mipmap.ic_hair_style35,
            R.mipmap.ic_hair_style36,
            R.mipmap.ic_hair_style37,
            R.mipmap.ic_hair_style38,
            R.mipmap.ic_hair_style39,
            R.mipmap.ic_hair_style40,
            R.mipmap.ic_hair_style41
        )
    }


    override fun doSave() {
        showLoading("")
        // Locking before the worker thread starts keeps the user from moving stickers while
        // createBitmap renders them.
        sticker_view.setLocked(true)
        Thread(Runnable {
            val bitmap = ImageUtils.combineBitmap(miv_pic.bitmap, sticker_view.createBitmap())
            val path = ImageUtils.saveBitmapPNG(this, bitmap)
            // Views may only be touched on the UI thread, so unlocking and reporting the saved
            // path are posted back here.
            runOnUiThread {
                sticker_view.setLocked(false)
                saveSuccess(path)
            }
        }).start()
    }
}
