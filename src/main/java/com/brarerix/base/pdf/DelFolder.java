package com.brarerix.base.pdf;

import java.io.Serializable;

import lombok.Data;

/**
 * 删除文档（文件或目录）的请求参数
 */
@Data
public class DelFolder implements Serializable {
    /*部门id*/
    private Long deptId;
    /*文件名称*/
    private String fileName;
    /*文件id*/
    private String fileId;
    /*上级目录id*/
    private String folderId;
    /*层级*/
    private String hierarchy;
}
