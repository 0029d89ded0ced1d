/*
 * One person shown in a report context: id, name and avatar. It is used for report receivers and
 * also for template scope and administrator lists. Lombok provides accessors, and two constructors
 * allow empty or filled creation.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报的接收人（也用于模板的可见范围、管理员）
 */
@Getter
@Setter
public class ReceiverBean implements Serializable {
    /**
     * A boxed Long, so an unset receiver has a null id rather than 0.
     */
    private Long receiverId;
    private String receiverName;
    private String receiverHeadUrl;

    public ReceiverBean() {
    }

    /**
     * Fills all three fields. Passing a null receiverHeadUrl is allowed and simply leaves the
     * avatar unset.
     */
    public ReceiverBean(Long receiverId, String receiverName, String receiverHeadUrl) {
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.receiverHeadUrl = receiverHeadUrl;
    }
}
