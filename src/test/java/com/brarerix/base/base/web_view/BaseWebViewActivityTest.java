/*
 * Drives BaseWebViewActivity under Robolectric the way its callers open it: an Intent with a type
 * number and either a title and url or a forum id. Each test builds and sets up the activity, then
 * reaches the WebView through its shadow. Through the shadow a test either reads the last loaded
 * URL or calls the chrome or web view client the activity installed. CameraRequest is a hand-made
 * PermissionRequest that records what the chrome client grants, so a granted request can be told
 * from one that was not.
 */
package com.brarerix.base.base.web_view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarerix.TestSupport;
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
public class BaseWebViewActivityTest {

    @Test
    public void showsTheBannerPageUnderItsTitle() {
        // As the home banners open a page: type 6, the banner's name and link.
        String url = "https://web.example/banner/policy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", "政策解读");
        intent.putExtra("url", url);
        // setup() runs the activity through create, start and resume, so the title and the page
        // load done in those callbacks have already happened when the asserts run.
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_top_title);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("政策解读", title.getText().toString());
        // The shadow records each loadUrl call, so this shows the url extra was loaded unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void onlyTheOpenedPageGetsTheCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", "政策解读");
        intent.putExtra("url", "https://web.example/banner/policy");
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);

        // The banner page asks for the camera; then a site its links lead to asks too.
        CameraRequest own = new CameraRequest("https://web.example/");
        // The chrome client is called directly, not from page script, so the outcome depends only
        // on the request's origin and resources.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(own);
        CameraRequest other = new CameraRequest("https://other.example/");
        shadowOf(webView).getWebChromeClient().onPermissionRequest(other);

        // The own request's origin has the same scheme and host as the opened URL, and it gets
        // back exactly the one video capture resource it asked for.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, own.granted);
        // Null means grant was never called; deny does nothing in CameraRequest, so a denial and
        // no answer look the same here.
        assertNull(other.granted);
    }

    @Test
    public void postLinksToOtherSitesOpenInTheBrowser() {
        // The post's address is not in the Intent, so the test waits below for the activity to
        // load one and keeps that as the baseline.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // As the forum lists open a post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("forum_id", "501");
        intent.putExtra("type", 3);
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        TestSupport.waitUntil("the post is loaded", () -> shadowOf(webView).getLastLoadedUrl() != null);
        String post = shadowOf(webView).getLastLoadedUrl();

        String outside = "https://other.example/news";
        // Calling shouldOverrideUrlLoading directly acts as a tapped link to another host; the
        // next assert shows the WebView did not load it.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, outside);
        assertEquals(post, shadowOf(webView).getLastLoadedUrl());
        // getNextStartedActivity returns the latest started Intent; an ACTION_VIEW carrying the
        // link as data is what hands it to an outside browser.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
    }

    private static class CameraRequest extends PermissionRequest {
        private final Uri origin;
        /**
         * Stays null until grant is called.
         */
        private String[] granted;

        CameraRequest(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            // Always asks for the camera alone, the single entry the granting assert expects.
            return new String[]{RESOURCE_VIDEO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
        }
    }
}
