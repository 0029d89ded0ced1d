/*
 * Checks the time picker used by the data screen, which returns its choice as a serializable bean
 * under the same key it is opened with. A quick choice of yesterday returns that date with a top
 * index and no range. A custom range is refused by toast until both ends are set, and is then
 * returned with no top index.
 */
package com.brarerix.common.data_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 数据页选时间：“昨天”带回昨天的日期；自定义时间段须选全开始和结束。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectTimeTest {

    @Test
    public void yesterdayIsReturned() {
        SelectTimeActivity select = start();
        // A quick choice returns its result at once, without the confirm button.
        select.findViewById(R.id.tv_day_last).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        EventBusParam result = (EventBusParam) shadowOf(select).getResultIntent().getSerializableExtra("bean");
        // The expected date is built from today's clock minus one day, in the same yyyy-MM-dd form
        // the bean carries.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday.getTime()), result.getDayTime());
        // The quick choice is reported as top index 2.
        assertEquals(Integer.valueOf(2), result.getTopIndex());
        // A quick choice carries only the day, so the range's start stays null.
        assertNull(result.getStartTime());
    }

    @Test
    public void customRangeNeedsBothEnds() {
        SelectTimeActivity select = start();
        // With neither end set, the first message asks for both.
        select.findViewById(R.id.common_activity_select_time_confirm).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());

        ((TextView) select.findViewById(R.id.common_activity_select_time_startTime)).setText("2030-03-01");
        select.findViewById(R.id.common_activity_select_time_confirm).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        ((TextView) select.findViewById(R.id.common_activity_select_time_endTime)).setText("2030-03-31");
        select.findViewById(R.id.common_activity_select_time_confirm).performClick();
        EventBusParam result = (EventBusParam) shadowOf(select).getResultIntent().getSerializableExtra("bean");
        assertEquals("2030-03-01", result.getStartTime());
        assertEquals("2030-03-31", result.getEndTime());
        // A custom range clears the top index, so the caller can tell it apart from a quick
        // choice.
        assertNull(result.getTopIndex());
    }

    /**
     * The picker reads its options from the bean passed under bean; here the day and week choices
     * are turned on.
     */
    private static SelectTimeActivity start() {
        EventBusParam param = new EventBusParam();
        param.setShowDay(true);
        param.setShowWeek(true);
        return Robolectric.buildActivity(SelectTimeActivity.class, new Intent().putExtra("bean", param)).setup().get();
    }
}
