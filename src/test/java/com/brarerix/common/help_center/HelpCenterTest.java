/*
 * Checks that the help center opens its mobile help page in a WebView, and that the page's back
 * call through the script bridge finishes the screen.
 */
package com.brarerix.common.help_center;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 帮助中心：打开帮助中心网页，网页里的返回关闭本页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HelpCenterTest {

    @Test
    public void helpPageOpensAndItsBackCloses() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        WebView web = help.findViewById(R.id.web_view);
        // Only the path's end is checked, so the page's host can change without failing the test.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/help-center-mobile/center-index"));

        ((HelpCenterActivity.AndroidToJs) shadowOf(web).getJavascriptInterface("app_to_android")).goBack();
        // The bridge's back call finishes the activity rather than stepping back through the
        // WebView's history.
        assertTrue(help.isFinishing());
    }
}
