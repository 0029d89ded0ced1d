package com.brarerix.crm.record;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.common.data_home.data_crm.crm_data_fragment.CrmDataFragment;
import com.brarerix.common.model.result.data_crm.StatisticsAddPerformanceDataVO.DataContentListBean;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 数据查看 → 销售数据：本月新增的客户和线索按团队保存的记录计数，点开列出这些记录（新增客户、新增线索）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordTest {

    @Test
    public void newRecordsOfTheMonthAreCountedAndListed() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        String word = String.valueOf(System.nanoTime() % 100000);
        // as the customer and lead forms send them
        for (String name : new String[]{"苏州精工机械有限公司", "常州精密轴承厂"}) {
            TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                    TestSupport.record("customerName", name + word));
        }
        TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue", TestSupport.record("clueName", "厂房改造咨询" + word));

        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TabLayout tabs = data.findViewById(R.id.common_activity_check_data_tabLayout);
        TestSupport.waitUntil("the tabs are built", () -> tabs.getTabCount() > 3);
        tabs.getTabAt(3).select();
        View sales = TestSupport.viewOf(data, CrmDataFragment.class);

        View customers = open(data, sales, "新增客户", "2");
        TestSupport.waitForItem(customers, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "常州精密轴承厂" + word);
        TestSupport.waitForItem(customers, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "苏州精工机械有限公司" + word);
        assertEquals(2, TestSupport.rowsOf(customers, R.id.recycler_view));

        View clues = open(data, sales, "新增线索", "1");
        TestSupport.waitForItem(clues, R.id.recycler_view, ThreadAddRecordVO.ListEntity::getClueName, "厂房改造咨询" + word);
    }

    /**
     * Waits for the sales data's item of new records with the title to count the records, taps it and returns the
     * list screen it opens.
     */
    private static View open(Activity data, View sales, String title, String count) {
        DataContentListBean item = TestSupport.waitForItem(sales, R.id.rv_add_performance,
                DataContentListBean::getItemTitle, title);
        assertEquals(count, item.getItemDetailList().get(0).getItemValue());
        TestSupport.clickRowShowing(sales, R.id.rv_add_performance, title);
        return TestSupport.show(TestSupport.waitForStarted(data, 5000)).getWindow().getDecorView();
    }
}
