package com.brarerix.oa.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brarerix.TestSupport;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInMainActivity;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.brarerix.oa.attendance.statistics.team.day.TeamDayAttendanceStatisticsActivity;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.widget.ClockInButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * 考勤打卡：没有打卡规则时只显示“没有规则”的提示；有规则时显示规则，打卡后记录由服务端保存并显示在当天的打卡记录里。
 * 团队日考勤：没有出勤项时，第一页仍是出勤页，其余类别各占一页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AttendanceTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // The home screen starts the location service when the user signs in.
        BDLocationManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LocationClient.setLocation(null);
    }

    @Test
    public void withoutClockRuleOnlyTheNoRuleNoteIsShown() {
        ClockInMainActivity clockIn = Robolectric.buildActivity(ClockInMainActivity.class).setup().get();
        View clockArea = clockIn.findViewById(R.id.ll_clock);
        TestSupport.waitUntil("the clock rule is asked for", () -> clockArea.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, clockIn.findViewById(R.id.ll_no_rule).getVisibility());
    }

    @Test
    public void clockingInKeepsThePunchAndShowsIt() {
        ClockInMainActivity clockIn = openAtTheRuleSite();
        clockIn.findViewById(R.id.fl_clock_in).performClick();
        // the punch is sent once the button's animation has run for 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BaseQuickAdapter<?, ?> history = TestSupport.adapterOf(clockIn.getWindow().getDecorView(), R.id.rv_clock_history);
        TestSupport.waitUntil("the kept punch is listed", () -> history.getData().size() == 1);
        ClockRuleModel.OaEmployeePunchCardVosBean punch = (ClockRuleModel.OaEmployeePunchCardVosBean) history.getData().get(0);
        assertEquals(100001, punch.getPunchCardStatusCode());
        assertEquals("测试大厦", punch.getPuncnCardSite());
    }

    @Test
    public void fixLostWhileClockingInDisablesTheButtonWithoutACrash() {
        ClockInMainActivity clockIn = openAtTheRuleSite();
        ClockInButton button = clockIn.findViewById(R.id.btn_clock_in);
        clockIn.findViewById(R.id.fl_clock_in).performClick();
        // the fix is lost while the button's animation runs, as the location service reports it
        BDLocation lost = new BDLocation();
        lost.setLocType(BDLocation.TypeServerError);
        clockIn.onLocation("获取当前位置失败!", lost);
        assertTrue(button.isRunning());
        assertEquals(ClockInButton.STATE_DISABLE, button.getCurState());
        button.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
    }

    /** Opens the clock-in screen with a rule of a user of its own and the phone at the rule's site, ready to clock in. */
    private static ClockInMainActivity openAtTheRuleSite() {
        // A user of their own, so that the rule set here is nobody else's; the app has no screen that sets rules, so
        // the rule is kept as the attendance service keeps it.
        String userId = String.valueOf(10000 + System.nanoTime() % 100000);
        SharedUtils.saveUserId(userId);
        // begins at 23:59, so an in punch is on time whenever the test runs
        String rule = "{'companyId':'" + SharedUtils.getCompanyId() + "','employeeId':['" + userId + "'],'ruleType':1,"
                + "'workTime':'[{\"begin\":\"23:59\",\"end\":\"23:59\"}]',"
                + "'addClockSiteDTOS':[{'attendanceSite':'116.40,39.91','scope':300}]}";
        TestSupport.post("/api-attendance/v1/feign/oa/attendance/clockrule/saveClockRule", new JsonParser().parse(rule));

        ClockInMainActivity clockIn = Robolectric.buildActivity(ClockInMainActivity.class).setup().get();
        TestSupport.waitUntil("the rule is shown", () -> clockIn.findViewById(R.id.ll_clock).getVisibility() == View.VISIBLE
                && ((TextView) clockIn.findViewById(R.id.tv_clock_rule)).getText().toString().contains("23:59"));
        // the phone is at the rule's site; the fix arrives once the screen knows the site
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLongitude(116.40);
        here.setLatitude(39.91);
        here.setAddrStr("测试大厦");
        LocationClient.setLocation(here);
        ClockInButton button = clockIn.findViewById(R.id.btn_clock_in);
        TestSupport.waitUntil("clocking in is open", () -> button.getCurState() == ClockInButton.STATE_ENABLE);
        return clockIn;
    }

    @Test
    public void teamDayWithoutAnAttendedEntryShowsEveryCategoryTab() {
        // As the work screen opens it for a manager's team.
        TeamDayAttendanceStatisticsActivity day = TestSupport.show(TeamDayAttendanceStatisticsActivity.class,
                new Intent().putExtra("type", 0));
        // The statistics service lists no one as attended that day: one late, one absent.
        day.requestDataSuccess(Arrays.asList(category(1, "迟到", "王伟"), category(10, "未出勤", "李娜")));
        TestSupport.settle();
        SlidingTabLayout tabs = day.findViewById(R.id.tab_layout);
        assertEquals("出勤(0)", tabs.getTitleView(0).getText().toString());
        assertEquals("迟到(1)", tabs.getTitleView(1).getText().toString());
    }

    private static TeamAttendanceModel category(int type, String name, String userName) {
        TeamAttendanceModel.User user = new TeamAttendanceModel.User();
        user.setUserId(String.valueOf(type));
        user.setUserName(userName);
        user.setType(type);
        TeamAttendanceModel model = new TeamAttendanceModel();
        model.setType(type);
        model.setName(name);
        model.setUsers(Collections.singletonList(user));
        return model;
    }
}
