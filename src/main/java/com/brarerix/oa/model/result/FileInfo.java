/*
 * Serializable holder for one notice attachment: file name, download URL and size, with getters
 * and setters generated by Lombok.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告附件
 */
@Getter
@Setter
public class FileInfo implements Serializable {
    private String fileName;
    private String fileUrl;
    private Long fileSize;
}
