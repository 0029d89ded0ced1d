/*
 * Mutable holder of a review type, a comId and content, linked to the work circle as its own note
 * says. It can be built empty and filled through setters, or filled in one constructor call.
 */
package com.brarerix.common.model.firm;

public class FirmMomentDetailModel {
//    传入扩展参数，关联工作圈

    private int revirwsType;
    private String comId;
    private String content;

    /**
     * The empty constructor leaves revirwsType at 0 and both strings null.
     */
    public FirmMomentDetailModel() {
    }

    public FirmMomentDetailModel(int revirwsType, String comId, String content) {
        this.revirwsType = revirwsType;
        this.comId = comId;
        this.content = content;
    }

    public void setRevirwsType(int revirwsType) {
        this.revirwsType = revirwsType;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRevirwsType() {
        return revirwsType;
    }

    public String getComId() {
        return comId;
    }

    public String getContent() {
        return content;
    }
}
