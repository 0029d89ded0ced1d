/*
 * Every field, including the sender id and createTime, is kept as the received string.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

/**
 * 一条工资条消息：发送人 userId、头像 userHeadUrl，工资条名 salaryName
 */
@Data
public class SalaryMsgResultVO {
    private String userId;
    private String userHeadUrl;
    private String salaryName;
    private String createTime;
}
