/*
 * Request body that changes one position's state: id picks the position, while status and
 * isDeleted carry the new open or closed state or the delete flag, all held as strings.
 */
package com.brarerix.hrm.model.request;

/**
 * 修改职务状态（开启、关闭、删除）
 */
public class PositionStatusChangeDTO {

    /**
     * 职务id
     */
    private String id;
    /**
     * 职务状态
     */
    private String status;
    /**
     * 是否删除
     */
    private String isDeleted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
