/*
 * Snapshot of a download's progress, set once in the constructor and read only through getters,
 * since there are no setters.
 */
package com.brarerix.hrm.okr.bean;

/**
 * 文件下载进度：progress 百分比，sum 已下载字节数，total 总字节数。
 */
public class OkrDownloadBean {

    private long progress;
    private long sum;
    private long total;

    /**
     * Stores the three values as given; nothing here checks that sum stays within total or that
     * progress agrees with sum and total.
     */
    public OkrDownloadBean(long progress, long sum, long total) {
        this.progress = progress;
        this.sum = sum;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getSum() {
        return sum;
    }

    public long getTotal() {
        return total;
    }
}
