package com.brarerix.oa.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 考勤打卡：公司没有给员工设置打卡规则时，打卡页只显示“没有规则”的提示，不显示打卡区。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AttendanceTest {

    @Before
    public void setUp() {
        OaTestSupport.startBackend();
        OaTestSupport.signIn();
        // The home screen starts the location service when the user signs in.
        BDLocationManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutClockRuleOnlyTheNoRuleNoteIsShown() {
        ClockInMainActivity clockIn = Robolectric.buildActivity(ClockInMainActivity.class).setup().get();
        View clockArea = clockIn.findViewById(R.id.ll_clock);
        OaTestSupport.waitUntil("the clock rule is asked for", () -> clockArea.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, clockIn.findViewById(R.id.ll_no_rule).getVisibility());
    }
}
