/*
 * Request body carrying only the invitation record id, as a string.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 同意加入团队邀请：邀请记录 id
 */
@Data
public class AgreeIdDTO {
    private String id;
}
