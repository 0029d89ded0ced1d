package com.brarerix.common.task.task_create;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * 任务/计划的人员格子：人员、添加按钮（empty）或“更多”（more）。
 */
public class TakerAdapterBean implements Serializable {
    private Long userId;
    private String userName;
    private String iconUrl;
    private boolean empty;
    private boolean more;
    private int size;

    public TakerAdapterBean() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public TakerAdapterBean(String userName, String iconUrl, String userId) {
        this.userName = userName;
        this.iconUrl = iconUrl;
        this.userId = TextUtils.isEmpty(userId) ? null : Long.valueOf(userId);
    }
}
