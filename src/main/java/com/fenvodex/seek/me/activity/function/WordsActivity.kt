/*
 * Lets the user type text, pick its colour and stamp it onto a picture as a sticker, then save the
 * merged image. Setup runs only when loadImagePath returns true. Saving uses the same sequence as
 * the other function screens: lock the view, render on a worker thread, then unlock.
 */
package com.fenvodex.seek.me.activity.function

import android.content.Context
import android.graphics.Color
import android.widget.Toast
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.util.ImageUtils
import com.fenvodex.seek.me.view.ColorPickerDialog
import com.zero.magicshow.stickers.StickerUtils
import kotlinx.android.synthetic.main.activity_fun_words.*
import org.jetbrains.anko.startActivity

class WordsActivity : BaseFunActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context, path: String) {
            context.startActivity<WordsActivity>("imagePath" to path)
        }
    }

    override fun getContentViewId() = R.layout.activity_fun_words

    /**
     * Colour for the next text sticker; it starts black and is replaced by each colour picked in
     * the dialog.
     */
    var textColor = Color.BLACK

    override fun init() {
        super.init()
        topBar.setTitle("文字")
        if (loadImagePath()) {
            initImage()
            qiv2_text_color.setOnClickListener {
                // The dialog opens on the current colour, and its callback also repaints the
                // swatch so the button shows the colour the next sticker will use.
                ColorPickerDialog(false).setColor(textColor)
                    .setOnColorListener {
                        textColor = it
                        qiv2_text_color.setBackgroundColor(textColor)
                    }
                    .show(supportFragmentManager, "words-color")
            }
            qtv_sure.setOnClickListener {
                val text = et_content.text.toString()
                // Empty input adds nothing and shows the field's hint as a toast; each non-empty
                // tap adds a new sticker with the colour held at that moment.
                if (text.isEmpty()) {
                    Toast.makeText(this, et_content.hint, Toast.LENGTH_SHORT).show()
                } else {
                    StickerUtils.addTextSticker(sticker_view, text, textColor)
                }
            }
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
        }
    }

    override fun doSave() {
        showLoading("")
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
