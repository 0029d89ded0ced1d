/*
 * Robolectric tests for feedback passing between a company and a government reviewer. The tests
 * switch the signed-in account partway through, so both sides of the same matter can be seen.
 * setUp makes a fresh company account with its own team and keeps its phone number in a field, so
 * a test can sign back in as that company after acting as team 1. seedMatter adds matters straight
 * through the message-insert endpoint, backdating createTime when the period is under test. reply
 * drives the government's reply dialog and waits for the detail's RESULT_OK, and matters builds a
 * fresh government list for a given tab code.
 */
package com.belmetec.esp.green_through_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.company.feedback_create.FeedBackCreateActivity;
import com.belmetec.esp.green_through_train.company.feedback_detail.FeedBackDetailActivity;
import com.belmetec.esp.green_through_train.company.feedback_list.FeedBackListActivity;
import com.belmetec.esp.green_through_train.government.detail.NoteMatterDetailActivity;
import com.belmetec.esp.green_through_train.government.detail.transfer.TransferActivity;
import com.belmetec.esp.green_through_train.government.matter_list.MatterListActivity;
import com.belmetec.esp.green_through_train.model.result.MatterListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 直通车：企业提交的问题反馈列在“我的留言”里；政府的回复和回复人的部门、姓名（处理部门）企业在详情里看到，详情的办理周期是从提交到回复
 * （未回复时到今天）的天数。政府把留言转为问题事项后，详情收起回复和转问题事项两个按钮，回到列表时列表重新加载。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FeedBackListTest {

    /**
     * Phone number of the company account made in setUp; signIn(company) returns to that account
     * after a test has acted as the government.
     */
    private String company;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        company = TestSupport.newPhone();
        TestSupport.signIn(company);
        TestSupport.createTeam("测试科技有限公司");
    }

    @Test
    public void submittedFeedbackIsListed() {
        String title = "厂区门口道路积水" + System.nanoTime() % 100000;
        // The company's type list opens the form with the row's type.
        FeedBackCreateActivity create = Robolectric.buildActivity(FeedBackCreateActivity.class, typeIntent()).setup().get();
        ((EditText) create.findViewById(R.id.tv_question_tile)).setText(title);
        ((EditText) create.findViewById(R.id.et_remark)).setText("雨后积水没过脚踝，车辆无法进出");
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        // peekNextStartedActivity leaves the started intent queued, so getNextStartedActivity
        // below can still take it once the submit has finished.
        TestSupport.waitUntil("the list opens", () -> shadowOf(create).peekNextStartedActivity() != null);

        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(FeedBackListActivity.class.getName(), opened.getComponent().getClassName());
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class, opened).setup().get();
        MatterListVO.ListEntity listed = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                MatterListVO.ListEntity::getTitle, title);
        // This type id comes from typeIntent's id extra, which shows that the form passes the
        // chosen type along with the feedback.
        assertEquals("7", listed.getQuestionTypeId());
    }

    @Test
    public void oneCharacterDescriptionIsRefused() {
        FeedBackCreateActivity create = Robolectric.buildActivity(FeedBackCreateActivity.class, typeIntent()).setup().get();
        ((EditText) create.findViewById(R.id.tv_question_tile)).setText("道路积水");
        ((EditText) create.findViewById(R.id.et_remark)).setText(" 水 ");
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        // The raw description is three characters long but only one once its spaces are removed,
        // so this refusal shows that the form counts characters after trimming.
        assertEquals("问题详细描述至少要输入两个字", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run first, so the two checks below cannot pass only because the
        // submit had not finished yet.
        TestSupport.settle();
        assertNull(shadowOf(create).peekNextStartedActivity());
        assertFalse(create.isFinishing());
    }

    @Test
    public void governmentReplyIsShownToTheCompany() {
        String id = seedMatter();
        // Switches to the government account of team 1 after the matter was added, so the reply
        // comes from the other side.
        TestSupport.signInWithTeam(1);
        NoteMatterDetailActivity detail = Robolectric.buildActivity(NoteMatterDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // seedMatter titles are this prefix plus a number, so startsWith finds this matter without
        // knowing the suffix.
        TestSupport.waitUntil("the matter is shown", () -> name.getText().toString().startsWith("道路积水"));
        reply(detail, "已协调市政部门当日抽排");
        // Read after the reply while still signed in as the government, so it holds the replier's
        // department and name joined by one space, which is the form the company's detail must
        // show.
        String handler = SharedUtils.getDepartmentName() + " " + SharedUtils.getUserName();

        TestSupport.signIn(company);
        // This local hides the company field; the field was already used to sign in on the line
        // above.
        FeedBackDetailActivity company = Robolectric.buildActivity(FeedBackDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView opinion = company.findViewById(R.id.tv_handling_opinions);
        TestSupport.waitUntil("the reply is shown", () -> "已协调市政部门当日抽排".equals(opinion.getText().toString()));
        assertEquals(handler, TestSupport.textOf(company.getWindow().getDecorView(), R.id.tv_processing_department));
    }

    @Test
    public void aRepliedMatterMovesToTheRepliedTab() {
        long n = System.nanoTime() % 100000;
        // Both titles share the suffix n, and only the second gets a reply, so each tab must list
        // one title and not the other.
        for (String title : new String[]{"厂区门口道路积水" + n, "园区路灯不亮" + n}) {
            TestSupport.post(EspUrl.TRAIN_MESSAGE_INSERT, TestSupport.record("title", title, "description", "请尽快处理",
                    "questionTypeId", "7", "feedbackChannel", 1));
        }
        TestSupport.signInWithTeam(1);
        // Tab 1 lists unreplied messages, so the matter is found there before it is replied to.
        MatterListVO.ListEntity matter = TestSupport.waitForItem(matters(1).getWindow().getDecorView(),
                R.id.recyclerView, MatterListVO.ListEntity::getTitle, "园区路灯不亮" + n);
        NoteMatterDetailActivity detail = Robolectric.buildActivity(NoteMatterDetailActivity.class,
                new Intent().putExtra("id", matter.getId())).setup().get();
        TestSupport.waitUntil("the matter is shown", () -> detail.findViewById(R.id.btn_submit).isShown());
        reply(detail, "已安排检修");

        // A new list activity is built after the reply, because an older one would have loaded its
        // data before the reply was stored.
        View waiting = matters(1).getWindow().getDecorView();
        TestSupport.waitForItem(waiting, R.id.recyclerView, MatterListVO.ListEntity::getTitle, "厂区门口道路积水" + n);
        // waitForItem on the other title has already confirmed the list loaded, so null here means
        // the replied matter is really absent, not merely not loaded yet.
        assertNull(TestSupport.itemOf(adapter(waiting), MatterListVO.ListEntity::getTitle, "园区路灯不亮" + n));
        View replied = matters(2).getWindow().getDecorView();
        TestSupport.waitForItem(replied, R.id.recyclerView, MatterListVO.ListEntity::getTitle, "园区路灯不亮" + n);
        assertNull(TestSupport.itemOf(adapter(replied), MatterListVO.ListEntity::getTitle, "厂区门口道路积水" + n));
    }

    @Test
    public void eachMatterShowsTheDaysItHasTaken() {
        // Left five and two days ago; the government replies to the second today.
        String open = seedMatter(5);
        String replied = seedMatter(2);
        TestSupport.signInWithTeam(1);
        NoteMatterDetailActivity detail = Robolectric.buildActivity(NoteMatterDetailActivity.class,
                new Intent().putExtra("id", replied)).setup().get();
        TextView period = detail.findViewById(R.id.tv_period);
        // Before any reply the period runs from creation to today, so a matter made two days back
        // shows 2天.
        TestSupport.waitUntil("the matter is shown", () -> "2天".equals(period.getText().toString()));
        reply(detail, "已协调市政部门抽排");

        // The company's details: five days for the one still open, two from leaving to the reply for the other.
        TestSupport.signIn(company);
        // The open matter was never replied to and counts to today, giving 5天. The other counts
        // from creation to the reply made today, giving 2天.
        for (String[] matter : new String[][]{{open, "5天"}, {replied, "2天"}}) {
            FeedBackDetailActivity shown = Robolectric.buildActivity(FeedBackDetailActivity.class,
                    new Intent().putExtra("id", matter[0])).setup().get();
            TextView days = shown.findViewById(R.id.tv_period);
            // Waits only for non-empty text and then checks the exact value, so a wrong count
            // fails showing the expected string instead of timing out.
            TestSupport.waitUntil("the matter is shown", () -> !days.getText().toString().isEmpty());
            assertEquals(matter[1], days.getText().toString());
        }
    }

    @Test
    public void aTransferredMatterIsReportedToTheList() {
        String id = seedMatter();
        TestSupport.signInWithTeam(1);
        NoteMatterDetailActivity detail = Robolectric.buildActivity(NoteMatterDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TestSupport.waitUntil("the matter is shown", () -> detail.findViewById(R.id.btn_sign).isShown());
        detail.findViewById(R.id.btn_sign).performClick();
        // The transfer screen is started for a result, so its intent is taken from the for-result
        // queue.
        Intent opened = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TransferActivity.class.getName(), opened.getComponent().getClassName());

        // Returns RESULT_OK as if the transfer were done; the detail must then set RESULT_OK for
        // its own caller and hide the bottom bar.
        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertFalse(detail.findViewById(R.id.btn_bottom).isShown());
    }

    /**
     * Replies on the matter's detail with 回复: the text in the reply dialog, 确定, until the reply is stored.
     */
    private static void reply(NoteMatterDetailActivity detail, String text) {
        detail.findViewById(R.id.btn_submit).performClick();
        // The dialog shown by the click is the latest one, and its field and 确定 button are found
        // by id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
        // The detail sets RESULT_OK once the reply is saved, so callers can switch account or open
        // lists right after this returns.
        TestSupport.waitUntil("the reply is stored", () -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
    }

    /**
     * The government's list of messages on the tab (1 未回复, 2 已回复), as its home opens it.
     */
    private static MatterListActivity matters(int tab) {
        // Builds a new activity on every call, so each list loads the current data; source_code
        // carries the tab number.
        return Robolectric.buildActivity(MatterListActivity.class, new Intent().putExtra("source_code", tab)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<MatterListVO.ListEntity, ?> adapter(View root) {
        return (BaseQuickAdapter<MatterListVO.ListEntity, ?>) TestSupport.adapterOf(root, R.id.recyclerView);
    }

    @Test
    public void emptyReplyIsNotSent() {
        String id = seedMatter();
        TestSupport.signInWithTeam(1);
        NoteMatterDetailActivity detail = Robolectric.buildActivity(NoteMatterDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        detail.findViewById(R.id.btn_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("  ");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(detail).getResultCode() == Activity.RESULT_OK);
    }

    private static String seedMatter() {
        // Zero days back stamps the matter with the current time.
        return seedMatter(0);
    }

    /**
     * A matter the company left the days before, as the stand-in keeps it (with the time it was made). Returns its id.
     */
    private static String seedMatter(int daysAgo) {
        // createTime is local date and time to the second. Whole days are subtracted in
        // milliseconds, so the time of day is kept; for example, daysAgo 2 gives the same clock
        // time two days earlier.
        String made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()
                - TimeUnit.DAYS.toMillis(daysAgo)));
        // The id in the response is what the detail screens take as their id extra; isFinish 0
        // leaves the matter open.
        return TestSupport.post(EspUrl.TRAIN_MESSAGE_INSERT, TestSupport.record("title", "道路积水" + System.nanoTime() % 100000,
                "description", "雨后积水", "feedbackChannel", 1, "isFinish", 0, "createTime", made))
                .getAsJsonObject().get("id").getAsString();
    }

    private static Intent typeIntent() {
        // Mimics a row of the company's type list, carrying the chosen question type's id and
        // name.
        return new Intent().putExtra("id", "7").putExtra("name", "基础设施");
    }
}
