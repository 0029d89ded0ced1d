/*
 * Carries only the matter id, settable but not readable from outside the class.
 */
package com.belmetec.esp.green_through_train.model.request;

/**
 * description:过车事项详情入参
 */
public class MatterDetailDTO {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
