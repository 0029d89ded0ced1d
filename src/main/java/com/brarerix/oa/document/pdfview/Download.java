/*
 * Lifecycle states of a file download: not started, in progress, failed or completed.
 */
package com.brarerix.oa.document.pdfview;

public enum Download {

    /**
     * 未下载
     */
    NO_START,
    /**
     * 下载中
     */
    DOWNLOAD_ING,
    /**
     * 下载失败
     */
    DOWNLOAD_FAIL,
    /**
     * 下载成功
     */
    DOWNLOAD_COMPLETE
}
