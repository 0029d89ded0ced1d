package com.brarerix.common.data_home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.data_home.pes_data.PesDataFragment;
import com.brarerix.common.data_home.workdata.OaDataFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 数据：综合数据的资金簿数出团队的回款；工作数据在还没有工作狂人时不显示那一块。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckDataTest {

    @Test
    public void financeBookCountsTheTeamsPaymentsAndWorkDataOpens() {
        TestSupport.startBackend();
        TestSupport.signIn();
        String team = TestSupport.createTeam("数据测试公司");
        for (String money : new String[]{"3000", "2000.5"}) {
            // As the payment form sends a received payment.
            TestSupport.post("https://crm-api.example/api-crm-backpay/v1/crm/backPay/addBackPayRecord",
                    TestSupport.record("teamId", team, "backPayMoney", money));
        }

        // As the workbench's data entry opens it.
        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TestSupport.waitUntil("the tabs", () -> !data.getSupportFragmentManager().getFragments().isEmpty());
        View finance = TestSupport.fragmentOf(data, PesDataFragment.class).getView();
        FinanceDate.IncomeListBean received = TestSupport.waitForItem(finance,
                R.id.common_fragment_finance_data_incomeRecycler, FinanceDate.IncomeListBean::getDataTitle, "回款金额");
        assertEquals("5000.5", received.getDataValue());

        // Without a working madman kept for the day, its part is hidden once the answer comes.
        View madman = TestSupport.fragmentOf(data, OaDataFragment.class).getView()
                .findViewById(R.id.common_fragment_work_data_workMadLayout);
        TestSupport.waitUntil("the working madman's part is hidden", () -> madman.getVisibility() == View.GONE);
    }
}
