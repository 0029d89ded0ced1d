/*
 * Request for a like action: the target id, a company id and the source of the like.
 */
package com.brarerix.common.model.request.firm;

public class AddLikeDTO {

    /**
     * 点赞来源【1：crm工作台；2：巡店选择客户时；3:拜访客户后的反馈】
     */
    private int likeType;
    /**
     * Only id has a getter; comId and likeType are set but never read in this class.
     */
    private String id;
    private String comId;

    public void setComId(String comId) {
        this.comId = comId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

}
