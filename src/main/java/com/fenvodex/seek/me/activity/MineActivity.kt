/*
 * Personal page with a back button, a button to the user's pictures, and a vertical list of four
 * icon rows. The tapped position of a row selects its destination.
 */
package com.fenvodex.seek.me.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.adapter.MineAdapter
import com.fenvodex.seek.me.base.BaseActivity
import kotlinx.android.synthetic.main.activity_mine.*
import org.jetbrains.anko.startActivity

/**
 * description ：我的
 */
class MineActivity : BaseActivity() {

    override fun init() {
        topBar.setTitle("我的")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        ib_mine_pic.setOnClickListener {
            startActivity<MyPicActivity>()
        }

        // The order of rows here defines the positions handled in the click listener below; the
        // feedback row is kept first.
        val mineList = arrayListOf<Int>()
        mineList.add(R.mipmap.icon_set_feedback)//反馈置顶
        mineList.add(R.mipmap.icon_set_privacy_policy)
        mineList.add(R.mipmap.icon_set_about_us)
        mineList.add(R.mipmap.icon_set_user_agreement)

        val mAdapter = MineAdapter(mineList)

        mAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> startActivity<FeedbackActivity>()
                // showRule receives 0 for the privacy-policy row and 1 for the user-agreement row,
                // matching the icons at positions 1 and 3.
                1 -> PrivacyActivity.showRule(this, 0)
                2 -> startActivity<AboutUsActivity>()
                3 -> PrivacyActivity.showRule(this, 1)
            }
        }

        recycler_mine.layoutManager = LinearLayoutManager(this)
        recycler_mine.adapter = mAdapter
    }

    override fun getContentViewId(): Int = R.layout.activity_mine
}
