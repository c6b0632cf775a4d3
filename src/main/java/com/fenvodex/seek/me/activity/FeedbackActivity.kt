/*
 * Shows a feedback form whose submit handler reads no input; it only shows a long thank-you toast
 * and closes the screen.
 */
package com.fenvodex.seek.me.activity

import android.widget.Toast
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * description ：给点意见
 */
class FeedbackActivity : BaseActivity() {

    override fun init() {
        topBar.setTitle("给点意见")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        submit.setOnClickListener {
            Toast.makeText(this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_feedback
}
