/*
 * One minutes recipient, with a numeric id, a display name and a URL string, plus Lombok-generated
 * accessors.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议纪要接收人
 */
@Getter
@Setter
public class ReceiversInfo implements Serializable {
    private Long receiverId;
    private String receiverName;
    private String receiverUrl;
}
