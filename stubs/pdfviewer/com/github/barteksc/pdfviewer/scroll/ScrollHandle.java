// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), written from this app's calls.
package com.github.barteksc.pdfviewer.scroll;

/**
 * A scroll handle drawn beside the pages.
 */
public interface ScrollHandle {
}
