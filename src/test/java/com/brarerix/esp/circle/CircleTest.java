package com.brarerix.esp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.esp.EspTestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.publishmoment.PublishMomentActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 圈子：发布的动态在详情里打开；评论随动态保存；关注动态的作者后按钮变为“已关注”，关注关系保存。
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    private static final String MOMENTS = "/api-social/v1/social/circle/";

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
        EspTestSupport.signIn(EspTestSupport.PHONE);
    }

    private static MomentDetailActivity openDetail(long id) {
        MomentDetailActivity detail = EspTestSupport.show(MomentDetailActivity.class,
                new Intent().putExtra("circle_detail_id", id));
        return detail;
    }

    @Test
    public void publishedMomentOpensInItsDetail() {
        PublishMomentActivity publish = EspTestSupport.show(PublishMomentActivity.class, new Intent());
        ((TextView) publish.findViewById(R.id.et_edit_moment)).setText("今天的项目评审顺利通过");
        EspTestSupport.clickText(publish.getWindow().getDecorView(), "发送");
        EspTestSupport.waitUntil("the moment is sent", publish::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject moment = EspTestSupport.recordWith(EspTestSupport.post(MOMENTS + "queryDynamicStateList", new JsonObject()),
                "circleContent", "今天的项目评审顺利通过");
        assertNotNull(moment);

        MomentDetailActivity detail = openDetail(moment.get("id").getAsLong());
        EspTestSupport.waitUntil("the detail shows the moment",
                () -> "今天的项目评审顺利通过".equals(EspTestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_content)));
    }

    @Test
    public void commentIsKeptWithTheMoment() {
        long id = moment("李四", 2002L, 3003L, 2);
        MomentDetailActivity detail = openDetail(id);
        EspTestSupport.waitUntil("the detail is loaded",
                () -> "李四".equals(EspTestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_name)));
        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_content)).setText("祝贺！");
        dialog.findViewById(R.id.tv_sure).performClick();
        EspTestSupport.waitUntil("the comment is sent", () -> !dialog.isShowing());
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());

        JsonObject kept = EspTestSupport.post(MOMENTS + "queryCircleDetail/" + id, new JsonObject()).getAsJsonObject();
        assertEquals("祝贺！", kept.get("tblCircleCommentContent").getAsString());
    }

    @Test
    public void emptyCommentIsRefused() {
        long id = moment("李四", 2002L, 3003L, 2);
        MomentDetailActivity detail = openDetail(id);
        EspTestSupport.waitUntil("the detail is loaded",
                () -> "李四".equals(EspTestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_name)));
        detail.findViewById(R.id.tv_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        EspTestSupport.settle(300);
        assertTrue(dialog.isShowing());
        assertEquals("请添加评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingTheAuthorIsKept() {
        long id = moment("王五", 2005L, 3005L, 2);
        MomentDetailActivity detail = openDetail(id);
        View follow = detail.findViewById(R.id.tv_apply_attentaion);
        TextView author = detail.findViewById(R.id.tv_name);
        EspTestSupport.waitUntil("the moment is loaded and the follow button shows",
                () -> "王五".contentEquals(author.getText()) && follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        EspTestSupport.waitUntil("the author is followed",
                () -> detail.findViewById(R.id.tv_attentioned).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, follow.getVisibility());

        JsonObject relation = EspTestSupport.recordWith(EspTestSupport.post(MOMENTS + "queryCircleRelationList", new JsonObject()),
                "toUserId", "2005");
        assertNotNull(relation);
        assertEquals(3005L, relation.get("toTeamId").getAsLong());
    }

    /**
     * Another user's moment as the circle keeps it; relationType 2 is "not followed yet".
     */
    private static long moment(String userName, long createBy, long teamId, int relationType) {
        JsonObject moment = new JsonObject();
        moment.addProperty("circleContent", "新产品发布会");
        moment.addProperty("userName", userName);
        moment.addProperty("createBy", createBy);
        moment.addProperty("teamId", teamId);
        moment.addProperty("relationType", relationType);
        moment.addProperty("circleType", 1);
        return EspTestSupport.post(MOMENTS + "addDynamicStateInfo", moment).getAsJsonObject().get("id").getAsLong();
    }
}
