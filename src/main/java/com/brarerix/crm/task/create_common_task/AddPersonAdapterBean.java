package com.brarerix.crm.task.create_common_task;

/**
 * A cell of a row of people: a person, the empty "add" cell, or the "more" cell that shows how
 * many there are.
 */
public class AddPersonAdapterBean {

    private Long userId;
    private String userName;
    private String iconUrl;
    private boolean empty;
    private boolean more;
    private int size;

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
}
