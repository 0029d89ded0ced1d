/*
 * Tests the survey visits to dependent companies under Robolectric. Before each test the user
 * signs in with signInWithTeam(1) and posts a visit through visit, which also stores that visit's
 * team name in teamName. positionOf finds the visit in a list adapter by that name, so calling
 * visit again changes which visit the waits look for. The tests open a listed visit's detail and
 * like it, return to the list after another visit is created, check the form's company picker, and
 * refuse a blank comment.
 */
package com.belmetec.esp.depend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.common.select_company.SelectManyCompanyActivity;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.depend.government.visit.create.VisitCreateActivity;
import com.belmetec.esp.depend.government.visit.detail.VisitDetailActivity;
import com.belmetec.esp.depend.government.visit.list.VisitListActivity;
import com.belmetec.esp.depend.government.visit.model.result.VisitListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 包联企业的调查拜访：列表里的拜访带着创建人和拜访时间，打开是它的详情；点赞后返回列表标记已赞；新建拜访选的是注册的企业；空评论不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VisitTest {

    /**
     * Team name of the visit posted last; positionOf matches rows against it.
     */
    private String teamName;

    @Before
    public void setUp() throws ParseException {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
        visit("恒安机械" + System.nanoTime() % 100000);
    }

    @Test
    public void listedVisitOpensItsDetailAndALikeIsReported() {
        VisitListActivity list = Robolectric.buildActivity(VisitListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<VisitListVO.VisitBean, ?> adapter = adapterOf(recyclerView);
        // positionOf returns -1 until the list has loaded a row for this visit.
        TestSupport.waitUntil("the visit is listed", () -> positionOf(adapter) >= 0);

        int position = positionOf(adapter);
        VisitListVO.VisitBean visit = adapter.getData().get(position);
        // The creator is the signed-in user, and the begin time is shown in the same pattern it
        // was parsed with, so within one default time zone the text comes back unchanged.
        assertEquals(SharedUtils.getUserName(), visit.getCreateByName());
        assertEquals("2030/05/01 09:00", visit.getInvestigationsBeginTime());
        // A tap on the row's content area (not its like button) opens the detail.
        android.view.View content = new android.view.View(list);
        // A bare view carrying the content area's id is passed to the child-click listener, which
        // picks its action from the clicked view's id.
        content.setId(R.id.layout_content);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, content, position);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail receives the visit's id as a string extra.
        assertEquals(adapter.getData().get(position).getId(), opened.getStringExtra("id"));

        VisitDetailActivity detail = Robolectric.buildActivity(VisitDetailActivity.class, opened).setup().get();
        TextView team = detail.findViewById(R.id.tv_team_name);
        // The detail loads the visit after it starts, so the team name is polled.
        TestSupport.waitUntil("the detail is shown", () -> teamName.equals(team.getText().toString()));
        // The signed-in user made this visit, so it can be deleted.
        assertEquals("删除", ((TextView) detail.findViewById(R.id.tv_top_right)).getText().toString());

        detail.findViewById(R.id.tv_like).performClick();
        // The like button turns disabled once the like is stored, and the detail sets RESULT_OK
        // for the list it returns to.
        TestSupport.waitUntil("the like is stored", () -> !detail.findViewById(R.id.tv_like).isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aVisitCreatedFromTheListIsListedOnReturn() throws ParseException {
        VisitListActivity list = Robolectric.buildActivity(VisitListActivity.class).setup().get();
        BaseQuickAdapter<VisitListVO.VisitBean, ?> adapter = adapterOf(list.findViewById(R.id.recycler_view));
        TestSupport.waitUntil("the visit is listed", () -> positionOf(adapter) >= 0);
        // The add icon starts the form for a result; the test saves a visit itself and then
        // returns RESULT_OK in the form's place.
        list.findViewById(R.id.iv_add).performClick();
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        // visit reassigns teamName, so the wait below looks for the new visit, not the one from
        // setUp.
        visit("瑞丰纺织" + System.nanoTime() % 100000);
        // Receiving RESULT_OK makes the list show the new visit.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, null);
        TestSupport.waitUntil("the new visit is listed", () -> positionOf(adapter) >= 0);
    }

    @Test
    public void theFormsCompanyPickerListsTheRegisteredCompanies() {
        String company = "瑞丰纺织" + System.nanoTime() % 100000;
        // The company is registered by its own signed-in user, after which the test signs back in
        // with team 1 to use the form.
        TestSupport.signIn();
        TestSupport.createTeam(company);
        TestSupport.signInWithTeam(1);
        // 巡访企业 on the new visit form opens the picker of the companies, not the government units.
        VisitCreateActivity form = Robolectric.buildActivity(VisitCreateActivity.class).setup().get();
        form.findViewById(R.id.tv_visit_firm).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        SelectManyCompanyActivity picker = Robolectric.buildActivity(SelectManyCompanyActivity.class, opened).setup().get();
        android.view.View root = picker.getWindow().getDecorView();
        TestSupport.waitForItem(root, R.id.recycler_view, SelectManyCompanyVO.RecordsBean::getTeamName, company);
        // itemOf returns null when no row matches, so this name is expected to be missing from the
        // company picker.
        assertEquals(null, TestSupport.itemOf(TestSupport.adapterOf(root, R.id.recycler_view),
                SelectManyCompanyVO.RecordsBean::getTeamName, "测试服务中心"));
    }

    @Test
    public void emptyCommentIsNotSent() {
        // No visit with this id is created; the assertions below concern only the comment check.
        Intent intent = new Intent().putExtra("id", "1");
        VisitDetailActivity detail = Robolectric.buildActivity(VisitDetailActivity.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.et_comment)).setText("   ");
        // A comment of only spaces counts as empty and brings up the 请输入评论内容 toast.
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // settle runs pending work before the test checks that the detail stayed open.
        TestSupport.settle();
        assertFalse(detail.isFinishing());
    }

    /**
     * Saves a visit to the company as the new visit form does.
     */
    private void visit(String teamName) throws ParseException {
        // Stored before posting, so positionOf and the detail check look for this visit.
        this.teamName = teamName;
        // 新建拜访页保存的：时间是时间戳，拜访人是用户 id
        TestSupport.post(EspUrl.ADD_VISIT, TestSupport.record("investigationsTeamName", teamName,
                "investigationsBeginTime", new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2030/05/01 09:00").getTime(),
                "investigationsEndTime", new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2030/05/01 17:00").getTime(),
                "investigationsDescribe", "了解扩产用地需求", "investigationsUser", Arrays.asList(SharedUtils.getUserId())));
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<VisitListVO.VisitBean, ?> adapterOf(RecyclerView recyclerView) {
        // The cast is unchecked and assumes the list's adapter holds VisitBean rows.
        return (BaseQuickAdapter<VisitListVO.VisitBean, ?>) recyclerView.getAdapter();
    }

    /**
     * Scans the adapter's data in order and returns the first row whose team name equals teamName,
     * or -1 if none does.
     */
    private int positionOf(BaseQuickAdapter<VisitListVO.VisitBean, ?> adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (teamName.equals(adapter.getData().get(i).getInvestigationsTeamName())) {
                return i;
            }
        }
        return -1;
    }
}
