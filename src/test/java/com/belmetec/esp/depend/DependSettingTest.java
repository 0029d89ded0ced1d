/*
 * Tests the service groups for dependent companies from both the unit side and the company side
 * under Robolectric. Before each test a government unit signs in under a fresh phone and registers
 * through createTeam(…, 2). Companies register under their own phones, and the unit signs back in
 * before posting commissioners or saving groups, since each request goes out as the last signed-in
 * user. Groups are saved through the create form's presenter and read back from the current-groups
 * list. Companies read their commissioners from the cadre list, including after a refresh that
 * fails partway.
 */
package com.belmetec.esp.depend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.depend_cadre.DependCadreActivity;
import com.belmetec.esp.depend.company.depend_cadre.model.result.DependCadreVO;
import com.belmetec.esp.depend.government.depend_setting.DependSettingActivity;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.DependCurrentFragment;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.create.CreateDependSettingActivity;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.detail.DependCurrentDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.model.request.CreateDependGroupDTO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.base.utils.SharedUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 依存企业设置：新建的服务小组保存后表单关闭，打开的是这个小组的详情；当前服务列出每个小组的专员和企业。企业的服务专员
 * 列出为它登记的专员，建了服务小组也一样。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DependSettingTest {

    /**
     * The unit's phone, kept so later steps can sign the unit back in after a company has signed
     * in.
     */
    private String unitPhone;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        unitPhone = TestSupport.newPhone();
        TestSupport.signIn(unitPhone);
        TestSupport.createTeam("县营商环境服务中心", 2);
    }

    @Test
    public void aSavedGroupClosesTheFormAndOpensItsDetail() {
        // save waits for the form to finish, and the detail the form started is the next started
        // activity.
        CreateDependSettingActivity form = save(group("8801", "一季度走访重点企业"));
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(DependCurrentDetailActivity.class.getName(), opened.getComponent().getClassName());
        DependCurrentDetailActivity detail = Robolectric.buildActivity(DependCurrentDetailActivity.class, opened).setup().get();
        TextView remark = detail.findViewById(R.id.tv_remake);
        // The detail loads the group after it starts, so the remark is polled.
        TestSupport.waitUntil("the group is shown", () -> "一季度走访重点企业".equals(remark.getText().toString()));
    }

    @Test
    public void groupsAreListedWithTheirCommissionersAndCompaniesAndACompanyListsItsOwn() {
        long n = System.nanoTime() % 100000;
        String companyPhone = TestSupport.newPhone();
        // company signs in each new phone before registering, so after these two calls a company
        // user is signed in, not the unit.
        String hengan = company(companyPhone, "恒安机械" + n);
        String ruifeng = company(TestSupport.newPhone(), "瑞丰纺织" + n);
        // Commissioners and groups are made by the unit, so it signs back in first.
        TestSupport.signIn(unitPhone);
        // the commissioners the unit keeps for 恒安机械
        for (String name : new String[]{"张专员", "刘专员"}) {
            TestSupport.post("https://api.service.example/api-wes/service-group/addLeaders", TestSupport.record(
                    "name", name + n, "dept", "县发改局", "post", "科员", "companyId", hengan));
        }
        // group reads the signed-in user's id, so it must be built after the unit has signed in
        // again.
        save(group(hengan, "一季度走访"));
        save(group(ruifeng, "二季度走访"));

        DependSettingActivity settings = Robolectric.buildActivity(DependSettingActivity.class).setup().get();
        RecyclerView groups = TestSupport.viewOf(settings, DependCurrentFragment.class).findViewById(R.id.recycler_view);
        // Keys are a group's company list printed as text, and values are the commissioner name
        // its row shows, which for the unit is its phone; Map equality ignores insertion order, so
        // this checks which groups appear and who serves them, not their order.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("[瑞丰纺织" + n + "]", unitPhone);
        expected.put("[恒安机械" + n + "]", unitPhone);
        TestSupport.waitUntil("both groups are listed", () -> expected.equals(rows(groups)));

        // With the company signed in, the cadre list asks for the commissioners kept for that
        // company.
        TestSupport.signIn(companyPhone);
        DependCadreActivity cadres = Robolectric.buildActivity(DependCadreActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        TestSupport.waitUntil("its commissioners are listed", () -> {
            names.clear();
            for (Object cadre : TestSupport.adapterOf(cadres.getWindow().getDecorView(), R.id.recycler_view).getData()) {
                names.add(((DependCadreVO.DependCadreBean) cadre).getName());
            }
            // List equality depends on order, so the commissioner added last is expected to be
            // listed first.
            return names.equals(Arrays.asList("刘专员" + n, "张专员" + n));
        });
    }

    @Test
    public void aFailedRefreshLoadsNoPageUnderTheCadresShown() {
        String companyPhone = TestSupport.newPhone();
        String company = company(companyPhone, "恒安机械" + System.nanoTime() % 100000);
        TestSupport.signIn(unitPhone);
        // 21 commissioners fill two pages of ten and leave one over, so any page appended after
        // the failed refresh would take the count above 20.
        for (int i = 0; i < 21; i++) {
            TestSupport.post("https://api.service.example/api-wes/service-group/addLeaders", TestSupport.record(
                    "name", "专员" + i, "dept", "县发改局", "post", "科员", "companyId", company));
        }
        TestSupport.signIn(companyPhone);
        DependCadreActivity cadres = Robolectric.buildActivity(DependCadreActivity.class).setup().get();
        View root = cadres.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 10);
        TestSupport.list(root, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page is added", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 20);

        // The network drops while the list refreshes: the cadres shown stay, and loading more adds no page under them.
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        // autoRefresh starts a refresh against the unreachable backend, and settle lets it fail.
        TestSupport.find(root, SmartRefreshLayout.class).autoRefresh();
        TestSupport.settle();
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // Scrolling up a little and then back to the bottom fires load-more again, now with the
        // backend restored.
        TestSupport.list(root, R.id.recycler_view).scrollBy(0, -100);
        TestSupport.list(root, R.id.recycler_view).scrollBy(0, 100000);
        TestSupport.settle();
        // Still the two pages shown before the refresh: nothing was cleared and nothing was added
        // under them.
        assertEquals(20, TestSupport.rowsOf(root, R.id.recycler_view));
    }

    /**
     * Signs the phone in and registers its company. Returns the company's id.
     */
    private static String company(String phone, String name) {
        TestSupport.signIn(phone);
        return TestSupport.createTeam(name);
    }

    /**
     * A group of the signed-in user for one company.
     */
    private static CreateDependGroupDTO group(String companyId, String remark) {
        CreateDependGroupDTO group = new CreateDependGroupDTO();
        group.setCompanyIds(Collections.singletonList(companyId));
        // getUserId reads the signed-in user, so the caller must be signed in as the unit before
        // building the group.
        group.setUserIds(Collections.singletonList(SharedUtils.getUserId()));
        // Every group gets the same fixed start and end dates, written as text.
        group.setStartDate("2030-01-01");
        group.setEndDate("2030-12-31");
        group.setRemark(remark);
        return group;
    }

    /**
     * Saves the group as the new group form does, and waits for the form to close.
     */
    private static CreateDependSettingActivity save(CreateDependGroupDTO group) {
        CreateDependSettingActivity form = Robolectric.buildActivity(CreateDependSettingActivity.class).setup().get();
        // The presenter's newGroup is called directly with the prepared group, skipping the form's
        // fields and pickers.
        form.mPresenter.newGroup(group);
        TestSupport.waitUntil("the form closes", form::isFinishing);
        return form;
    }

    /**
     * The companies (as listed) and commissioners of each group the list shows.
     */
    private static Map<String, String> rows(RecyclerView list) {
        // The list is laid out first so that its rows exist as child views; only child views are
        // read, so rows off screen are not counted.
        TestSupport.layout(list);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows that have a commissioner-name view are read; other children are skipped.
            if (row.findViewById(R.id.tv_cadre_name) != null) {
                // The key is String.valueOf of the inner firm adapter's data, which for one
                // company is the bracketed name the expected map uses, so the check relies on each
                // item printing as its company name.
                rows.put(String.valueOf(TestSupport.adapterOf(row, R.id.recycler_view_firm).getData()),
                        TestSupport.textOf(row, R.id.tv_cadre_name));
            }
        }
        return rows;
    }
}
