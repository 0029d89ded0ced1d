/*
 * One entry in an asset's track list: an id, text describing an operation, and the operation time
 * kept as a string. It is a plain Serializable holder with no logic, so it can be serialized as
 * part of AssertDetailBean.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import java.io.Serializable;

public class AssetTrack implements Serializable{

    private long id;
    private String operateContent;
    private String operateTime;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOperateTime() {
        return operateTime;
    }
}
