/*
 * Carries the member name and the package time-out string, readable through getters only.
 */
package com.brarerix.common.marketnew.memeber;

/**
 * 团队当前的会员信息。
 */
public class QueryResult {
    private String memberName;
    private String comboTimeOut;

    public String getMemberName() {
        return memberName;
    }

    public String getComboTimeOut() {
        return comboTimeOut;
    }
}
