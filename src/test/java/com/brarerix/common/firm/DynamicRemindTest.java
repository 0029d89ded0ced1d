/*
 * Checks the company account features against a backend that each test fills first. Published news
 * appears in the dynamic reminders, opens its detail page, and loses its unread dot once opened.
 * News pages send outside links to the browser and show a comment box when the page's script asks
 * for one from another thread. A failed certification shows the reviewer's reason. Only certified
 * firms get a badge in the news feed.
 */
package com.brarerix.common.firm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_child_web_view.FirmChildWebViewActivity;
import com.brarerix.common.firm.firm_info_detail.FirmInforDetailWebActivity;
import com.brarerix.common.firm.firm_information.FirmInformationWebActivity;
import com.brarerix.common.firm.firm_message.dynamic_remind.DynamicRemindActivity;
import com.brarerix.common.firm.firm_result.ResultFirmActivity;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoActivity;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoModel;
import com.brarerix.common.model.result.firm.FirmDynamicRemindVO;
import com.brarerix.common.widget.BottomCommentDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 公司号动态提醒：关注的公司号发布的资讯列出，点开进入资讯详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DynamicRemindTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Unlike a plain sign-in, the user here also has a team, which the certification test
        // reads through the saved company id.
        TestSupport.signInWithTeam();
    }

    @Test
    public void publishedNewsIsListedAndOpens() {
        JsonObject news = new JsonObject();
        news.addProperty("menuChildTitle", "新品发布会");
        news.addProperty("menuChildDescribe", "本周五下午两点");
        news.addProperty("teamName", "星河科技");
        // isRead 0 marks the item as unread, which the dot test depends on.
        news.addProperty("isRead", 0);
        // This id is what the detail URL must carry when the item opens.
        news.addProperty("companyInformationId", 8101);
        // As the followed company publishes it (base/saveCompanyInformation).
        TestSupport.post("/api-firm/v1/base/saveCompanyInformation", news);

        DynamicRemindActivity remind = Robolectric.buildActivity(DynamicRemindActivity.class).setup().get();
        View root = remind.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        // The list fills from the server asynchronously, so the test waits for any row before
        // reading the first.
        TestSupport.waitUntil("the news is listed", () -> adapter.getData().size() > 0);
        FirmDynamicRemindVO.ListBean item = (FirmDynamicRemindVO.ListBean) adapter.getData().get(0);
        assertEquals("新品发布会", item.getMenuChildTitle());

        // The click listener is called directly, which starts the detail screen without laying out
        // a row.
        adapter.getOnItemClickListener().onItemClick(adapter, root, 0);
        Intent detail = shadowOf(remind).getNextStartedActivity();
        assertEquals(FirmChildWebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is a web page whose URL carries the news id as the id parameter.
        assertTrue(detail.getStringExtra("url").contains("id=8101"));
    }

    @Test
    public void openedNewsLosesItsUnreadDot() {
        JsonObject news = new JsonObject();
        news.addProperty("menuChildTitle", "年会通知");
        news.addProperty("isRead", 0);
        news.addProperty("companyInformationId", 8102);
        TestSupport.post("/api-firm/v1/base/saveCompanyInformation", news);

        DynamicRemindActivity remind = Robolectric.buildActivity(DynamicRemindActivity.class).setup().get();
        View root = remind.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        TestSupport.waitUntil("the news is listed", () -> adapter.getData().size() > 0);
        // The row is found by title, not by position, so other items in the list cannot shift it.
        int row = TestSupport.indexOf(adapter, FirmDynamicRemindVO.ListBean::getMenuChildTitle, "年会通知");
        assertEquals(View.VISIBLE, TestSupport.rowAt(root, R.id.recycler_view, row).findViewById(R.id.view_dot).getVisibility());

        TestSupport.clickRow(root, R.id.recycler_view, row);
        // After the click the same row is looked up again and its dot is checked once more, now
        // expecting GONE.
        assertEquals(View.GONE, TestSupport.rowAt(root, R.id.recycler_view, row).findViewById(R.id.view_dot).getVisibility());
    }

    @Test
    public void newsLinksToOtherSitesOpenInTheBrowser() {
        // As the circle's news opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmInforDetailWebActivity.class);
        intent.putExtra("id", "8103");
        intent.putExtra("firm_name", "星河科技");
        intent.putExtra("title", "新品发布会");
        FirmInforDetailWebActivity news = Robolectric.buildActivity(FirmInforDetailWebActivity.class, intent).setup().get();
        WebView web = news.findViewById(R.id.webView);
        // The page first loaded is kept, so the test can show that the outside link did not
        // replace it.
        String page = shadowOf(web).getLastLoadedUrl();

        String outside = "https://other.example/report";
        // The client is called as the WebView would for a followed link, not through a real load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside);
        // The WebView still shows its own page; the outside address went to an ACTION_VIEW intent
        // instead.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }

    @Test
    public void linksOfTheRemindedNewsToOtherSitesOpenInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmChildWebViewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW + "?id=8105");
        FirmChildWebViewActivity news = Robolectric.buildActivity(FirmChildWebViewActivity.class, intent).setup().get();
        WebView web = news.findViewById(R.id.web_view);

        // A link under the app's own web base returns false, so the WebView keeps loading it
        // itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SystemConfig.CURRENT_URL_WEB_VIEW + "/share/next"));
        // An address on another site returns true and is handed to the browser, as the next intent
        // shows.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/report"));
        assertEquals("https://other.example/report", shadowOf(news).getNextStartedActivity().getDataString());
    }

    @Test
    public void commentButtonOfTheNewsOpensTheCommentBox() throws InterruptedException {
        // As the dynamic reminders open the news.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmChildWebViewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("title", "新闻详情");
        intent.putExtra("url", SystemConfig.CURRENT_URL_WEB_VIEW + CommonUrl.FIRM_CHILD_WEB_VIEW + "?id=8104&userId="
                + SharedUtils.getUserId() + CommonUrl.FIRM_CHILD_WEB_VIEW_IS_APP);
        FirmChildWebViewActivity news = Robolectric.buildActivity(FirmChildWebViewActivity.class, intent).setup().get();
        WebView web = news.findViewById(R.id.web_view);
        // The page's script reaches the app through the interface registered as android; the test
        // calls it the same way.
        FirmChildWebViewActivity.AndroidToJs page = (FirmChildWebViewActivity.AndroidToJs) shadowOf(web).getJavascriptInterface("android");

        // The JSON asks for the comment input for news 8104.
        commentBoxOpensFromTheBridgeThread(() -> page.menuFunc("{\"commentInput\":true,\"id\":\"8104\"}"));
    }

    @Test
    public void commentButtonOfTheCompanyNewsListOpensTheCommentBox() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmInformationWebActivity.class);
        intent.putExtra("firm_id", 8106L);
        intent.putExtra("firm_name", "星河科技");
        FirmInformationWebActivity news = Robolectric.buildActivity(FirmInformationWebActivity.class, intent).setup().get();
        WebView web = news.findViewById(R.id.webView);
        FirmInformationWebActivity.JsUtil page = (FirmInformationWebActivity.JsUtil) shadowOf(web).getJavascriptInterface("android");

        commentBoxOpensFromTheBridgeThread(() -> page.menuFunc("{\"commentInput\":true,\"id\":\"8106\"}"));
    }

    /** The page calls the app from the WebView's own thread; the comment box shows without a crash. */
    private static void commentBoxOpensFromTheBridgeThread(Runnable pageCall) throws InterruptedException {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The call runs on a separate thread, as a script bridge call would, and any exception it
        // throws is kept by the handler rather than lost.
        Thread bridge = new Thread(pageCall);
        bridge.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        bridge.start();
        // join waits for the bridge thread to finish, then idling the main looper runs whatever
        // that call posted to the UI thread.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();

        // A null failure means the bridge call threw nothing; the dialog checks then prove the box
        // was shown as well.
        assertNull(failure.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomCommentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedCertificationShowsTheReviewersReason() {
        // The team comes from the signed-in user, so the result screen and the posted record refer
        // to the same team.
        String team = SharedUtils.getCompanyId();
        JsonObject prove = new JsonObject();
        prove.addProperty("teamId", team);
        prove.addProperty("teamName", "测试科技有限公司");
        // As the review left it: failed, with its feedback.
        prove.addProperty("status", 3);
        prove.addProperty("proveComment", "营业执照照片不清晰");
        TestSupport.post("/api-sso/api/team/prove/saveOrUpdate", prove);

        ResultFirmActivity result = Robolectric.buildActivity(ResultFirmActivity.class, ResultFirmActivity.getResultActivity(
                RuntimeEnvironment.getApplication(), 8107L, Long.parseLong(team))).setup().get();
        View root = result.getWindow().getDecorView();
        TestSupport.waitUntil("the result is shown", () -> "认证失败".equals(TestSupport.textOf(root, R.id.tv_commit_result)));
        assertEquals("营业执照照片不清晰", TestSupport.textOf(root, R.id.tv_reason));
    }

    @Test
    public void newsOfFollowedAndRecommendedFirmsBadgeTheCertifiedOnes() {
        // Each row holds a firm name, its certification flag and its follow flag; one firm is
        // certified and not followed, the other the reverse.
        String[][] firms = {{"星河认证科技", "2", "0"}, {"星河未认证贸易", "0", "1"}};
        for (String[] firm : firms) {
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("firmName", firm[0]);
            dynamic.addProperty("title", firm[0] + "动态");
            dynamic.addProperty("isAttestation", Integer.parseInt(firm[1]));
            dynamic.addProperty("isAttention", Integer.parseInt(firm[2]));
            TestSupport.post("/api-firm/v1/base/saveFirmCfDynamic", dynamic);
        }

        FirmSeeInfoActivity info = Robolectric.buildActivity(FirmSeeInfoActivity.class).setup().get();
        View root = info.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(root, R.id.recycler_view);
        // Both firms must be listed, whatever else the feed holds, before their rows are checked.
        TestSupport.waitUntil("the news is listed", () -> adapter.getData().size() >= 2);
        for (String[] firm : firms) {
            int row = TestSupport.indexOf(adapter, FirmSeeInfoModel::getFirmName, firm[0]);
            View badge = TestSupport.rowAt(root, R.id.recycler_view, row).findViewById(R.id.iv_certification);
            // A flag of 2 shows the badge and 0 leaves it INVISIBLE, not GONE; the firm name is
            // the assert's message, so a failure names the row.
            assertEquals(firm[0], "2".equals(firm[1]) ? View.VISIBLE : View.INVISIBLE, badge.getVisibility());
        }
    }
}
