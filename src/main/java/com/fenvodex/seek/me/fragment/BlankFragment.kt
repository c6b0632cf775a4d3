/*
 * Fragment showing the fragment_blank layout, whose top bar gets the title "Test" on widget setup.
 */
package com.fenvodex.seek.me.fragment

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.base.BaseFragment

class BlankFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_blank
    }

    override fun initKotlinWidget() {
        // view!! throws unless the fragment's view already exists.
        view!!.findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("Test")

    }

}
