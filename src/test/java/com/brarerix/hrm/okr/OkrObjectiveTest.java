/*
 * Robolectric tests for OKR objectives. setUp creates a year cycle (type 1) so OkrManagerActivity
 * has a cycle to select. The main test adds a personal objective through the manager's 创建目标, picks
 * its head in the organisation picker, and feeds in a key result. It then hands the result back to
 * the manager and opens the saved objective's detail. Other tests cover the missing-head refusal,
 * the manager's layout on a fixed screen, a failed attachment download, and the superior picker's
 * preselection. openAdd and chooseType are shared steps.
 */
package com.brarerix.hrm.okr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.backend.BackendServer;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.okr.bean.ObjectiveDetailBean;
import com.brarerix.hrm.okr.bean.ObjectiveKeyAddBean;
import com.brarerix.hrm.okr.bean.OperationLogList;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.detail.OkrOrTargetDetailActivity;
import com.brarerix.hrm.okr.manager.OkrManagerActivity;
import com.brarerix.hrm.okr.objective.ObjectiveAddActivity;
import com.brarerix.hrm.okr.objective.ObjectiveSelectTargetActivity;
import com.brarerix.hrm.okr.preview.DocumentPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * OKR 目标：在 OKR 管理里为当前周期新建的个人目标保存后列在该周期的目标里，负责人在组织架构里选，点开是它、它的负责人和它的关键成果；没有负责人的目标不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OkrObjectiveTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // A cycle with a unique name is created before each test, so the manager always has a
        // cycle to choose.
        JsonObject cycle = new JsonObject();
        cycle.addProperty("cycleName", "2031年度" + System.nanoTime() % 100000);
        cycle.addProperty("cycleType", 1);
        TestSupport.post("/api-hrm-salary/v1/hrm/okr/cycle/createCycle", cycle);
    }

    @Test
    public void objectiveAddedInTheManagerIsListedUnderItsCycleAndOpensWithItsKeyResult() {
        String name = "提升回款" + System.nanoTime() % 100000;
        OkrManagerActivity manager = Robolectric.buildActivity(OkrManagerActivity.class).setup().get();
        // Adding waits until the title is enabled, because openAdd passes on the cycle the manager
        // shows.
        TestSupport.waitUntil("a cycle is chosen", () -> manager.findViewById(R.id.tv_title).isEnabled());
        // The started intent is kept so the manager can later be handed the add screen's result.
        ShadowActivity.IntentForResult started = openAdd(manager);
        ObjectiveAddActivity add = Robolectric.buildActivity(ObjectiveAddActivity.class, started.intent).setup().get();
        chooseType(add, "个人目标");
        ((TextView) add.findViewById(R.id.et_input_mb_name)).setText(name);
        // The head is picked in the organisation: the signed-in user, the team's creator.
        String head = SharedUtils.getUserInfo().getUserName();
        add.findViewById(R.id.layout_fzr).performClick();
        // The head picker is started from layout_fzr and shown from the started intent.
        Activity picker = TestSupport.show(shadowOf(add).getNextStartedActivity());
        View people = picker.getWindow().getDecorView();
        TestSupport.waitForItem(people, com.brarerix.common.R.id.recycler_view, QueryTeamOrgEmpTreeResult::getUserName, head);
        TestSupport.clickRowShowing(people, com.brarerix.common.R.id.recycler_view, head);
        assertEquals(head, TestSupport.textOf(add.getWindow().getDecorView(), R.id.tv_fzr_select));
        // The key result screen answers with the key result entered.
        ObjectiveKeyAddBean keyResult = new ObjectiveKeyAddBean();
        keyResult.setResultName("回款率达到95%");
        // A confidence index of 5 is stored with the key result, alongside its name.
        keyResult.setConfidenceIndex(5);
        // The key result is delivered as the result of layout_add, under okr_objective_key_add.
        TestSupport.pick(add, R.id.layout_add, new Intent().putExtra("okr_objective_key_add", keyResult));
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil("the objective is saved", add::isFinishing);
        // RESULT_OK from the add screen is what the manager is then sent.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Robolectric does not return results on its own, so the manager is given the add screen's
        // RESULT_OK to reload its list.
        shadowOf(manager).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestSupport.waitUntil("the objective is listed", () -> {
            for (Object row : TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.recyclerView).getData()) {
                OkrManagerListBean.ObjectivePageInfo.ObjectiveResults objective =
                        (OkrManagerListBean.ObjectivePageInfo.ObjectiveResults) row;
                if (name.equals(objective.getObjectiveName())) {
                    // 个人目标是第3级
                    return objective.getType() == 3;
                }
            }
            // Returning false keeps the wait polling until the new objective is listed with type
            // 3.
            return false;
        });
        // The objective is looked up again to find its index for the click below.
        OkrManagerListBean.ObjectivePageInfo.ObjectiveResults objective = TestSupport.waitForItem(manager.getWindow()
                .getDecorView(), R.id.recyclerView, OkrManagerListBean.ObjectivePageInfo.ObjectiveResults::getObjectiveName, name);
        BaseQuickAdapter<?, ?> rows = TestSupport.adapterOf(manager.getWindow().getDecorView(), R.id.recyclerView);
        // The item listener is called with the real adapter and the objective's index, which
        // starts the detail screen.
        rows.getOnItemClickListener().onItemClick(rows, null, rows.getData().indexOf(objective));
        OkrOrTargetDetailActivity detail = Robolectric.buildActivity(OkrOrTargetDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        // The detail is loaded once the entered key result appears in its list.
        TestSupport.waitForItem(detail.getWindow().getDecorView(), R.id.recyclerView,
                ObjectiveDetailBean.KeyResultList::getResultName, "回款率达到95%");
        // the objective was saved with its head
        assertEquals(head, TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void objectiveWithoutHeadIsNotSaved() {
        OkrManagerActivity manager = Robolectric.buildActivity(OkrManagerActivity.class).setup().get();
        TestSupport.waitUntil("a cycle is chosen", () -> manager.findViewById(R.id.tv_title).isEnabled());
        ObjectiveAddActivity add = Robolectric.buildActivity(ObjectiveAddActivity.class, openAdd(manager).intent)
                .setup().get();
        chooseType(add, "个人目标");
        ((TextView) add.findViewById(R.id.et_input_mb_name)).setText("没有负责人的目标");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(add.getString(R.string.objective_add_hint2), ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void managerShowsItsListBelowTheBarAndCreateAtTheFoot() {
        OkrManagerActivity manager = Robolectric.buildActivity(OkrManagerActivity.class).setup().get();
        TestSupport.waitUntil("a cycle is chosen", () -> manager.findViewById(R.id.tv_title).isEnabled());
        // Forces a layout pass so getTop, getBottom and getHeight hold real values.
        TestSupport.layout(manager.getWindow().getDecorView());
        View list = manager.findViewById(R.id.refreshLayout);
        // The list must sit on screen, start below the title bar, and be taller than 600 pixels.
        assertTrue("the objectives take the screen below the bar", TestSupport.onScreen(list)
                && list.getTop() >= manager.findViewById(R.id.tv_title).getBottom() && list.getHeight() > 600);
        assertTrue("创建目标 is on the screen at the foot", TestSupport.onScreen(manager.findViewById(R.id.tv_add)));
    }

    @Test
    public void attachmentTheServerNoLongerHasIsNotSavedAsDownloaded() {
        // The attachment has id 9001, a unique name per run, and a size of 2048.
        OperationLogList.Attachments attachment = new OperationLogList.Attachments();
        attachment.setId(9001L);
        attachment.setOriginalFileName("周报" + System.nanoTime() % 100000 + ".docx");
        attachment.setFileSize(2048L);
        // A file the server no longer has: its address answers 404.
        attachment.setAbsolutePath(BackendServer.getBaseUrl() + "files/9001/weekly.docx");
        // As a progress log's attachment opens its preview.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPreviewActivity.class)
                .putExtra("okr_file_preview_bean", attachment).putExtra("okr_objective_target_id", 1L);
        // The preview is opened for target 1 with the attachment bean, as a progress log would
        // open it.
        DocumentPreviewActivity preview = Robolectric.buildActivity(DocumentPreviewActivity.class, intent).setup().get();

        // Clicking the download button starts the download whose end the wait below watches.
        preview.findViewById(R.id.okr_activity_file_preview_bottom_download).performClick();
        View screen = preview.getWindow().getDecorView();
        // The wait ends on either the failure text or the success text 用其他应用打开, and only failure
        // passes the next assert.
        TestSupport.waitUntil("the download ends", () -> TestSupport.textOf(screen,
                R.id.okr_activity_file_preview_bottom_downloadText).matches("下载失败.*|用其他应用打开"));
        assertEquals("下载失败，点击重新下载", TestSupport.textOf(screen, R.id.okr_activity_file_preview_bottom_downloadText));
        // The file's place under FileUtils' FILE directory must stay empty after the failed
        // download.
        assertFalse(new File(FileUtils.getFilePath(FileType.FILE), attachment.getOriginalFileName()).exists());
    }

    @Test
    public void superiorPickerOpensWithTheCurrentSuperiorChecked() {
        // The picker lists the first cycle's objectives; one of them is the current superior.
        long cycleId = TestSupport.listOf(TestSupport.get("/api-hrm-salary/v1/hrm/okr/cycle/listCycle"))
                .get(0).getAsJsonObject().get("id").getAsLong();
        String name = "部门回款" + System.nanoTime() % 100000;
        // Creates a type-2 objective in that cycle; its id is then found by name through
        // queryObjectiveForApp.
        TestSupport.post("/api-hrm-salary/v1/hrm/okr/objective/createObjective",
                TestSupport.record("cycleId", cycleId, "objectiveName", name, "type", 2));
        long superiorId = TestSupport.listOf(TestSupport.post("/api-hrm-salary/v1/hrm/okr/objective/queryObjectiveForApp",
                TestSupport.record("cycleId", cycleId, "objectiveName", name))).get(0).getAsJsonObject().get("id").getAsLong();

        // The picker receives the superior's id and must mark that row as checked.
        ObjectiveSelectTargetActivity picker = Robolectric.buildActivity(ObjectiveSelectTargetActivity.class,
                new Intent().putExtra("okr_objective_up_target_id", superiorId)).setup().get();
        OkrManagerListBean.ObjectivePageInfo.ObjectiveResults superior = TestSupport.waitForItem(picker.getWindow()
                .getDecorView(), R.id.recyclerView, OkrManagerListBean.ObjectivePageInfo.ObjectiveResults::getObjectiveName, name);
        // isCheck on the listed bean shows the preselection took hold.
        assertTrue(superior.isCheck());
        picker.findViewById(R.id.okr_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Confirming without a new choice returns the same superior id; 0 would mean the extra is
        // missing.
        assertEquals(superiorId, shadowOf(picker).getResultIntent().getLongExtra("okr_objective_up_target_id", 0));
    }

    /**
     * The manager's 创建目标 opens the add screen with the cycle it shows.
     */
    private static ShadowActivity.IntentForResult openAdd(OkrManagerActivity manager) {
        // 创建目标 must start ObjectiveAddActivity for a result; the class name is checked before the
        // intent is returned.
        manager.findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(ObjectiveAddActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * The type field opens a dialog, and the entry is found by its text in the latest dialog and
     * clicked.
     */
    private static void chooseType(ObjectiveAddActivity add, String level) {
        add.findViewById(R.id.tv_type_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.findText(dialog.getWindow().getDecorView(), level).performClick();
        // The chosen level must then show in tv_type_select.
        assertEquals(level, ((TextView) add.findViewById(R.id.tv_type_select)).getText().toString());
    }

}
