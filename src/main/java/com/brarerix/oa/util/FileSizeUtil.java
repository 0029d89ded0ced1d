/*
 * Formats byte counts as short strings for display.
 */
package com.brarerix.oa.util;

import java.text.DecimalFormat;

/**
 * 文件大小的显示
 */
public class FileSizeUtil {

    /**
     * 字节数转为 B、KB、MB、GB，保留两位小数，如 1536 为 "1.50KB"
     */
    public static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Zero and negative sizes both show as "0B".
        if (fileSize <= 0) {
            return "0B";
        }
        // The thresholds are powers of 1024. For example, 2097152 bytes is 2097152 / 1048576 = 2
        // and shows as "2.00MB".
        if (fileSize < 1024) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else {
            return df.format((double) fileSize / 1073741824) + "GB";
        }
    }
}
