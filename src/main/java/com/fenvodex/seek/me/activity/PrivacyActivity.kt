/*
 * Shows the privacy policy or the user agreement as plain text read from a raw resource, chosen by
 * the "type" extra that showRule puts in the intent.
 */
package com.fenvodex.seek.me.activity

import android.content.Context
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity

/**
 * description ：隐私政策（type 0）与用户协议（type 1）
 */
class PrivacyActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun showRule(context: Context, type: Int) {
            context.startActivity<PrivacyActivity>("type" to type)
        }
    }

    override fun init() {
        // A missing extra counts as 0, and any value other than 0 shows the user agreement.
        val privacy = intent.getIntExtra("type", 0) == 0
        topBar.setTitle(if (privacy) "隐私政策" else "用户协议")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        tv_content.text = resources.openRawResource(if (privacy) R.raw.privacy_policy else R.raw.user_agreement)
            .bufferedReader().use { it.readText() }
    }

    override fun getContentViewId(): Int = R.layout.activity_privacy
}
