/*
 * Hosts BlankFragment pages in a ViewPager2 whose tabs are linked by FragmentAdapter2. It also
 * runs an AdFragment's video ad in holiday mode to see it reach fragmentAdClose.
 */
package com.fenvodex.seek.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvodex.seek.me.ad.AdConfig;
import com.fenvodex.seek.me.ad.AdFragment;
import com.fenvodex.seek.me.adapter.FragmentAdapter2;
import com.fenvodex.seek.me.base.BaseFragment;
import com.fenvodex.seek.me.base.BaseFragmentActivity;
import com.fenvodex.seek.me.fragment.BlankFragment;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentPagesTest extends AppTest {

    /**
     * A bare host whose init replaces the inflated layout with a vertical LinearLayout of tabs
     * over a full-size pager, so tests can reach both fields.
     */
    public static class PagerActivity extends BaseFragmentActivity {
        TabLayout tabs;
        ViewPager2 pager;

        @Override
        protected int getContentViewId() {
            return R.layout.fragment_blank;
        }

        @Override
        protected void init() {
            tabs = new TabLayout(this);
            pager = new ViewPager2(this);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(tabs);
            root.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            setContentView(root);
        }
    }

    /**
     * Exposes the protected showVideoAd and records whether fragmentAdClose was called.
     */
    public static class VideoFragment extends AdFragment {
        boolean closed;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_blank;
        }

        void watch() {
            showVideoAd();
        }

        @Override
        protected void fragmentAdClose() {
            closed = true;
        }
    }

    /**
     * Always creates two BlankFragments; only the number of titles varies, so a test can give
     * fewer titles than pages.
     */
    private PagerActivity pages(String... titles) {
        PagerActivity activity = start(PagerActivity.class, new Intent());
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new BlankFragment(), new BlankFragment()));
        FragmentAdapter2 adapter = new FragmentAdapter2(activity, fragments, new ArrayList<>(Arrays.asList(titles)));
        activity.pager.setAdapter(adapter);
        adapter.setupWithViewPager(activity.tabs, activity.pager);
        // idle lets the pager attach its fragments, so the first fragment in the manager already
        // has a view.
        idle();
        return activity;
    }

    @Test
    public void blankPagesShowTestTitleAndTabsTakeTitlesOnlyOnePerFragment() {
        PagerActivity activity = pages("一", "二");
        BaseFragment first = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        QMUITopBarLayout topBar = first.getView().findViewById(R.id.topBar);
        assertEquals("Test", topBar.getTitleView().getText().toString());
        assertEquals(2, activity.tabs.getTabCount());
        assertEquals("二", activity.tabs.getTabAt(1).getText());

        // With one title for two pages, the first tab still gets no text.
        assertNull(pages("一").tabs.getTabAt(0).getText());
    }

    @Test
    public void adFragmentVideoReachesFragmentAdCloseInHolidayMode() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        PagerActivity activity = start(PagerActivity.class, new Intent());
        VideoFragment fragment = new VideoFragment();
        // The fragment is added without a container and committed at once, so it is attached
        // before watch is called.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "video").commitNow();
        fragment.watch();
        // This is checked right after the call with no idle, so in holiday mode the close callback
        // arrives within showVideoAd.
        assertTrue(fragment.closed);
    }
}
