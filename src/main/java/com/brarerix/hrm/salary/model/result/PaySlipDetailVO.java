/*
 * Describes one employee's pay slip: record and user ids, name, avatar, gross pay as a string,
 * confirmation state, an important notice with its on/off switch, and the list of itemized values.
 */
package com.brarerix.hrm.salary.model.result;

import com.brarerix.hrm.salary.model.PaySlipDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PaySlipDetailVO {
    /**
     * 用户工资id
     */
    private String id;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户头像
     */
    private String userHeadUrl;

    /**
     * 应发工资
     */
    private String shouldSalary;

    /**
     * 重要提醒开关:true：开启false：关闭
     */
    private boolean warmPromptSwitch;

    /**
     * Starts as an empty list and has no setter, so items are added through the list that
     * getUserItemValueList returns.
     */
    private List<PaySlipDetailBean> userItemValueList = new ArrayList<>();

    /**
     * 是否确认:1已确认0未确认
     */
    private Integer isConfirm;

    /**
     * 重要通知
     */
    private String warmPrompt;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getShouldSalary() {
        return shouldSalary;
    }

    /**
     * Returns 1 for confirmed, 0 for unconfirmed, or null when never set.
     */
    public Integer getIsConfirm() {
        return isConfirm;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    /**
     * The switch defaults to false and is set independently of the notice text.
     */
    public boolean isWarmPromptSwitch() {
        return warmPromptSwitch;
    }

    public void setWarmPromptSwitch(boolean warmPromptSwitch) {
        this.warmPromptSwitch = warmPromptSwitch;
    }

    public List<PaySlipDetailBean> getUserItemValueList() {
        return userItemValueList;
    }
}
