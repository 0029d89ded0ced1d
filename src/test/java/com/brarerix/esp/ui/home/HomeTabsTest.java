package com.brarerix.esp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brarerix.esp.EspTestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.EspHomeFragment;
import com.brarerix.esp.ui.mine.MineFragment;
import com.brarerix.esp.ui.service_new_fragment.ServiceNewFragment;
import com.brarerix.esp.ui.social.SocialFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 首页的四个 tab（首页、服务、消息、设置）：点哪个 tab 就显示哪一页。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(EspTestSupport.PHONE);
        home = EspTestSupport.show(HomeActivity.class, new Intent());
        EspTestSupport.settle(500);
    }

    @Test
    public void eachTabShowsItsPage() {
        Class<?>[] pages = {EspHomeFragment.class, ServiceNewFragment.class, SocialFragment.class, MineFragment.class};
        ViewPager pager = home.findViewById(R.id.viewPager);
        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout_home);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i : new int[]{1, 2, 3, 0}) {
            strip.getChildAt(i).performClick();
            EspTestSupport.settle(200);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, tabs.getCurrentTab());
            Fragment page = pageOf(pages[i]);
            assertTrue(page.getUserVisibleHint() && page.getView() != null);
        }
    }

    private Fragment pageOf(Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " page");
    }

    @Test
    public void swipingThePagerMovesTheTab() {
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        EspTestSupport.settle(200);
        assertEquals(3, ((CommonTabLayout) home.findViewById(R.id.commonTabLayout_home)).getCurrentTab());
    }
}
