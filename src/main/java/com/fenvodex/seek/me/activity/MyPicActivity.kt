/*
 * Lists the saved pictures in a four-column grid and opens one in PreviewPicActivity when tapped,
 * passing its file path as the "path" extra. The preview is launched through an activity-result
 * launcher, so coming back with RESULT_OK reloads the list from MediaUtils.getPictures.
 */
package com.fenvodex.seek.me.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.activity.function.PreviewPicActivity
import com.fenvodex.seek.me.adapter.MyPicAdapter
import com.fenvodex.seek.me.base.BaseActivity
import com.fenvodex.seek.me.util.MediaUtils
import kotlinx.android.synthetic.main.activity_my_pic.*

/**
 * description ：我的图片
 */
class MyPicActivity : BaseActivity() {

    // Starts empty; init fills it, and the result callback replaces its whole list.
    private val mAdapter = MyPicAdapter(arrayListOf())

    // The preview answers RESULT_OK after deleting its picture, so the list is read again.
    private val preview = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) mAdapter.setList(MediaUtils.getPictures(this))
    }

    override fun init() {
        topBar.setTitle("我的图片")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        mAdapter.setList(MediaUtils.getPictures(this))
        // The position is read at tap time, so it indexes the list as last set.
        mAdapter.setOnItemClickListener { _, _, position ->
            preview.launch(
                Intent(this, PreviewPicActivity::class.java).putExtra("path", mAdapter.getItem(position).path)
            )
        }
        recycler_my_pic.layoutManager = GridLayoutManager(this, 4)
        recycler_my_pic.adapter = mAdapter
    }

    override fun getContentViewId(): Int = R.layout.activity_my_pic
}
