package com.brarerix.base.base.web_view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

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
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_top_title);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("政策解读", title.getText().toString());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
