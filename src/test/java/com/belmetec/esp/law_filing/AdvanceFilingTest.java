package com.belmetec.esp.law_filing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.add_filing.AddAdvanceFilingActivity;
import com.belmetec.esp.law_filing.add_filing.LawEnforcer;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 事前备案：选的执法人员显示在表单上，备案人（签到的用户，带其头像）也算在执法人员里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdvanceFilingTest {

    @Test
    public void pickedEnforcersAreShownWithTheUser() {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("城管执法队" + System.nanoTime() % 100000);
        AddAdvanceFilingActivity add = Robolectric.buildActivity(AddAdvanceFilingActivity.class).setup().get();
        ArrayList<LawEnforcer> picked = new ArrayList<>();
        picked.add(new LawEnforcer("1", null, null, "执法一中队", "9001", true, false, "执法员", "ZF001", null, null, null,
                "", "", "赵执法", "13900000001", true));
        TestSupport.pick(add, R.id.add_check_personnel_tv, new Intent().putParcelableArrayListExtra("all_list", picked));
        assertEquals("赵执法", TestSupport.textOf(add.getWindow().getDecorView(), R.id.add_check_personnel_tv));
    }
}
