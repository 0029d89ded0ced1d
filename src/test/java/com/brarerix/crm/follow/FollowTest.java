package com.brarerix.crm.follow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.follow.create_follow.CreateFollowActivity;
import com.brarerix.crm.follow.follow_detail.FollowDetailActivity;
import com.brarerix.crm.follow.follow_detail_comment.FollowCommentFragment;
import com.brarerix.crm.follow.follow_record.FollowRecordActivity;
import com.brarerix.crm.model.result.consumer_manage.ConsumerConditionVO;
import com.brarerix.crm.model.result.follow.FollowCommentListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * 跟进：给线索写的跟进（默认“电话”类型）连同下次跟进提交后保存；跟进记录按天列出一条记录的跟进；
 * 在跟进详情发表的评论列在它的评论列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FollowTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void followOfAClueIsSaved() {
        TestSupport.dictionary("15", "上门", "电话");
        String content = "电话沟通了报价" + System.nanoTime() % 100000;
        Intent intent = new Intent().putExtra("source_code", 3).putExtra("thread_id", "4001")
                .putExtra("thread_status_id", "160001").putExtra("thread_status_name", "初步接洽");
        CreateFollowActivity create = Robolectric.buildActivity(CreateFollowActivity.class, intent).setup().get();
        TextView type = create.findViewById(R.id.tv_follow_type);
        TestSupport.waitUntil("the follow types are loaded", () -> "电话".contentEquals(type.getText()));
        ((TextView) create.findViewById(R.id.et_follow_content)).setText(content);
        // 默认同时约下次跟进
        ((TextView) create.findViewById(R.id.tv_follow_time2)).setText("2030/04/01 10:00");
        ((TextView) create.findViewById(R.id.et_follow_content2)).setText("寄送样品");
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the follow is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject saved = TestSupport.listOf(TestSupport.post("/api-crm-base/v1/crm/follow/queryClueFollowList",
                new JsonObject())).get(0).getAsJsonObject();
        assertEquals(content, saved.get("content").getAsString());
        assertEquals("4001", saved.get("clueId").getAsString());
        assertEquals("15001", saved.get("followType").getAsString());
        assertEquals("寄送样品", saved.getAsJsonObject("nextFollowInfo").get("content").getAsString());
    }

    @Test
    public void followRecordListsTheFollowsByDay() {
        JsonObject day = new JsonObject();
        day.addProperty("businessId", "4002");
        day.addProperty("dynamicScroll", "2030-03-12");
        JsonArray entries = new JsonArray();
        entries.add(new JsonParser().parse("{\"dynamicId\":\"9101\",\"dynamicType\":40001,\"businessId\":\"4002\","
                + "\"businessCode\":10003,\"content\":\"上门演示样机\",\"userName\":\"王测试\"}"));
        day.add("dynamicVOS", entries);
        TestSupport.post("/api-crm-base/v1/crm/dynamic/addDynamic", day);

        Intent intent = new Intent().putExtra("follow_business_id", "4002").putExtra("follow_business_code", 10003);
        FollowRecordActivity record = Robolectric.buildActivity(FollowRecordActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(record.getWindow().getDecorView(), R.id.rv_follow);
        TestSupport.waitUntil("the follows are listed", () -> adapter.getData().size() > 0);
        ConsumerConditionVO.ListBean group = (ConsumerConditionVO.ListBean) adapter.getData().get(0);
        assertEquals("2030-03-12", group.getDynamicScroll());
        assertEquals("上门演示样机", group.getDynamicVOS().get(0).getContent());
        assertEquals(40001, group.getDynamicVOS().get(0).getDynamicType());
    }

    @Test
    public void commentOnAFollowIsListedUnderIt() {
        String comment = "样机参数已确认" + System.nanoTime() % 100000;
        JsonObject follow = new JsonObject();
        follow.addProperty("businessId", "4003");
        follow.addProperty("content", "上门演示样机");
        String dynamicId = TestSupport.post("/api-crm-base/v1/crm/dynamic/addDynamic", follow)
                .getAsJsonObject().get("id").getAsString();

        // 动态列表点“评论”打开跟进详情的评论页
        Intent intent = new Intent().putExtra("source_code", 1).putExtra("position", true)
                .putExtra("follow_business_id", "4003").putExtra("follow_business_code", 10003)
                .putExtra("follow_condition_id", dynamicId).putExtra("follow_condition_code", 40001);
        FollowDetailActivity detail = Robolectric.buildActivity(FollowDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil("the follow is shown", () -> !detail.getSupportFragmentManager().getFragments().isEmpty());
        FollowCommentFragment comments = TestSupport.fragmentOf(detail, FollowCommentFragment.class);
        detail.findViewById(R.id.ll_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText(comment);
        dialog.findViewById(R.id.tv_sure).performClick();

        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(comments.getView(), R.id.rv_comment);
        TestSupport.waitUntil("the comment is listed", () -> adapter.getData().size() > 0);
        assertEquals(comment, ((FollowCommentListBean) adapter.getData().get(0)).getComment());
    }
}
