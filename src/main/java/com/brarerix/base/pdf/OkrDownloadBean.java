/*
 * Holds one download snapshot. Lombok @Data supplies accessors, equals and toString, and the
 * constructor sets all three fields.
 */
package com.brarerix.base.pdf;

import java.io.Serializable;

import lombok.Data;

/**
 * 下载进度：已下载字节数、总字节数、下载速率
 */
@Data
public class OkrDownloadBean implements Serializable {
    private long progress;
    private long total;
    private long byteRate;

    public OkrDownloadBean(long progress, long total, long byteRate) {
        this.progress = progress;
        this.total = total;
        this.byteRate = byteRate;
    }
}
