/*
 * Drives the resident-log screens through Robolectric: a commissioner writes a log for a company,
 * and the company then sees it listed and opens its detail. The other tests check that a
 * commissioner's posted logs are listed, that a failed load-more keeps the rows, which teams the
 * log form's company picker lists, that a log without a company is refused, and that a company can
 * agree to a resolved log. Sign-in calls switch the user between steps, so each request goes out
 * as whoever signed in last. Titles carry a numeric suffix so rows left by earlier runs rarely
 * match.
 */
package com.belmetec.esp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.belmetec.esp.common.attach_log.CreateLogActivity;
import com.belmetec.esp.common.attach_log.LogDetailsActivity;
import com.belmetec.esp.common.attach_log.LogListActivity;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.result_model.LogListBean;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 驻企日志：专员为企业写的日志列给该企业并能打开详情；没有选择服务企业的日志不提交；企业同意已解决的日志。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AttachLogTest {

    @Before
    public void setUp() {
        // Runs before every test; each test then signs in on its own as the user its steps need.
        TestSupport.startBackend();
    }

    @Test
    public void logWrittenForACompanyIsListedForItAndOpensItsDetail() {
        // The company signs in under a fresh phone before registering its team, and createTeam
        // returns the team id as a string, which is later parsed into the long teamId extra.
        String company = TestSupport.newPhone();
        TestSupport.signIn(company);
        String companyTeam = TestSupport.createTeam("恒安机械");
        // From here the commissioner writes the log; the company signs back in only to read it.
        TestSupport.signInWithTeam(1);
        // nanoTime modulo 100000 gives a suffix from 0 to 99999 (4821, for example, makes the
        // title end in 4821), so a log left by an earlier run rarely carries the same title.
        String title = "走访了解扩产用地进展" + System.nanoTime() % 100000;
        // The company's detail screen opens the form with the company fixed.
        Intent intent = new Intent().putExtra("teamId", Long.parseLong(companyTeam))
                .putExtra("team_name", "恒安机械");
        CreateLogActivity create = Robolectric.buildActivity(CreateLogActivity.class, intent).setup().get();
        TestSupport.settle();
        // Clicking the type row starts the type picker; instead of running it, the test hands its
        // result straight back, with a type built from JSON under the bean extra.
        create.findViewById(R.id.appeal_type_layout).performClick();
        MatterTypeData type = new Gson().fromJson("{\"id\":\"31\",\"problemName\":\"用地保障\"}", MatterTypeData.class);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("bean", type));
        // The status row opens a picker dialog, which submitLatestPicker confirms with its current
        // choice.
        create.findViewById(R.id.transact_status_layout).performClick();
        TestSupport.submitLatestPicker();
        ((EditText) create.findViewById(R.id.input_log_title_edit)).setText(title);
        ((EditText) create.findViewById(R.id.et_log_content)).setText("企业计划明年扩产");
        // The commit is asynchronous: the form finishes with RESULT_OK only once the backend
        // accepts the log, so the test waits on isFinishing before reading the result code.
        create.findViewById(R.id.btn_commit).performClick();
        TestSupport.waitUntil("the log is submitted", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // Signing the company back in makes the list load the logs written for it.
        TestSupport.signIn(company);
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        // waitForItem polls the list until a row's title equals the one written and returns that
        // row's record, so the click below targets this log even if other logs sit above it.
        LogListBean.RecordsDTO log = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.rlv,
                LogListBean.RecordsDTO::getLogTitle, title);
        android.support.v7.widget.RecyclerView recyclerView = list.findViewById(R.id.rlv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        // The adapter's item listener is called directly with the record's position, the same call
        // a tap on that row would trigger.
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(log));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LogDetailsActivity.class.getName(), opened.getComponent().getClassName());
        LogDetailsActivity detail = Robolectric.buildActivity(LogDetailsActivity.class, opened).setup().get();
        TextView shownTitle = detail.findViewById(R.id.title);
        // The detail loads its data after it starts, so the title is polled rather than read once.
        TestSupport.waitUntil("the log's title is shown", () -> title.equals(shownTitle.getText().toString()));
    }

    @Test
    public void aCommissionersLogsAreListedForThem() {
        TestSupport.signInWithTeam(1);
        long n = System.nanoTime() % 100000;
        for (String title : new String[]{"走访了解扩产用地进展" + n, "协调解决厂区用电扩容" + n}) {
            // Both titles share the suffix n, so both lookups below refer to this run's logs.
            TestSupport.post(EspUrl.CREATE_LOG, TestSupport.record("logTitle", title, "logContent", "已走访", "status", 0));
        }
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.rlv, LogListBean.RecordsDTO::getLogTitle, "走访了解扩产用地进展" + n);
        TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.rlv, LogListBean.RecordsDTO::getLogTitle, "协调解决厂区用电扩容" + n);
    }

    @Test
    public void aFailedLoadMoreKeepsTheLogsShown() {
        TestSupport.signInWithTeam(1);
        // With ten rows a page, as the waits below show, 21 logs fill two pages and leave one for
        // a third; any third page would push the count past 20.
        for (int i = 0; i < 21; i++) {
            TestSupport.post(EspUrl.CREATE_LOG, TestSupport.record("logTitle", "走访记录" + i, "logContent", "已走访", "status", 0));
        }
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        android.view.View root = list.getWindow().getDecorView();
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh);
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rlv) == 10);
        // Scrolling far past the end reaches the bottom of the list and starts the next page load.
        TestSupport.list(root, R.id.rlv).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page is added", () -> TestSupport.rowsOf(root, R.id.rlv) == 20 && !refresh.isLoading());

        // The network drops while the third page loads: the loading ends and the logs shown stay.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        // The loading state is set as soon as the scroll starts the load, before the request
        // fails, so isLoading is true here and false once settle has let the failure run.
        TestSupport.list(root, R.id.rlv).scrollBy(0, 100000);
        assertTrue(refresh.isLoading());
        TestSupport.settle();
        assertFalse(refresh.isLoading());
        // Still 20: the failed page added nothing, and the two pages already shown were not
        // cleared.
        assertEquals(20, TestSupport.rowsOf(root, R.id.rlv));
    }

    @Test
    public void theLogsCompanyPickerListsTheRegisteredCompanies() {
        long n = System.nanoTime() % 100000;
        TestSupport.signIn();
        TestSupport.createTeam("恒安机械" + n);
        TestSupport.signIn();
        TestSupport.createTeam("瑞丰纺织" + n);
        TestSupport.signIn();
        // This team is created with the extra argument 1, and the picker below is expected to
        // leave it out while listing the other two.
        TestSupport.createTeam("营商服务中心" + n, 1);

        // The log form's 服务企业 opens the picker of the companies served.
        CreateLogActivity create = Robolectric.buildActivity(CreateLogActivity.class).setup().get();
        // No teamId extra was given, so the company row is open and its click starts the
        // single-company picker.
        create.findViewById(R.id.service_firm_layout).performClick();
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(SelectSingleCompanyActivity.class.getName(), opened.getComponent().getClassName());
        SelectSingleCompanyActivity picker = Robolectric.buildActivity(SelectSingleCompanyActivity.class, opened).setup().get();
        android.view.View root = picker.getWindow().getDecorView();
        TestSupport.waitForItem(root, R.id.recycler_view, SelectManyCompanyVO.RecordsBean::getTeamName, "瑞丰纺织" + n);
        TestSupport.waitForItem(root, R.id.recycler_view, SelectManyCompanyVO.RecordsBean::getTeamName, "恒安机械" + n);
        // itemOf returns null when no row's team name matches, so this asserts that the third team
        // is absent.
        assertEquals(null, TestSupport.itemOf(TestSupport.adapterOf(root, R.id.recycler_view),
                SelectManyCompanyVO.RecordsBean::getTeamName, "营商服务中心" + n));
    }

    @Test
    public void logWithoutServiceFirmIsNotSubmitted() {
        TestSupport.signInWithTeam(1);
        CreateLogActivity create = Robolectric.buildActivity(CreateLogActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.input_log_title_edit)).setText("走访了解扩产用地进展");
        ((EditText) create.findViewById(R.id.et_log_content)).setText("企业计划明年扩产");
        // The form has a title and content but no company, so the commit stops at the company
        // check and shows its toast at once.
        create.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择服务企业", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run, so any request sent in spite of the toast has a chance to
        // finish the form before the check.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void companyAgreesToAResolvedLog() {
        TestSupport.signInWithTeam();
        // status 1: resolved by the commissioner, waiting for the company's confirmation.
        long id = TestSupport.post(EspUrl.CREATE_LOG,
                TestSupport.record("logTitle", "协调解决厂区用电扩容", "logContent", "已完成扩容", "status", 1))
                .getAsJsonObject().get("id").getAsLong();
        // The post's JSON reply carries the new log's id, which is passed to the detail as a long
        // id extra.
        LogDetailsActivity detail = Robolectric.buildActivity(LogDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        android.view.View buttons = detail.findViewById(R.id.button_layout);
        // The confirm buttons stay hidden until the detail has loaded the resolved log.
        TestSupport.waitUntil("the confirm buttons show", () -> buttons.getVisibility() == android.view.View.VISIBLE);
        // The left button asks for confirmation in a picker; submitLatestPicker accepts it, and
        // the agreement is then sent.
        detail.findViewById(R.id.left_button).performClick();
        TestSupport.submitLatestPicker();
        TestSupport.waitUntil("the agreement is sent", detail::isFinishing);
        // On success the detail shows the 已同意 toast and finishes with RESULT_OK.
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
