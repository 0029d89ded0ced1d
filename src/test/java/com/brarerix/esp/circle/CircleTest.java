/*
 * Robolectric tests of the circle (moment) screens, each run as a newly created phone user signed
 * in against the backend. Moments come either from PublishMomentActivity or from moment(), which
 * posts another user's moment straight to the backend. openDetail then opens the returned id in
 * MomentDetailActivity. Comments go through the dialog that openCommentDialog opens once the
 * detail has loaded. Results are checked on screen (lists, tab titles, follow buttons) and by
 * querying the backend's comment and relation lists. One test puts a folder where the circle's
 * cache file goes and records uncaught exceptions.
 */
package com.brarerix.esp.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.circle.home.CacheUtil;
import com.brarerix.esp.circle.home.CircleHomeActivity;
import com.brarerix.esp.circle.momentdetail.MomentDetailActivity;
import com.brarerix.esp.circle.momentdetail.TblCircleFavorUserVOS;
import com.brarerix.esp.circle.momentdetail.TblcircleCommentVo;
import com.brarerix.esp.circle.momentdetail.fragment.comment.CommentFragment;
import com.brarerix.esp.circle.momentdetail.fragment.favor.FavorFragment;
import com.brarerix.esp.circle.mymoment.MyMomentActivity;
import com.brarerix.esp.circle.mymoment.bean.TblCircleVOS;
import com.brarerix.esp.circle.publishmoment.PublishMomentActivity;
import com.brarerix.esp.circle.searchmoment.SearchMomentActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 圈子：没有文字也没有图片的动态不发送；发布的动态列在圈子里（带着作者）和“我的相册”里，在详情里打开，圈子的搜索栏打开动态搜索；
 * 评论随动态保存，详情列出评论和点赞的人并计数；关注动态的作者后按钮变为“已关注”，关注关系保存。
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Common path prefix of the circle endpoints, used for both adding moments and querying
     * comments and relations.
     */
    private static final String MOMENTS = "/api-social/v1/social/circle/";

    /**
     * JUnit creates a new instance for each test, so each test gets its own phone. A new user's
     * name is that phone, which lets the assertions recognise this test's own comments and likes.
     */
    private final String phone = TestSupport.newPhone();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn(phone);
    }

    /**
     * The detail reads the moment's id from the circle_detail_id extra as a long.
     */
    private static MomentDetailActivity openDetail(long id) {
        return TestSupport.show(MomentDetailActivity.class, new Intent().putExtra("circle_detail_id", id));
    }

    /**
     * Opens the comment dialog of the moment's detail once the detail is loaded.
     */
    private static Dialog openCommentDialog(MomentDetailActivity detail) {
        // tv_name gets text only once the detail has arrived. A tap on tv_comment before that
        // opens nothing, as tappingCommentBeforeTheDetailIsLoadedIsIgnored shows, so the wait has
        // to come first.
        TestSupport.waitUntil("the detail is loaded",
                () -> !TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        detail.findViewById(R.id.tv_comment).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishedMomentIsListedAndOpensInItsDetail() {
        // Appending the user id makes the text unique to this test's user, because moments from
        // earlier tests stay in the backend.
        String content = "今天的项目评审顺利通过" + SharedUtils.getUserId();
        PublishMomentActivity publish = TestSupport.show(PublishMomentActivity.class, new Intent());
        ((TextView) publish.findViewById(R.id.et_edit_moment)).setText(content);
        TestSupport.clickText(publish.getWindow().getDecorView(), "发送");
        TestSupport.waitUntil("the moment is sent", publish::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());

        // The circle lists it with its author, and so does the author's album.
        CircleHomeActivity circle = TestSupport.show(CircleHomeActivity.class, new Intent());
        // waitForItem waits for the row whose content equals the text and returns its item, which
        // then supplies the author and the id to open.
        TblCircleVOS listed = TestSupport.waitForItem(circle.getWindow().getDecorView(), R.id.rv_circle,
                TblCircleVOS::getCircleContent, content);
        // createBy is numeric while SharedUtils keeps the id as a string, so it is compared
        // through String.valueOf.
        assertEquals(SharedUtils.getUserId(), String.valueOf(listed.getCreateBy()));
        // A new user's name is the phone until it is changed.
        assertEquals(phone, listed.getUserName());
        // the search bar above the list, laid out at 720x1280, opens the moment search
        TestSupport.layout(circle.getWindow().getDecorView());
        View search = circle.findViewById(R.id.rl_search);
        // The qualifiers give 360x640 dp at xhdpi, which is 720x1280 pixels. The search bar only
        // has a real height after the explicit layout, and the click depends on that.
        assertTrue("the search bar has a height", search.getHeight() > 0);
        TestSupport.clickText(search, "搜索");
        assertEquals(SearchMomentActivity.class.getName(),
                shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
        MyMomentActivity album = TestSupport.show(MyMomentActivity.class, new Intent());
        TestSupport.waitForItem(album.getWindow().getDecorView(), R.id.rv_my_moment, TblCircleVOS::getCircleContent, content);

        MomentDetailActivity detail = openDetail(listed.getId());
        TestSupport.waitUntil("the detail shows the moment",
                () -> content.equals(TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_content)));
    }

    @Test
    public void anEmptyMomentIsNotSent() {
        PublishMomentActivity publish = TestSupport.show(PublishMomentActivity.class, new Intent());
        TestSupport.clickText(publish.getWindow().getDecorView(), "发送");
        // settle lets the tap's handling and its toast complete before the screen is checked.
        TestSupport.settle();
        assertFalse(publish.isFinishing());
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsAndALikeAreKeptAndShownWithTheMoment() {
        // The moment belongs to another user, 李四 (createBy 2002, team 3003), and has relationType
        // 2 so it starts out not followed.
        long id = moment("李四", 2002L, 3003L, 2);
        MomentDetailActivity detail = openDetail(id);
        String[] comments = {"祝贺！", "期待下一次发布"};
        for (String comment : comments) {
            // Sending a comment closes the dialog, so it is opened again for each comment.
            Dialog dialog = openCommentDialog(detail);
            ((TextView) dialog.findViewById(R.id.et_content)).setText(comment);
            dialog.findViewById(R.id.tv_sure).performClick();
            TestSupport.waitUntil("the comment is sent", () -> !dialog.isShowing());
            assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        }
        // The backend must keep the first comment tied to the moment; recordWith picks it out of
        // the full comment list by its text.
        JsonObject kept = TestSupport.recordWith(TestSupport.post(MOMENTS + "queryCommentList", new JsonObject()),
                "tblCircleCommentContent", "祝贺！");
        assertEquals(id, kept.get("dynamicStateId").getAsLong());
        // The detail reloads after each comment; those answers come in before the like, so that none resets its count.
        TestSupport.settle();

        detail.findViewById(R.id.iv_favor).performClick();
        CommonTabLayout tabs = detail.findViewById(R.id.tabLayout_circle);
        // Two comments and one like give the tab titles 评论2 and 赞1.
        TestSupport.waitUntil("the detail counts the comments and the like", () -> "评论2".contentEquals(
                tabs.getTitleView(0).getText()) && "赞1".contentEquals(tabs.getTitleView(1).getText()));
        // The comment list must hold the comments in the order they were sent, each under the
        // commenting phone user's name.
        List<?> shown = TestSupport.adapterOf(TestSupport.fragmentOf(detail, CommentFragment.class).getView(),
                R.id.rv_comment).getData();
        for (int i = 0; i < comments.length; i++) {
            assertEquals(comments[i], ((TblcircleCommentVo) shown.get(i)).getTblCircleCommentContent());
            assertEquals(phone, ((TblcircleCommentVo) shown.get(i)).getUserName());
        }
        List<?> likes = TestSupport.adapterOf(TestSupport.fragmentOf(detail, FavorFragment.class).getView(),
                R.id.rv_favor).getData();
        assertEquals(phone, ((TblCircleFavorUserVOS) likes.get(0)).getUserName());
    }

    @Test
    public void tappingCommentBeforeTheDetailIsLoadedIsIgnored() {
        // The intent has no circle_detail_id, so the detail never loads. Any dialog already
        // showing is remembered so that a new one would be noticed.
        MomentDetailActivity detail = TestSupport.show(MomentDetailActivity.class, new Intent());
        Dialog shown = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.tv_comment).performClick();
        TestSupport.settle(300);
        // no comment dialog opens, and the screen stays
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void emptyCommentIsRefused() {
        Dialog dialog = openCommentDialog(openDetail(moment("李四", 2002L, 3003L, 2)));
        dialog.findViewById(R.id.tv_sure).performClick();
        TestSupport.settle(300);
        // The empty comment is refused with a toast, and the dialog stays open for input.
        assertTrue(dialog.isShowing());
        assertEquals("请添加评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followingTheAuthorIsKept() {
        // 2005 and 3005 differ from the other tests' 2002 and 3003, so the relation found by
        // toUserId 2005 can only come from this follow.
        long id = moment("王五", 2005L, 3005L, 2);
        MomentDetailActivity detail = openDetail(id);
        View follow = detail.findViewById(R.id.tv_apply_attentaion);
        TextView author = detail.findViewById(R.id.tv_name);
        TestSupport.waitUntil("the moment is loaded and the follow button shows",
                () -> "王五".contentEquals(author.getText()) && follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        TestSupport.waitUntil("the author is followed",
                () -> detail.findViewById(R.id.tv_attentioned).getVisibility() == View.VISIBLE);
        // Following swaps the buttons: tv_attentioned becomes visible and the follow button goes.
        assertEquals(View.GONE, follow.getVisibility());

        JsonObject relation = TestSupport.recordWith(TestSupport.post(MOMENTS + "queryCircleRelationList", new JsonObject()),
                "toUserId", "2005");
        assertNotNull(relation);
        // The saved relation must carry the author's team from the moment, 3005.
        assertEquals(3005L, relation.get("toTeamId").getAsLong());
    }

    @Test
    public void aCacheThatCannotBeKeptDoesNotCrashTheCircle() {
        // a folder stands where the list's cache file goes, so it can be neither read nor written
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), CacheUtil.FILENAME).mkdirs());
        // A one-element array lets the handler lambda store the throwable. The default handler
        // catches exceptions thrown on any thread.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        String content = "今天的项目评审顺利通过" + SharedUtils.getUserId();
        PublishMomentActivity publish = TestSupport.show(PublishMomentActivity.class, new Intent());
        ((TextView) publish.findViewById(R.id.et_edit_moment)).setText(content);
        TestSupport.clickText(publish.getWindow().getDecorView(), "发送");
        TestSupport.waitUntil("the moment is sent", publish::isFinishing);

        CircleHomeActivity circle = TestSupport.show(CircleHomeActivity.class, new Intent());
        TestSupport.waitForItem(circle.getWindow().getDecorView(), R.id.rv_circle, TblCircleVOS::getCircleContent, content);
        TestSupport.settle();
        // No thread may have died while the circle loaded and tried to cache its list.
        assertNull(crash[0]);
    }

    /**
     * Another user's moment as the circle keeps it; relationType 2 is "not followed yet".
     */
    private static long moment(String userName, long createBy, long teamId, int relationType) {
        // The moment is stored with its author, team and relation fields. circleType is set to 1,
        // and the content is fixed as 新产品发布会.
        JsonObject moment = new JsonObject();
        moment.addProperty("circleContent", "新产品发布会");
        moment.addProperty("userName", userName);
        moment.addProperty("createBy", createBy);
        moment.addProperty("teamId", teamId);
        moment.addProperty("relationType", relationType);
        moment.addProperty("circleType", 1);
        // addDynamicStateInfo answers with the new moment, and its "id" is what openDetail needs.
        return TestSupport.post(MOMENTS + "addDynamicStateInfo", moment).getAsJsonObject().get("id").getAsLong();
    }
}
