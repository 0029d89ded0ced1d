/*
 * Opens the data screen under Robolectric and checks that its sliding tabs and pager agree. There
 * are five pages, and the fifth tab carries its title. Selecting a tab moves the pager to that
 * page, with the policy fragment on the fourth. The back image closes the screen.
 */
package com.belmetec.esp.data_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.belmetec.esp.R;
import com.belmetec.esp.data_main.data_policy.PolicyDataFragment;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 数据：五个数据页各有一个标签，点标签切到那一页；返回键关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataMainTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void tabsSwitchTheDataPages() {
        DataMainActivity activity = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("专家库数据", tabs.getTitleView(4).getText().toString());
        assertEquals(5, pager.getAdapter().getCount());

        // Tab indexes start at 0, so tab 3 is the fourth page, which should hold
        // PolicyDataFragment.
        tabs.setCurrentTab(3);
        assertEquals(3, pager.getCurrentItem());
        // instantiateItem returns the fragment the adapter keeps at that position, which lets the
        // test check its type.
        assertTrue(pager.getAdapter().instantiateItem(pager, 3) instanceof PolicyDataFragment);

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
