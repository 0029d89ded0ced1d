package com.velvalor;

/**
 * Select state of a member or department in the pickers. The codes are the values kept in
 * selectStatus and are also used as the image level of the select icon.
 */
public enum SelectStatus {

    //未选
    SELECT(0),
    //选中
    SELECTED(1),
    //禁用
    FORBID(2);

    private final int code;

    SelectStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
