/*
 * Home screen that lists five editing features in a three-column grid and opens the matching
 * editor with a photo the user picks. A tap stores its grid position in clickPosition and calls
 * showVideoAd. adCloseCallBack then requests storage permission and, on full grant, launches the
 * media picker. The picker result reads the stored position to choose the editor, so clickPosition
 * is the state carried across these asynchronous steps.
 */
package com.fenvodex.seek.me.activity

import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResutl
import com.fenvodex.seek.me.R
import com.fenvodex.seek.me.activity.function.ClothesActivity
import com.fenvodex.seek.me.activity.function.FilterActivity
import com.fenvodex.seek.me.activity.function.HairStyleActivity
import com.fenvodex.seek.me.activity.function.StickersActivity
import com.fenvodex.seek.me.activity.function.WordsActivity
import com.fenvodex.seek.me.ad.AdActivity
import com.fenvodex.seek.me.ad.AdConfig
import com.fenvodex.seek.me.ad.AdManager
import com.fenvodex.seek.me.adapter.MainAdapter
import com.fenvodex.seek.me.entity.MainModel
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity

/**
 * description ：首页
 */
class MainActivity : AdActivity() {


    /**
     * -1 means no feature has been tapped yet; a picker result then matches no branch and opens
     * nothing.
     */
    private var clickPosition = -1

    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null


    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initView()
        showDialogAd()

        // registerForActivityResult must be called before the activity is started, so this relies
        // on init running during creation.
        pickerMedia =
            registerForActivityResult(PickerMediaContract()) { result: PickerMediaResutl ->
                if (result.isPicker) {
                    // Only the first picked item's path is used, even if the result holds several.
                    val path = result.resultData[0].path
                    // Positions follow the order of mainList in initView: 0 Words, 1 Stickers, 2
                    // Hair style, 3 Filter, 4 Clothes. Reordering that list without changing this
                    // mapping sends taps to the wrong editor.
                    when (clickPosition) {
                        0 -> WordsActivity.show(this, path)

                        1 -> StickersActivity.show(this, path)

                        2 -> HairStyleActivity.show(this, path)

                        3 -> FilterActivity.show(this, path)

                        4 -> ClothesActivity.show(this, path)

                    }
                }
            }
    }

    private fun showDialogAd() {
        // With ads disabled, nothing is loaded or shown here.
        if (AdConfig.adDisable) return

        // The full-screen video ad is loaded only when vacation equals VACATION_HOLIDAY; the
        // banners below are shown in either case.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false)
        }

        showSecondPageAd_TwoBanner(
            bannerView,
            findViewById<ViewGroup>(com.quai.swedek.shao.R.id.bannerView2)
        )
    }

    private fun initView() {
        //点击进入“我的”界面
        ib_mine.setOnClickListener {
            startActivity<MineActivity>()
        }

        val mainList = arrayListOf(
            MainModel(R.mipmap.ic_main_btn01, "文字", "Words"),
            MainModel(R.mipmap.ic_main_btn02, "贴纸", "Stickers"),
            MainModel(R.mipmap.ic_main_btn03, "换发型", "Hair style"),
            MainModel(R.mipmap.ic_main_btn04, "滤镜", "Filter"),
            MainModel(R.mipmap.ic_main_btn05, "换衣服", "Clothes")
        )
        val mAdapter = MainAdapter(mainList)
        mAdapter.setOnItemClickListener { _, _, position ->
            clickPosition = position
            // The picker is launched only from adCloseCallBack, not from the tap itself.
            showVideoAd()
        }
        recycler_main.layoutManager = GridLayoutManager(this, 3)
        recycler_main.adapter = mAdapter
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posted to the list's message queue so the permission request runs after the current
        // callback returns.
        recycler_main.post {
            //动态获取权限
            XXPermissions.with(activity)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // all is true only when every requested permission was granted; a partial
                        // grant shows the same hint as a denial.
                        if (all) {
                            pickerMedia?.launch(PickerMediaParameter().picture())
                        } else {
                            Toast.makeText(
                                activity,
                                "存储权限未授予，请到设置界面开启存储权限",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        Toast.makeText(
                            activity,
                            "存储权限未授予，请到设置界面开启存储权限",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_main
}
