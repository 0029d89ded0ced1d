/*
 * Checks what DocumentPreviewActivity does with a file, depending on the name's extension: a .docx
 * goes to a WebView loading the online viewer, a .zip hides the WebView and shows only the name,
 * and a PDF gets a download line that opens a viewer once the file is on the device. Each test
 * opens the screen through open, which sets the four extras it reads with a fixed id, a 2048-byte
 * size and an address under URL.
 */
package com.brarerix.oa.document_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.oa.R;
import com.brarerix.upLoadFile.SelectFile;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 文件预览：可以在线预览的文件交给在线预览页打开；不能预览的文件只显示文件名，PDF 文件提供下载。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DocumentPreviewTest {

    private static final String URL = "https://files.example/docs/";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void previewableFileIsOpenedInTheOnlineViewer() {
        DocumentPreviewActivity preview = open("季度总结.docx");
        WebView webView = preview.findViewById(R.id.webView);
        // The loaded address is the viewer's prefix followed by the file's address as given, read
        // from the last URL the shadow WebView recorded.
        assertEquals("https://view.xdocin.com/view?src=" + URL + "季度总结.docx", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void otherFileShowsOnlyItsName() {
        DocumentPreviewActivity preview = open("源码.zip");
        // With the WebView gone, the name shown comes from the file_name extra.
        assertEquals(View.GONE, preview.findViewById(R.id.webView).getVisibility());
        TextView name = preview.findViewById(R.id.oa_empty_file_preview_fileName);
        assertEquals("源码.zip", name.getText().toString());
    }

    @Test
    public void pdfOffersItsDownload() {
        DocumentPreviewActivity preview = open("员工手册.pdf");
        // Settles queued main-thread work before the download line is read.
        TestSupport.settle();
        TextView download = preview.findViewById(R.id.oa_activity_file_preview_bottom_downloadText);
        assertTrue(download.isShown());
        // The size 2048 appears as SelectFile formats it inside 下载文件(…)后查看.
        assertEquals("下载文件(" + SelectFile.formatFileSize(2048L) + ")后查看", download.getText().toString());
    }

    @Test
    public void downloadedPdfOpensInAViewer() throws Exception {
        String name = "制度汇编" + System.nanoTime() % 100000 + ".pdf";
        // An empty file of that name in the FILE folder counts as the downloaded PDF, so the same
        // tap opens it instead of downloading.
        new FileOutputStream(new File(FileUtils.getFilePath(FileType.FILE), name)).close();
        DocumentPreviewActivity preview = open(name);
        TestSupport.settle();
        preview.findViewById(R.id.oa_activity_file_preview_bottom_downloadText).performClick();
        Intent viewer = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets a content URI, not a file one, with the PDF MIME type, so another app
        // may read the file.
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("application/pdf", viewer.getType());
    }

    private static DocumentPreviewActivity open(String fileName) {
        // The extras the screen reads: the file id, size, name and address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPreviewActivity.class);
        intent.putExtra("id", 5001L);
        intent.putExtra("file_size", 2048L);
        intent.putExtra("file_name", fileName);
        intent.putExtra("url", URL + fileName);
        return Robolectric.buildActivity(DocumentPreviewActivity.class, intent).setup().get();
    }
}
