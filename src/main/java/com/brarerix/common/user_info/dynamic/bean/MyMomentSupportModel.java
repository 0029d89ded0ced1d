package com.brarerix.common.user_info.dynamic.bean;

/**
 * 动态点赞或取消点赞的参数。
 */
public class MyMomentSupportModel {
    private long id;
    private int operationType; // 操作类型：点赞或取消

    public MyMomentSupportModel(long id, int operationType) {
        this.id = id;
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }
}
