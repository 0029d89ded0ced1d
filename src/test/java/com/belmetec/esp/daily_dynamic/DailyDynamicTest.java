/*
 * Exercises the daily-dynamic screens and the help web page under Robolectric. A dynamic saved
 * from the create form must appear in a freshly opened list, a failed load-more must keep the rows
 * and be retried, and an empty description or title is refused with its own toast. The help
 * WebView keeps links under the current web-view base inside itself and sends other links to a
 * browser. Every test runs signed in through signInWithTeam(1), set up before it.
 */
package com.belmetec.esp.daily_dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.daily_dynamic.create.DailyDynamicCreateActivity;
import com.belmetec.esp.daily_dynamic.list.DailyDynamicListActivity;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.SystemConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 每日动态：填好描述的动态提交后列在动态列表里；没有描述或标题的动态不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DailyDynamicTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam(1);
    }

    @Test
    public void publishedDynamicIsListed() {
        // The nanoTime suffix, from 0 to 99999, keeps this content apart from dynamics left by
        // other runs.
        String content = "走访三家企业，收集用地诉求" + System.nanoTime() % 100000 + "条";
        DailyDynamicCreateActivity create = Robolectric.buildActivity(DailyDynamicCreateActivity.class).setup().get();
        // A new dynamic starts with today's title.
        assertTrue(((TextView) create.findViewById(R.id.tv_dynamic_title)).getText().toString().endsWith("动态"));
        ((TextView) create.findViewById(R.id.et_remark)).setText(content);
        // The save is asynchronous, so the form is checked only once it finishes.
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        TestSupport.waitUntil("the dynamic is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(create).getResultCode());

        // The list the create screen returns to shows it.
        DailyDynamicListActivity list = Robolectric.buildActivity(DailyDynamicListActivity.class).setup().get();
        // A new list activity is opened, so the dynamic it shows comes from the backend and not
        // from the form.
        DailyDynamicListVO.ListEntity listed = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recyclerView,
                DailyDynamicListVO.ListEntity::getContent, content);
        assertTrue(listed.getTitle().endsWith("动态"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheDynamicsAndIsRetried() {
        // Eleven dynamics are one more than the first page of ten, so a second page exists for the
        // failed load to fetch.
        for (int i = 0; i < 11; i++) {
            TestSupport.post(EspUrl.DAILY_DYNAMIC_INSERT, TestSupport.record("title", "工作动态", "content", "走访企业" + i));
        }
        DailyDynamicListActivity list = Robolectric.buildActivity(DailyDynamicListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);

        // The network drops while the second page loads: the dynamics shown stay, and back online they page on.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.recyclerView);
    }

    @Test
    public void dynamicWithoutTitleOrDescriptionIsNotSubmitted() {
        DailyDynamicCreateActivity create = Robolectric.buildActivity(DailyDynamicCreateActivity.class).setup().get();
        // Nothing has been typed yet, so the description check fires even though the title still
        // holds its default text.
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        assertEquals("请输入动态描述", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.tv_dynamic_title)).setText(" ");
        ((TextView) create.findViewById(R.id.et_remark)).setText("只有描述");
        // With a description present, the single-space title is refused as well, so whitespace
        // alone counts as no title.
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        assertEquals("请输入动态标题", ShadowToast.getTextOfLatestToast());
        // settle runs pending work before the test checks that neither click finished the form.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void helpLinksToOtherSitesOpenInTheBrowser() {
        HelpActivity help = openHelp(SystemConfig.CURRENT_URL_WEB_VIEW + "/help-detail?id=12");
        WebView web = help.findViewById(R.id.webView);

        // The help text links to the next help page and to an outside site.
        String next = SystemConfig.CURRENT_URL_WEB_VIEW + "/help-detail?id=13";
        // Calling the WebView client's shouldOverrideUrlLoading directly acts as a tap on the
        // link; a URL under the current web-view base is loaded in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        String outside = "https://other.example/guide";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside);
        // The outside URL leaves the last loaded URL unchanged; an ACTION_VIEW intent for it is
        // started instead.
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }

    @Test
    public void secureHelpPageTakesNoPlainHttpContent() {
        HelpActivity help = openHelp(SystemConfig.DEVELOP_URL_WEB_VIEW + "/help-video-detail?id=12");
        WebView web = help.findViewById(R.id.webView);
        // A page under the develop web-view base gets MIXED_CONTENT_NEVER_ALLOW, so the WebView
        // refuses plain HTTP resources on it.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /**
     * Opens a help page as the home screen's help push does.
     */
    private static HelpActivity openHelp(String url) {
        // The page to show travels in the url extra of the intent HelpActivity is built from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class);
        intent.putExtra("url", url);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }
}
