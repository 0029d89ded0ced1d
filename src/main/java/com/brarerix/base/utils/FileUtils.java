/*
 * Finds a folder for each FileType under app storage, using the application context from
 * BaseApplication, and saves bitmaps there as JPEG, deletes files, computes MD5 sums, and measures
 * and clears the cache folders by walking them recursively. The save and delete methods all find
 * their folder through getFilePath.
 */
package com.brarerix.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import com.brarerix.base.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 本地文件：各类文件的存放目录、保存图片、删除、缓存大小与清理。
 */
public class FileUtils {

    /**
     * 某类文件的存放目录（应用专属的外部存储，没有时用内部存储），目录不存在时创建。
     */
    public static String getFilePath(FileType fileType) {
        // The application context is used, so these paths can be built without an Activity.
        Context context = BaseApplication.getApp();
        File root = context.getExternalFilesDir(null);
        // External app storage can be unavailable, in which case getExternalFilesDir returns null.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, fileType.getFolder());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 文件的 MIME 类型，按扩展名判断，未知时为通配类型。
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        int index = name.lastIndexOf('.');
        String type = null;
        if (index >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(index + 1).toLowerCase());
        }
        return type == null ? "*/*" : type;
    }

    /**
     * 保存图片到图片目录，文件名用当前时间。
     *
     * @return 文件路径，失败为 null
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The name is the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        return saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
    }

    /**
     * 保存图片到图片目录
     *
     * @return 文件路径，失败为 null
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(getFilePath(FileType.IMG), fileName);
        // null is returned both when the bitmap is null and when writing fails.
        return writeBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * 保存图片到图片目录（context 只用于取存储目录）
     *
     * @return 文件路径，失败为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, fileName);
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream whether or not writing fails; an existing file with
        // the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发送位置时地图快照的文件名
     */
    public static String getSaveSendLocationImaName() {
        return "location_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 删除下载目录中的文件
     */
    public static boolean deleteSingleFile(String fileName) {
        // File.delete returns false when the file doesn't exist, as well as when deletion fails.
        return new File(getFilePath(FileType.FILE), fileName).delete();
    }

    /**
     * 删除图片目录中的文件
     */
    public static boolean deleteSingleImgFile(String fileName) {
        return new File(getFilePath(FileType.IMG), fileName).delete();
    }

    /**
     * 文件内容的 MD5（小写十六进制）
     */
    public static String getCheckSums(File file) {
        // The file is read in 8 KB chunks, so large files are never held in memory all at once.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff makes each byte unsigned, and %02x pads it to two digits, so
                // 0x0a becomes "0a" and the result has 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string means the file couldn't be read or MD5 was unavailable.
            return "";
        }
    }

    /**
     * 缓存大小（内部缓存 + 外部缓存），格式化后的文本，如 "1.25MB"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache folder is counted only when external storage is available.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        // The cache folders themselves are deleted as well as their contents, because deleteDir
        // removes each folder after emptying it.
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * This deletes depth-first and stops at the first child that can't be deleted, returning
     * false. A plain file is simply deleted, and null counts as success.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir == null || dir.delete();
    }

    /**
     * listFiles returns null for a plain file, and then the method falls back to that file's own
     * length.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File item : files) {
            size += item.isDirectory() ? getFolderSize(item) : item.length();
        }
        return size;
    }

    /**
     * 字节数格式化，如 512 -> "512B"，1536 -> "1.5KB"。
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024, and the first unit whose value is 1 or more is used.
        // 1,048,576 gives a megabyte count of exactly 1, which is not under 1, so the result is
        // "1MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Double.toString avoids binary expansion digits, and the value is rounded half-up to two
        // places. toPlainString prevents exponent form after trailing zeros are stripped, so 10.0
        // gives "10" and not "1E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
