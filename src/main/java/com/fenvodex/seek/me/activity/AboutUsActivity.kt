/*
 * Shows the about page: a title bar whose back button acts like the system back key, the launcher
 * icon drawn with rounded corners, and a fixed version label.
 */
package com.fenvodex.seek.me.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * description ：关于我们
 */
class AboutUsActivity : BaseActivity() {

    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        // RoundedCorners takes its radius in pixels, so the corner size does not scale with screen
        // density.
        Glide.with(this).load(R.mipmap.ic_launcher)
            .apply(
                RequestOptions.bitmapTransform(RoundedCorners(15))
            )
            .into(iv_about_us)

        tv_app_version.text="V1.3"

    }

    override fun getContentViewId(): Int = R.layout.activity_about_us

}
