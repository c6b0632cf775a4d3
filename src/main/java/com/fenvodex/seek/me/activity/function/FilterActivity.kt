/*
 * Shows the loaded image through a MagicEngine built on miv_pic, with one entry in a horizontal
 * row for each MagicFilterType. Tapping an entry moves the check mark and applies that filter.
 * Saving writes miv_pic's current bitmap as a PNG on a background thread and reports the path on
 * the UI thread.
 */
package com.fenvodex.seek.me.activity.function

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.adapter.FilterAdapter
import com.fenvodex.seek.me.util.ImageUtils
import com.zero.magicshow.core.MagicEngine
import com.zero.magicshow.core.filter.utils.MagicFilterType
import kotlinx.android.synthetic.main.activity_fun_filter.*
import org.jetbrains.anko.startActivity

/**
 * Photo editor that shows the loaded image through the chosen filter and saves the filtered picture.
 */
class FilterActivity : BaseFunActivity() {
    companion object {
        @JvmStatic
        fun show(context: Context, path: String) {
            context.startActivity<FilterActivity>("imagePath" to path)
        }
    }

    override fun getContentViewId() = R.layout.activity_fun_filter

    override fun init() {
        super.init()
        topBar.setTitle("滤镜")
        if (loadImagePath()) {
            initImage()
            initFilter()
            showSecondPageAd_TwoBanner(bannerView, bannerView2)
        }
    }

    private fun initFilter() {
        val engine = MagicEngine.Builder().build(miv_pic)
        // values() gives every filter type in declaration order, so a row's position equals that
        // type's ordinal.
        val adapter = FilterAdapter(MagicFilterType.values().toMutableList())
        adapter.setOnItemClickListener { _, _, position ->
            adapter.updateCheckPosition(position)
            engine.setFilter(adapter.getItem(position))
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_filter.adapter = adapter
    }

    override fun doSave() {
        showLoading("")
        Thread(Runnable {
            // The bitmap read here already carries the applied filter, as FilterClothesTest checks
            // pixel by pixel, so no separate compositing step is needed.
            val path = ImageUtils.saveBitmapPNG(this, miv_pic.bitmap)
            runOnUiThread { saveSuccess(path) }
        }).start()
    }
}
