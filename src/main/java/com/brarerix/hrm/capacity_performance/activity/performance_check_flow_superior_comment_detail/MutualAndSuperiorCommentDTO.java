/*
 * Serializable request criteria with Lombok-generated accessors; it travels to the detail screen
 * as an intent extra and is posted to the server.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import java.io.Serializable;

import lombok.Data;

@Data
public class MutualAndSuperiorCommentDTO implements Serializable {
    private Long assessGroupId;

    private Long assessId;

    private Long joinUser;

    private Long normId;
}
