/*
 * Seeds customers, contacts, a clue, chances and follow-ups through the backend, then reads them
 * back through the data screen's sales tab and the record lists it opens. open waits for an item
 * with a given title, checks its count, taps it and returns the screen that starts, so each check
 * goes count first, then list. The other tests cover paging after a failed load, and opening the
 * new-record lists by source code without a query.
 */
package com.brarerix.crm.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.model.result.add_record.ChanceAddRecordVO;
import com.brarerix.crm.model.result.add_record.ConsumerAddRecordVO;
import com.brarerix.crm.model.result.add_record.OrderAddRecordVO;
import com.brarerix.crm.model.result.add_record.ThreadAddRecordVO;
import com.brarerix.crm.record.consumer.ConsumerRecordActivity;
import com.brarerix.crm.record.follow.department.DepartmentFollowRecordActivity;
import com.brarerix.crm.record.order.OrderRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * 数据查看 → 销售数据：本月新增的客户、线索、联系人（含建客户时填的）、还没赢单或输单的商机（潜在商机）和跟进按团队保存的记录
 * 计数，点开列出这些记录（新增客户、新增线索、潜在商机），跟进按业务分别计数（新增跟进），点开客户的跟进次数列出跟进过的客户；
 * 实时监控里不带查询的值打开新增的客户、订单和跟进。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecordTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newRecordsOfTheMonthAreCountedAndListed() {
        // One suffix shared by every name in the test lets lookups pick out this run's records.
        String word = String.valueOf(System.nanoTime() % 100000);
        // as the customer form (each with its first contact) and the lead form send them
        String customer = null;
        // The loop leaves customer holding the last one created, 常州精密轴承厂, which is the customer
        // followed up below.
        for (String name : new String[]{"苏州精工机械有限公司", "常州精密轴承厂"}) {
            // isContacts with a contacts record saves a first contact with each customer, which
            // gives the contact count of 2.
            customer = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", TestSupport.record("customer",
                    TestSupport.record("customerName", name + word), "isContacts", true,
                    "contacts", TestSupport.record("contactsName", "王经理" + word))).getAsString();
        }
        String clue = TestSupport.post("/api-crm-clue/v1/crm/clue/saveClue",
                TestSupport.record("clueName", "厂房改造咨询" + word)).getAsString();
        // a chance still being negotiated and one won; a follow-up of a customer and one of the clue
        for (int stage : new int[]{TypeCode.CHANCE_STATUS_FIRST, TypeCode.CHANCE_STATUS_TURNOVER}) {
            TestSupport.post("/api-crm-chance/v1/crm/chance/insert",
                    TestSupport.record("chanceName", "数控机床采购" + stage, "salesStage", stage));
        }
        TestSupport.post("/api-crm-base/v1/crm/follow/addClueFollow",
                TestSupport.record("clueId", clue, "content", "电话沟通"));
        TestSupport.post("/api-crm-base/v1/crm/follow/addCustomerFollow",
                TestSupport.record("customerId", customer, "content", "上门拜访"));

        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TabLayout tabs = data.findViewById(R.id.common_activity_check_data_tabLayout);
        // The tab count must exceed 3 before index 3 can be selected.
        TestSupport.waitUntil("the tabs are built", () -> tabs.getTabCount() > 3);
        tabs.getTabAt(3).select();
        // The sales fragment's view is the root searched for the count items.
        View sales = TestSupport.viewOf(data, CrmDataFragment.class);

        // Two new customers, both made in the loop above.
        View customers = open(data, sales, "新增客户", "2").getWindow().getDecorView();
        TestSupport.waitForItem(customers, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "常州精密轴承厂" + word);
        TestSupport.waitForItem(customers, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "苏州精工机械有限公司" + word);
        // Exactly these two rows, with nothing else in the list.
        assertEquals(2, TestSupport.rowsOf(customers, R.id.recycler_view));

        View clues = open(data, sales, "新增线索", "1").getWindow().getDecorView();
        TestSupport.waitForItem(clues, R.id.recycler_view, ThreadAddRecordVO.ListEntity::getClueName, "厂房改造咨询" + word);

        // Two contacts, one saved with each customer; only the count is checked.
        open(data, sales, "新增联系人", "2");

        // The won chance is left out, so one latent chance remains.
        View latent = open(data, sales, "潜在商机", "1").getWindow().getDecorView();
        TestSupport.waitForItem(latent, R.id.recycler_view, ChanceAddRecordVO.ListEntity::getChanceName,
                "数控机床采购140001");
        assertEquals(1, TestSupport.rowsOf(latent, R.id.recycler_view));

        // the user's follow-ups by business (the user has no team to manage): one of a customer and one of a clue
        Activity person = open(data, sales, "新增跟进", "2");
        View follows = person.getWindow().getDecorView();
        TestSupport.waitUntil("the follow-ups are counted",
                () -> "新增跟进(2)".equals(TestSupport.textOf(follows, R.id.tv_number)));
        // One follow-up of a customer, one of a clue and none of an order, in that order.
        assertEquals(Arrays.asList("1次", "1次", "0次"), Arrays.asList(TestSupport.textOf(follows, R.id.tv_consumer),
                TestSupport.textOf(follows, R.id.tv_thread), TestSupport.textOf(follows, R.id.tv_order)));

        // 客户 1次 lists the customer followed up, not the other one
        follows.findViewById(R.id.tv_consumer).performClick();
        // The tap starts another activity; the test waits for it and shows it.
        View followed = TestSupport.show(TestSupport.waitForStarted(person, 5000)).getWindow().getDecorView();
        TestSupport.waitForItem(followed, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "常州精密轴承厂" + word);
        // Only the customer followed up is listed, not 苏州精工机械有限公司.
        assertEquals("跟进客户(1)", TestSupport.textOf(followed, R.id.tv_number));
        assertEquals(1, TestSupport.rowsOf(followed, R.id.recycler_view));
    }

    @Test
    public void newCustomersPageOnAfterAFailedLoadMore() {
        String word = String.valueOf(System.nanoTime() % 100000);
        // Eleven customers give a count of "11", a first page of 10 and one row for page two.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                    TestSupport.record("customerName", "苏州精工机械有限公司" + word + "-" + i));
        }
        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent().putExtra("title", "数据"));
        TabLayout tabs = data.findViewById(R.id.common_activity_check_data_tabLayout);
        TestSupport.waitUntil("the tabs are built", () -> tabs.getTabCount() > 3);
        tabs.getTabAt(3).select();
        View customers = open(data, TestSupport.viewOf(data, CrmDataFragment.class), "新增客户", "11")
                .getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(customers, R.id.recycler_view) == 10);

        // The network drops while the second page loads; back online, loading more asks for that page again.
        TestSupport.loadMoreFailsAndIsRetried(customers, R.id.recycler_view);
    }

    @Test
    public void aMonitorValueWithoutItsQueryListsTheNewRecords() {
        String word = String.valueOf(System.nanoTime() % 100000);
        TestSupport.post("/api-crm-customer/v1/crm/customer/insert",
                TestSupport.record("customerName", "无锡精工机械有限公司" + word));
        TestSupport.post("/api-crm-deal/v1/crm/deal/order/insert", TestSupport.record("orderName", "轴承订单" + word));
        // as the real-time monitor opens the records of a value that came without its query
        View customers = TestSupport.show(ConsumerRecordActivity.class, new Intent().putExtra("source_code", 3)
                .putExtra("title", "新增客户")).getWindow().getDecorView();
        // With only a source code and a title, the customer list must still load this run's
        // customer.
        TestSupport.waitForItem(customers, R.id.recycler_view, ConsumerAddRecordVO.ListEntity::getCustomerName,
                "无锡精工机械有限公司" + word);
        View orders = TestSupport.show(OrderRecordActivity.class, new Intent().putExtra("source_code", 6)
                .putExtra("title", "新增订单")).getWindow().getDecorView();
        // Order records are matched by getReturnedPlanName, which carries the order name here.
        TestSupport.waitForItem(orders, R.id.recycler_view, OrderAddRecordVO.ListEntity::getReturnedPlanName,
                "轴承订单" + word);
        Activity follows = TestSupport.show(DepartmentFollowRecordActivity.class, new Intent().putExtra("source_code", 2)
                .putExtra("title", "新增跟进"));
        TestSupport.settle();
        // The follow-up screen, opened with only source code 2 and a title, must stay open after
        // pending work runs.
        assertFalse(follows.isFinishing());
    }

    /**
     * Waits for the sales data's item of new records with the title to count the records, taps it and returns the
     * list screen it opens.
     */
    private static Activity open(Activity data, View sales, String title, String count) {
        // Waits until the sales view has an item with this title.
        DataContentListBean item = TestSupport.waitForItem(sales, R.id.rv_add_performance,
                DataContentListBean::getItemTitle, title);
        // The item's first detail value is the count it shows.
        assertEquals(count, item.getItemDetailList().get(0).getItemValue());
        TestSupport.clickRowShowing(sales, R.id.rv_add_performance, title);
        // Waits for the activity the tap started from the data screen, then shows it.
        return TestSupport.show(TestSupport.waitForStarted(data, 5000));
    }
}
