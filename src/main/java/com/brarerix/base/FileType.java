/*
 * Lowercase file-extension strings with no leading dot, grouped by the viewing category their
 * comments name: documents, images, archives, audio, video and PowerPoint slides.
 */
package com.brarerix.base;

public interface FileType {
    /**
     * 查看文档类
     */
    String DOC = "doc";
    String DOCX = "docx";
    String XLS = "xls";
    String XLSX = "xlsx";
    String PDF = "pdf";
    String TXT = "txt";
    /**
     * 查看图片类
     */
    String PNG = "png";
    String JPG = "jpg";
    String JPEG = "jpeg";
    /**
     * 查看压缩文件类
     */
    String RAR = "rar";
    String ZIP = "zip";
    /**
     * 查看音频类
     */
    String MP3 = "mp3";
    /**
     * 查看视频类
     */
    String MP4 = "mp4";
    /**
     * 查看PPT课件
     */
    String PPT = "ppt";
    String PPTX = "pptx";
}
