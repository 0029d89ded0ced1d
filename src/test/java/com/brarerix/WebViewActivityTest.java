/*
 * Checks under Robolectric that WebViewActivity loads the URL given in its "url" extra into its
 * WebView, with no change to the string.
 */
package com.brarerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    @Test
    public void opensTheLinkOfTheTappedCard() {
        // As the dynamic list opens a shared company page: only its link.
        String url = "https://web.example/share/company?id=42";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        // setup() runs create, start and resume, so a load started in any of those callbacks has
        // already happened by the assertion.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.base_activity_webView);
        // The shadow records the string passed to the last load call without fetching it.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
