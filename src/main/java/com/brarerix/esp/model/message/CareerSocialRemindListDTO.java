/*
 * Paged query body; recommendType is a plain int that defaults to 0.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 职场社交提醒列表查询参数
 */
@Data
public class CareerSocialRemindListDTO {
    private int pageNum;
    private int pageSize;
    private int recommendType;
}
