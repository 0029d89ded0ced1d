/*
 * Checks that the file preview shows the document's name in its top bar and loads the given
 * address unchanged in its web view.
 */
package com.brarerix;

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
public class PreviewFileActivityTest {

    /**
     * The intent carries the same three extras a caller passes for a document to preview.
     */
    @Test
    public void loadsTheFileUnderItsName() {
        // As BaseUtils.jump2DocumentPreview opens a document: its address, name and size.
        String url = "https://files.example/api-file/contract.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewFileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "合同.pdf");
        // The size is put as a long, 2048 bytes.
        intent.putExtra("size", 2048L);
        PreviewFileActivity activity = Robolectric.buildActivity(PreviewFileActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_top_title);
        WebView webView = activity.findViewById(R.id.activity_preview_file_webView);
        assertEquals("合同.pdf", title.getText().toString());
        // The address is expected exactly as passed, with nothing added.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
