/*
 * One test that signs a team user in, opens the monitor screen, checks the team name it shows and
 * checks that the back icon closes it.
 */
package com.brarerix.pes.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.pes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 监控：显示登录用户所在团队的名称；返回键关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MonitorTest {

    @Test
    public void showsTheTeamOfTheSignedInUser() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        // The expected name has to match the team that TestSupport.signInWithTeam sets up.
        assertEquals("测试科技有限公司", TestSupport.textOf(monitor.getWindow().getDecorView(), R.id.tv_company_name));
        monitor.findViewById(R.id.img_back).performClick();
        assertTrue(monitor.isFinishing());
    }
}
