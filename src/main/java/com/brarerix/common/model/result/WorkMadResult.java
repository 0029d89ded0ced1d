/*
 * Holds one user's workload entry, with avatar URL, name, user ID and workload amount, all of it
 * read-only.
 */
package com.brarerix.common.model.result;

import java.math.BigDecimal;

public class WorkMadResult {

    private String userHeadUrl; //头像
    private String userName; //用户名称
    private Long userId;// 用户id
    private BigDecimal workTime;//工作量

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public Long getUserId()
    {
        return userId;
    }

    /**
     * BigDecimal keeps the workload as an exact decimal, with no float rounding.
     */
    public BigDecimal getWorkTime()
    {
        return workTime;
    }
}
