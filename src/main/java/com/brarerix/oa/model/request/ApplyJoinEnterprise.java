/*
 * Request for a paged message query: message type, page number and sort order, settable but not
 * readable in this class.
 */
package com.brarerix.oa.model.request;

public class ApplyJoinEnterprise {

    private String msgType;
    private int pageNum;
    private String sort;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
