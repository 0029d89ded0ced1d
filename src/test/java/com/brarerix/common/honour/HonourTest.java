/*
 * Robolectric test that puts a ranking entry of the work type, dated yesterday, on the backend for
 * the signed-in team. It then opens the honour screen and finds its work-type data fragment
 * through workFragment. It checks that the fragment's list holds just that entry and that its date
 * label shows yesterday as MM/dd. The activity is the only state the test and the helper share,
 * and the test polls until the fragment and its view exist before it reads the list adapter.
 */
package com.brarerix.common.honour;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonCode;
import com.brarerix.common.R;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.work_mad.WorkMadBean;
import com.brarerix.common.honour.fragment.HonourDataFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 荣誉榜：工作台点开“工作狂人”，今天还没有排行时列出昨天的排行，日期也改成昨天。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HonourTest {

    @Test
    public void workTabFallsBackToYesterdaysRanking() {
        TestSupport.startBackend();
        String teamId = TestSupport.signInWithTeam();
        // One Calendar moved back a day feeds both the seeded start and end dates (yyyy-MM-dd) and
        // the expected label (MM/dd), so the two always describe the same day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        // The nanoTime remainder gives the user name a suffix that changes from run to run, so the
        // name assertion matches this run's entry and not one left on the backend earlier.
        String name = "加班" + System.nanoTime() % 100000;
        JsonObject rank = new JsonObject();
        rank.addProperty("companyId", teamId);
        rank.addProperty("queryType", CommonCode.HONOUR_TYPE_WORK);
        rank.addProperty("startTime", yesterday);
        rank.addProperty("endTime", yesterday);
        rank.addProperty("userId", SharedUtils.getUserId());
        rank.addProperty("userName", name);
        rank.addProperty("workTime", "12");
        TestSupport.post("/api-bi/api/v1/bi/WorkingMadman/addMadmanOrder", rank);

        // as the workbench's honour card opens it for an OA module
        EventBusParam param = new EventBusParam();
        param.setTopIndex(1);
        Intent intent = new Intent().putExtra("position", 1).putExtra("bean", param);
        HonourNewActivity honour = Robolectric.buildActivity(HonourNewActivity.class, intent).setup().get();

        // Both the fragment and its view are looked up again on each poll, since either can be
        // null until the fragment manager has created and attached the work page.
        TestSupport.waitUntil("the work tab", () -> workFragment(honour) != null
                && workFragment(honour).getView() != null);
        Fragment work = workFragment(honour);
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(work.getView(), R.id.recycler_view);
        // Exactly one row is expected, so any other work ranking returned for this team and day
        // would fail the size check before the name is compared.
        TestSupport.waitUntil("yesterday's ranking", () -> adapter.getData().size() == 1);
        assertEquals(name, ((WorkMadBean) adapter.getData().get(0)).getUserName());
        assertEquals(new SimpleDateFormat("MM/dd", Locale.CHINA).format(day.getTime()),
                ((TextView) work.getView().findViewById(R.id.tv_date)).getText().toString());
    }

    private static Fragment workFragment(HonourNewActivity honour) {
        for (Fragment fragment : honour.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments give null data and are skipped; a "bean" argument of
            // another Serializable type would throw ClassCastException here.
            BundleData data = fragment.getArguments() == null ? null : (BundleData) fragment.getArguments().getSerializable("bean");
            if (fragment instanceof HonourDataFragment && data != null && data.getType() == CommonCode.HONOUR_TYPE_WORK) {
                return fragment;
            }
        }
        // Returning null lets the caller's wait condition stay false and keep polling instead of
        // failing at once.
        return null;
    }
}
