/*
 * Request for a paged work-notice query: message type, page number, subtype and company id, with
 * setters only.
 */
package com.brarerix.oa.model.request;

public class WorkInform {

    private String msgType;
    private int pageNum;
    private int msgSubType;
    /**
     * Primitive long, so a request whose company is never set holds 0 rather than null.
     */
    private long  companyId;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setMsgSubType(int msgSubType) {
        this.msgSubType = msgSubType;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }
}
