/*
 * Robolectric tests that check, against a running backend, what a team's creator and an ungranted
 * member may do. Each test starts the backend and signs in, then creates a team whose name carries
 * part of System.nanoTime() so it varies between runs. The tests drive real screens and read the
 * intents Robolectric records instead of launching them, so each next screen is shown by hand with
 * TestSupport.show. A later TestSupport.signIn switches to a new user, who is pointed at the
 * creator's team through SharedUtils.saveCompanyId.
 */
package com.brarerix.esp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.institution.list.InstitutionListActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.data_home.checkdata.CheckDataActivity;
import com.brarerix.crm.invoice.invoice_create.InvoiceCreateActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.home_company_fragment.HomeCompanyNewFragment;
import com.brarerix.hrm.salary.main.SalaryMainActivity;
import com.brarerix.oa.announcement.announcementlist.AnnouncementListActivity;
import com.brarerix.oa.approval.approval_fragment.ApprovalActivity;
import com.brarerix.oa.meetingroom.roommanager.MeetingRoomManagerActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 团队的模块与权限：新团队的创建者在首页的应用里打开发票管理，“+”打开开票申请；他看到公告、会议室、
 * 工作动态和机构的新建按钮，数据查看有销售数据，薪酬管理有管理页；未被授权的成员点“+”只得到“暂无权限”，
 * 被授予客户管理后可以发起。
 */
@RunWith(RobolectricTestRunner.class)
public class TeamPermissionsTest {

    /**
     * The approve_type_id that openApproval sends along with flag 1 to open ApprovalActivity on
     * this approval type.
     */
    private static final String INVOICE_APPROVAL = "1565750481980174";

    @Before
    public void setUp() {
        // The backend starts before the sign-in, and each test starts out signed in as the user
        // who will create its team.
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @Test
    public void creatorOpensTheInvoiceApplicationFromTheHomePage() {
        // The signed-in user creates this team and so is its creator for the rest of the test.
        TestSupport.createTeam("开票团队" + System.nanoTime() % 100000);
        // the company's home page, as the home screen shows it for a company's team
        FragmentActivity home = TestSupport.show(FragmentActivity.class, new Intent());
        HomeCompanyNewFragment page = new HomeCompanyNewFragment();
        // commitNow attaches the fragment at once, so page.getView() is non-null when the wait
        // below first polls it.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The applications arrive asynchronously, so the test polls until the list has at least
        // one row before it looks for a row by its text.
        TestSupport.waitUntil("the team's applications are listed",
                () -> TestSupport.rowsOf(page.getView(), R.id.rv_company_app_dynamic) > 0);
        TestSupport.clickRowShowing(page.getView(), R.id.rv_company_app_dynamic, "发票管理");
        // Robolectric records the started intent rather than opening the screen, so the intent is
        // read here and shown by hand below.
        Intent approvals = shadowOf(home).getNextStartedActivity();
        assertEquals(ApprovalActivity.class.getName(), approvals.getComponent().getClassName());

        Activity approval = TestSupport.show(approvals);
        // settle lets the approval screen finish its loading before "+" is tapped.
        TestSupport.settle();
        approval.findViewById(R.id.img_add).performClick();
        assertEquals(InvoiceCreateActivity.class.getName(),
                shadowOf(approval).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberGrantedNothingIsRefusedAndOneGrantedCustomersMayApply() {
        String teamId = TestSupport.createTeam("授权团队" + System.nanoTime() % 100000);
        // A second sign-in switches to a new user, who is not granted anything in the team, and
        // keeps that user's id for the grant below.
        String memberId = TestSupport.signIn();
        // The member did not create the team, so the test stores its id as the current company by
        // hand.
        SharedUtils.saveCompanyId(teamId);
        Activity approval = openApproval();
        approval.findViewById(R.id.img_add).performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        // A refused tap only shows the toast; no activity is started.
        assertNull(shadowOf(approval).getNextStartedActivity());

        // Grants the member function 2 with scopeFlag 1 in this team, through the same admin
        // endpoint a team administrator's action would call.
        TestSupport.post("/api-sso/v1/organization/admin/addPermissionGroupOfCompany", TestSupport.record("companyId",
                teamId, "userIdArray", Arrays.asList(memberId), "functionIdArray", Arrays.asList(2), "scopeFlag", 1));
        // A new approval screen is opened after the grant instead of tapping the old one again, so
        // the check runs on a screen created after the grant.
        approval = openApproval();
        approval.findViewById(R.id.img_add).performClick();
        assertEquals(InvoiceCreateActivity.class.getName(),
                shadowOf(approval).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCreatorSeesTheCreateButtonsAndAMemberDoesNot() {
        // Creates the team with a second argument of 1, which TestSupport.createTeam receives as
        // given; the same four screens are then checked for the creator and for a member.
        String teamId = TestSupport.createTeam("政务单位" + System.nanoTime() % 100000, 1);
        Class<?>[] screens = {AnnouncementListActivity.class, MeetingRoomManagerActivity.class,
                DailyDynamicListActivity.class, InstitutionListActivity.class};
        for (Class<?> screen : screens) {
            Activity shown = TestSupport.show(screen.asSubclass(Activity.class), new Intent());
            // The creator's create button may appear only after the screen loads, so the test
            // polls for it; the message names the screen that failed.
            TestSupport.waitUntil(screen.getSimpleName() + " shows its create button",
                    () -> shown.findViewById(R.id.include_createImageView).getVisibility() == View.VISIBLE);
        }

        // Switching to a new, ungranted user in the same team, each screen must keep its create
        // button hidden once it has settled.
        TestSupport.signIn();
        SharedUtils.saveCompanyId(teamId);
        for (Class<?> screen : screens) {
            Activity shown = TestSupport.show(screen.asSubclass(Activity.class), new Intent());
            TestSupport.settle();
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), View.GONE,
                    shown.findViewById(R.id.include_createImageView).getVisibility());
        }
    }

    @Test
    public void theCreatorSeesTheSalesDataAndTheSalaryManagement() {
        TestSupport.createTeam("数据团队" + System.nanoTime() % 100000);
        CheckDataActivity data = TestSupport.show(CheckDataActivity.class, new Intent());
        TabLayout tabs = data.findViewById(R.id.common_activity_check_data_tabLayout);
        // The tabs are built after a load, so the test waits for at least one tab before reading
        // the fourth tab (index 3).
        TestSupport.waitUntil("the tabs are built", () -> tabs.getTabCount() > 0);
        assertEquals("销售数据", String.valueOf(tabs.getTabAt(3).getText()));

        SalaryMainActivity salary = TestSupport.show(SalaryMainActivity.class, new Intent());
        // The salary screen shows its managing tab layout only when it applies, so the test waits
        // until that layout becomes visible.
        TestSupport.waitUntil("the managing tabs show",
                () -> salary.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE);
    }

    private static Activity openApproval() {
        // Opens ApprovalActivity with flag 1 on the invoice approval type and settles it, so
        // callers can tap "+" at once.
        Activity approval = TestSupport.show(ApprovalActivity.class,
                new Intent().putExtra("flag", 1).putExtra("approve_type_id", INVOICE_APPROVAL));
        TestSupport.settle();
        return approval;
    }
}
