package com.belmetec.esp.blow_whistle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.apply_delay.MatterApplyDelayActivity;
import com.belmetec.esp.blow_whistle.expedite.MatterExpediteActivity;
import com.belmetec.esp.blow_whistle.fragment.list.BlowWhistleListFragment;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.depend.company.evaluate.ServiceEvaluationActivity;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.belmetec.esp.depend.company.evaluate.model.result.SubmitServiceEvaluationVO;
import com.belmetec.esp.depend.company.evaluate.submit_evaluate.SubmitServiceEvaluationActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.organization.model.OrganizationMember;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 诉求：企业的“处理中”只列出本企业的诉求；政府回复后诉求从“待处理”移到“已处理”，办结后移到“已办结”；企业评价诉求时
 * 评的是承办它的单位，评过的诉求从“待评价”移到“已评价”；催办发给诉求未处理的人，不必另选抄送人。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MatterTabsTest {

    private long n;
    private String companyPhone;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        n = System.nanoTime() % 100000;
        companyPhone = TestSupport.newPhone();
        TestSupport.signIn(companyPhone);
        String company = TestSupport.createTeam("恒安机械");
        for (String title : new String[]{"环评审批进度" + n, "道路照明不足" + n, "用电增容" + n}) {
            TestSupport.post(EspUrl.PROBLEM_MATTER_CREATE, TestSupport.record("itemTitle", title, "enterpriseId", company));
        }
        TestSupport.signIn();
        TestSupport.createTeam("县营商环境服务中心", 2);
        TestSupport.post(EspUrl.PROBLEM_MATTER_SERVICE_COMMISSIONER_CREATE, TestSupport.record("itemTitle", "专员走访记录" + n));
    }

    @Test
    public void aRepliedMatterIsHandledAndAClosedOneConcluded() {
        TestSupport.post(EspUrl.PROBLEM_MATTER_REPLY, TestSupport.record("itemId", idOf(3, "环评审批进度" + n), "remark", "已受理"));
        TestSupport.post(EspUrl.PROBLEM_MATTER_CLOSE, TestSupport.record("itemId", idOf(3, "用电增容" + n), "remark", "已解决"));

        BlowWhistleListActivity government = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        assertEquals(Arrays.asList("专员走访记录" + n, "道路照明不足" + n), titles(government, 3));
        assertEquals(Arrays.asList("环评审批进度" + n), titles(government, 4));
        assertEquals(Arrays.asList("用电增容" + n), titles(government, 5));
    }

    @Test
    public void aCompanyListsItsOwnMatters() {
        TestSupport.signIn(companyPhone);
        BlowWhistleListActivity company = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        assertEquals(Arrays.asList("用电增容" + n, "道路照明不足" + n, "环评审批进度" + n), titles(company, 6));
    }

    @Test
    public void aCompanyRatesItsMatters() {
        TestSupport.post(EspUrl.PROBLEM_MATTER_ASSIGN, TestSupport.record("itemId", idOf(3, "用电增容" + n),
                "hostUnitList", Arrays.asList(TestSupport.record("orgId", "5101", "orgName", "县发改局", "isHostDepartment", 1)),
                "coorUnitList", Arrays.asList(TestSupport.record("orgId", "5102", "orgName", "县生态环境局", "isHostDepartment", 0))));
        TestSupport.signIn(companyPhone);
        ServiceEvaluationActivity rating = Robolectric.buildActivity(ServiceEvaluationActivity.class).setup().get();
        View root = rating.getWindow().getDecorView();
        assertEquals(Arrays.asList("用电增容" + n, "道路照明不足" + n, "环评审批进度" + n), rated(root));
        assertEquals("事项数：3", TestSupport.textOf(root, R.id.tv_num));

        // 评价 opens the form with the units that handled the matter
        TestSupport.clickInRow(root, R.id.recycler_view, 0, R.id.tv_reviews);
        Intent opened = shadowOf(rating).getNextStartedActivityForResult().intent;
        SubmitServiceEvaluationActivity form = (SubmitServiceEvaluationActivity) TestSupport.show(opened);
        BaseQuickAdapter<?, ?> units = TestSupport.adapterOf(form.getWindow().getDecorView(), R.id.recycler_view);
        TestSupport.waitUntil("the units to rate are shown", () -> units.getData().size() == 2);
        assertEquals("县发改局", ((SubmitServiceEvaluationVO.EvaluationDetailBean) units.getData().get(0)).getDepartmentName());
        assertEquals("县生态环境局", ((SubmitServiceEvaluationVO.EvaluationDetailBean) units.getData().get(1)).getDepartmentName());
        // 满意 for the host unit stays picked when its row is bound again, as picking a common phrase does
        View formView = form.getWindow().getDecorView();
        TestSupport.clickInRow(formView, R.id.recycler_view, 0, R.id.rl_good);
        units.notifyItemChanged(0);
        TestSupport.rowAt(formView, R.id.recycler_view, 0);
        assertEquals(2, ((SubmitServiceEvaluationVO.EvaluationDetailBean) units.getData().get(0)).getStarLevel());
        TestSupport.clickBottomButton(form, R.id.btn_confirm);
        TestSupport.waitUntil("the rating is saved", form::isFinishing);
        shadowOf(rating).receiveResult(opened, Activity.RESULT_OK, null);

        TestSupport.waitUntil("the rated matter leaves 待评价", () -> rated(root).size() == 2);
        assertEquals(Arrays.asList("道路照明不足" + n, "环评审批进度" + n), rated(root));
        TestSupport.clickText(root, "已评价");
        TestSupport.waitUntil("the rated matter is under 已评价", () -> rated(root).size() == 1);
        assertEquals(Arrays.asList("用电增容" + n), rated(root));
    }

    @Test
    public void anExpediteGoesToTheUntreatedUsers() {
        String id = idOf(3, "道路照明不足" + n);
        // Someone who has not handled the matter yet, as the server lists them for the expedite screen.
        TestSupport.post("/api-wes/api/wes/item/addItemUntreatedUser",
                TestSupport.record("itemId", id, "userId", "5101", "userName", "县发改局 张明"));
        MatterExpediteActivity expedite = Robolectric.buildActivity(MatterExpediteActivity.class,
                new Intent().putExtra("id", id).putExtra("flag", 4)).setup().get();
        TestSupport.waitForItem(expedite.getWindow().getDecorView(), R.id.recycler_view_person,
                PersonOrDepartmentBean::getName, "县发改局 张明");
        ((EditText) expedite.findViewById(R.id.et_message)).setText("请尽快处理");
        TestSupport.clickBottomButton(expedite, R.id.btn_confirm);
        TestSupport.waitUntil("the expedite is sent", expedite::isFinishing);

        JsonObject matter = TestSupport.get(EspUrl.BLOW_WHISTLE_DETAIL + "/" + id).getAsJsonObject();
        assertEquals("5101", matter.getAsJsonArray("receiveList").get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void aDelayApplicationGoesToTheApproverPicked() {
        String id = idOf(3, "道路照明不足" + n);
        MatterApplyDelayActivity apply = Robolectric.buildActivity(MatterApplyDelayActivity.class,
                new Intent().putExtra("id", id).putExtra("time", "2030/01/15 18:00")).setup().get();
        TestSupport.pickDate(apply, R.id.tv_conclude_time);
        // 审批人: the member picker answers with the member tapped.
        apply.findViewById(R.id.tv_approve_leader).performClick();
        EventBusMode<OrganizationMember> picked = new EventBusMode<>(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        picked.setMode(TestSupport.member(5101, "张明", "13900005101", 51, "办公室"));
        EventBus.getDefault().post(picked);
        ((EditText) apply.findViewById(R.id.et_remark)).setText("材料需补充，申请延期一周");
        TestSupport.clickBottomButton(apply, R.id.btn_confirm);
        TestSupport.waitUntil("the delay is applied", apply::isFinishing);

        JsonObject delay = TestSupport.listOf(TestSupport.get(EspUrl.PROBLEM_MATTER_LIST_ITEM_DELAY_BY_ITEM_ID + "/" + id))
                .get(0).getAsJsonObject();
        JsonObject leader = delay.getAsJsonObject("leader");
        assertEquals("5101", leader == null ? null : leader.get("userId").getAsString());
    }

    /**
     * This test's matters on the rating list's tab shown, once they are loaded.
     */
    private List<String> rated(View root) {
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(root, R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        TestSupport.waitUntil("the matters to rate are loaded", () -> {
            titles.clear();
            for (Object row : rows.getData()) {
                String title = ((DependEvaluationListVO.DependEvaluationBean) row).getItemTitle();
                if (title != null && title.endsWith(String.valueOf(n))) {
                    titles.add(title);
                }
            }
            return !titles.isEmpty();
        });
        return titles;
    }

    /**
     * The id of the matter as the government's list on the tab shows it.
     */
    private static String idOf(int type, String title) {
        BaseQuickAdapter<ProblemMatterBean, ?> rows = rows(Robolectric.buildActivity(BlowWhistleListActivity.class)
                .setup().get(), type);
        TestSupport.waitUntil(title + " is listed", () -> TestSupport.itemOf(rows, ProblemMatterBean::getItemTitle, title) != null);
        return String.valueOf(TestSupport.itemOf(rows, ProblemMatterBean::getItemTitle, title).getId());
    }

    /**
     * This test's matters on the tab of the type (3 待处理, 4 已处理, 5 已办结 for a government unit; 6 处理中 for a
     * company), once they are loaded.
     */
    private List<String> titles(BlowWhistleListActivity list, int type) {
        BaseQuickAdapter<ProblemMatterBean, ?> rows = rows(list, type);
        List<String> titles = new ArrayList<>();
        TestSupport.waitUntil("the tab " + type + " is loaded", () -> {
            titles.clear();
            for (ProblemMatterBean row : rows.getData()) {
                if (row.getItemTitle() != null && row.getItemTitle().endsWith(String.valueOf(n))) {
                    titles.add(row.getItemTitle());
                }
            }
            return !titles.isEmpty();
        });
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ProblemMatterBean, ?> rows(BlowWhistleListActivity list, int type) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlowWhistleListFragment && fragment.getArguments().getInt("type") == type) {
                RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);
                return (BaseQuickAdapter<ProblemMatterBean, ?>) recyclerView.getAdapter();
            }
        }
        throw new AssertionError("no tab of type " + type);
    }
}
