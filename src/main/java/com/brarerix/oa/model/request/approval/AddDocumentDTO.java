/*
 * Extends BaseAddApproveDTO with the file name and content of a document approval, set through
 * setters that have no matching getters.
 */
package com.brarerix.oa.model.request.approval;

/**
 * des：添加文件审批请求参数
 */
public class AddDocumentDTO extends BaseAddApproveDTO {

    //文件名称
    private String fileName;
    //文件内容
    private String fileContent;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
