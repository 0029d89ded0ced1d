/*
 * Robolectric test that opens the manual detail screen with an id extra and checks that its web
 * view loaded the help page with that id as the query. setUp starts the backend and signs in with
 * a team first.
 */
package com.belmetec.esp.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 帮助：打开的操作手册是帮助页面中这本手册的页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OperationManualTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void manualOpensItsHelpPage() {
        Intent intent = new Intent().putExtra("id", "m-17");
        OperationManualDetailActivity activity = Robolectric.buildActivity(OperationManualDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // The expected address is the help page followed by ?id= and the extra unchanged; for
        // example, m-17 gives HELP + "?id=m-17". It is checked right after setup, with no wait.
        assertEquals(EspUrl.HELP + "?id=m-17", shadowOf(webView).getLastLoadedUrl());
    }
}
