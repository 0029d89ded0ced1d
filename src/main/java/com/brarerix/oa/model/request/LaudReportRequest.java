/*
 * Request to like or unlike one report, identified by its numeric id.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 点赞/取消点赞汇报
 */
@Getter
@Setter
public class LaudReportRequest {
    private Long reportId;
    /**
     * true 点赞，false 取消
     */
    private boolean laud;
}
