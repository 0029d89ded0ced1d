/*
 * Lists group event kinds, each with an integer code from 1 to 16 and a Chinese label.
 */
package com.brarerix.oa.chat;

public enum GroupMessageTypeEnum {

    CREATE_GROUP(1, "创建群"),
    SET_ADMIN(2, "设置管理员"),
    CANCEL_ADMIN(3, "取消管理员"),
    ALL_MUTE(4, "全员禁言"),
    CANCEL_ALL_MUTE(5, "解除全员禁言"),
    TRANSFER_GROUP_MANAGER(6, "群主转让"),
    UPDATE_GROUP_NAME(7, "修改群名称"),
    UPDATE_GROUP_URL(8, "修改群头像"),
    DISMISS_GROUP(9, "解散普通群组"),
    QUIT_GROUP(10, "退出群组"),
    REMOVE_GROUP(11, "被移除群组"),
    JOIN_GROUP(12, "加入群聊"),
    OPEN_GROUP_AUTHENTICATION(13, "开启群认证"),
    CLOSE_GROUP_AUTHENTICATION(14, "关闭群认证"),
    DISMISS_COMPANY_GROUP_(15, "解散公司群组"),
    DISMISS_DEPT_GROUP_(16, "解散部门群组");
    private int code;

    private String msg;

    GroupMessageTypeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this setter and setMsg change the code or
     * label for every user of that constant in the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
