/*
 * Holds an announcement's name and content text as an approval request, filled only through its
 * two setters.
 */
package com.brarerix.oa.model.request.approval;

public class AddCommonDTO extends BaseAddApproveDTO {

    //公告名称
    private String commonName;
    //公告内容
    private String commonContent;

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCommonContent(String commonContent) {
        this.commonContent = commonContent;
    }
}
