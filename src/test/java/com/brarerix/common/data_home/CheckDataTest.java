/*
 * Checks the figures the data screen draws from server records that each test posts first. The
 * finance tab adds up the team's payments and counts only agreed reimbursement. The work tab hides
 * its madman block when there is none. The sales funnel counts chances by stage. The last test
 * needs no backend: it drives each CRM table adapter as a recycling ListView would, and counts how
 * often a row ties itself to the shared header scroll view.
 */
package com.brarerix.common.data_home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.CrmDataFragment;
import com.brarerix.common.data_home.data_crm.deal_rank.PersonalDealRankAdapter;
import com.brarerix.common.data_home.data_crm.gather.personal_gather.PersonalGatherTableAdapter;
import com.brarerix.common.data_home.data_crm.gather.time_gather.TimeTableAdapter;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.data_home.pes_data.FinanceDate;
import com.brarerix.common.data_home.pes_data.PesDataFragment;
import com.brarerix.common.data_home.workdata.OaDataFragment;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessBarBean;
import com.brarerix.common.model.result.data_crm.PersonGatherVO;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListBean;
import com.brarerix.common.model.result.data_crm.PersonalRankBarListBean;
import com.brarerix.common.model.result.data_crm.StatisticsAddInfoVO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.crm.TypeCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 数据：综合数据的资金簿数出团队的回款和审批同意的费用报销；工作数据在还没有工作狂人时不显示那一块；销售数据的销售漏斗按阶段数出团队的商机。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckDataTest {

    @Test
    public void financeBookCountsTheTeamsPaymentsAndWorkDataOpens() {
        // Each backend test starts its own backend and team, so the records posted here are the
        // only ones the screen can count.
        TestSupport.startBackend();
        TestSupport.signIn();
        String team = TestSupport.createTeam("数据测试公司");
        // The payments are sent as strings, and the receipt total should be their sum: 3000 +
        // 2000.5 = 5000.5.
        for (String money : new String[]{"3000", "2000.5"}) {
            // As the payment form sends a received payment.
            TestSupport.post("https://crm-api.example/api-crm-backpay/v1/crm/backPay/addBackPayRecord",
                    TestSupport.record("teamId", team, "backPayMoney", money));
        }

        // As the workbench's data entry opens it.
        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        // The fragments are added after the activity shows, so the test waits until the manager
        // holds any of them before it looks one up.
        TestSupport.waitUntil("the tabs", () -> !data.getSupportFragmentManager().getFragments().isEmpty());
        View finance = TestSupport.fragmentOf(data, PesDataFragment.class).getView();
        // The income list is filled when the server answers, so this waits for the item titled
        // 回款金额 rather than reading a fixed position.
        FinanceDate.IncomeListBean received = TestSupport.waitForItem(finance,
                R.id.common_fragment_finance_data_incomeRecycler, FinanceDate.IncomeListBean::getDataTitle, "回款金额");
        assertEquals("5000.5", received.getDataValue());

        // Without a working madman kept for the day, its part is hidden once the answer comes.
        View madman = TestSupport.fragmentOf(data, OaDataFragment.class).getView()
                .findViewById(R.id.common_fragment_work_data_workMadLayout);
        // The block starts visible and is only hidden when the answer arrives, so the check has to
        // poll.
        TestSupport.waitUntil("the working madman's part is hidden", () -> madman.getVisibility() == View.GONE);
    }

    @Test
    public void financeBookCountsTheAgreedReimbursement() {
        TestSupport.startBackend();
        TestSupport.signIn();
        String team = TestSupport.createTeam("数据测试公司");
        // The loop keeps only the id returned for the last claim, the 320.00 one, which is the
        // claim approved below.
        String claim = null;
        for (String money : new String[]{"1580.00", "320.00"}) {
            // As the reimbursement form sends a claim for a customer: the amount reimbursed alone; the user approves.
            claim = TestSupport.post("/api-approve/v1/oa/approve/crm/saveExpense", TestSupport.record("teamId", team,
                    "approvers", SharedUtils.getUserId(), "customerName", "常州精密轴承厂", "trueExpenseMoney", money))
                    .getAsString();
        }
        // The last one agreed as the approval's detail sends it; the first still waits.
        TestSupport.post("/api-approve/v1/oa/approve/public/updateStatusApprove",
                TestSupport.record("approveId", claim, "approveStatus", 3));

        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TestSupport.waitUntil("the tabs", () -> !data.getSupportFragmentManager().getFragments().isEmpty());
        View finance = TestSupport.fragmentOf(data, PesDataFragment.class).getView();
        FinanceDate.IncomeListBean reimbursed = TestSupport.waitForItem(finance,
                R.id.common_fragment_finance_data_outcomeRecycler, FinanceDate.IncomeListBean::getDataTitle, "费用报销");
        // Only the approved 320.00 counts, and the screen shows it without the trailing zeros.
        assertEquals("320", reimbursed.getDataValue());
        // The total outgoing row also reads 320, so no other expense was counted alongside the
        // claim.
        assertEquals("320", TestSupport.<FinanceDate.IncomeListBean>itemOf(TestSupport.adapterOf(finance,
                R.id.common_fragment_finance_data_alld), FinanceDate.IncomeListBean::getDataTitle, "总支出").getDataValue());
    }

    @Test
    public void salesFunnelCountsTheTeamsChancesByStage() {
        TestSupport.startBackend();
        TestSupport.signIn();
        String team = TestSupport.createTeam("数据测试公司");
        // One chance is created at the first stage and one at the deal stage, each with the same
        // estimated amount.
        for (int stage : new int[]{TypeCode.CHANCE_STATUS_FIRST, TypeCode.CHANCE_STATUS_TURNOVER}) {
            // As the chance form sends a chance.
            TestSupport.post("/api-crm-chance/v1/crm/chance/insert", TestSupport.record("teamId", team,
                    "chanceName", "数控机床采购" + stage, "salesStage", stage, "estimatedSalesAmount", "120000"));
        }

        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TabLayout tabs = data.findViewById(R.id.common_activity_check_data_tabLayout);
        // The funnel sits on the tab at index 3, so the wait needs at least four tabs before that
        // tab is selected.
        TestSupport.waitUntil("the tabs are built", () -> tabs.getTabCount() > 3);
        tabs.getTabAt(3).select();
        // The first stage's label carries its count, and one chance was created at that stage.
        TestSupport.waitUntil("the funnel counts the first stage", () -> "初步洽谈1".equals(
                TestSupport.textOf(TestSupport.viewOf(data, CrmDataFragment.class), R.id.tv_sale_funnel_num1)));
        // The fourth stage's percentage is asserted as 50.00% with these two chances in place.
        assertEquals("50.00%", TestSupport.textOf(TestSupport.viewOf(data, CrmDataFragment.class), R.id.tv_percent4));
    }

    @Test
    public void crmTablesTieEachRowToTheHeaderOnceHoweverOftenTheListIsScrolled() {
        // A bare activity only gives the adapters and views a context; no screen of the app is
        // involved.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Each table adapter gets its header through setHeadScrollView and must add its listener
        // once, however many times its row view is rebound.
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            PersonalDealRankAdapter table = new PersonalDealRankAdapter(rows(new PersonalDealRankListBean()));
            table.setHeadScrollView(header);
            return table;
        }));
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            PersonalGatherTableAdapter table = new PersonalGatherTableAdapter(rows(new PersonGatherVO.ListBeanX.ListBean()));
            table.setHeadScrollView(header);
            return table;
        }));
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            TimeTableAdapter table = new TimeTableAdapter(rows(new StatisticsAddInfoVO.ListBean()));
            table.setHeadScrollView(header);
            return table;
        }));
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            com.brarerix.common.data_home.data_crm.performance_target_completeness.TableAdapter table = new com.brarerix
                    .common.data_home.data_crm.performance_target_completeness.TableAdapter(rows(new PerformanceTargetCompletenessBarBean()));
            table.setHeadScrollView(header);
            return table;
        }));
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            com.brarerix.common.data_home.data_crm.personal_and_department_rank.TableAdapter table = new com.brarerix
                    .common.data_home.data_crm.personal_and_department_rank.TableAdapter(rows(new PersonalRankBarListBean()));
            table.setHeadScrollView(header);
            return table;
        }));
        assertEquals(1, headerListenersAfterScrolling(screen, header -> {
            com.brarerix.common.data_home.data_crm.sale_forecast_analytical.TableAdapter table = new com.brarerix
                    .common.data_home.data_crm.sale_forecast_analytical.TableAdapter(rows(new StatisticsSaleFunnelVO.ListBean()));
            table.setHeadScrollView(header);
            return table;
        }));
    }

    /**
     * Five references to one bean are enough rows to rebind a view many times; the row's content
     * does not matter, only how many rows there are.
     */
    private static <T> ArrayList<T> rows(T row) {
        return new ArrayList<>(Collections.nCopies(5, row));
    }

    /**
     * How many listeners the table's header holds after one row view is bound to every row, down the list and back
     * up, as the list recycles it while scrolling.
     */
    private static int headerListenersAfterScrolling(Activity screen, Function<CustomHScrollView, BaseAdapter> table) {
        // A one-slot array lets the anonymous subclass below raise the count from inside its
        // override.
        int[] added = {0};
        // The subclass counts each listener registration before passing it on, so the header still
        // works as usual.
        CustomHScrollView header = new CustomHScrollView(screen) {
            @Override
            public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
                added[0]++;
                super.AddOnScrollChangedListener(listener);
            }
        };
        BaseAdapter adapter = table.apply(header);
        ListView list = new ListView(screen);
        View row = null;
        // The view returned is passed back as convertView, so after the first call creates it,
        // every later call rebinds the same view.
        for (int position = 0; position < adapter.getCount(); position++) {
            row = adapter.getView(position, row, list);
        }
        // Walking back up rebinds the view again; with 5 rows that is 10 getView calls in all, and
        // a correct adapter still adds only 1 listener.
        for (int position = adapter.getCount() - 1; position >= 0; position--) {
            row = adapter.getView(position, row, list);
        }
        return added[0];
    }
}
