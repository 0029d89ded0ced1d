package com.brarerix.common.relevance_team;

/**
 * 操作结果 类型
 */
public interface OperationType {

    /**
     * 待处理
     */
    int WAIT = 0;

    /**
     * 同意
     */
    int AGREE = 1;

    /**
     * 拒绝
     */
    int REFUSE = 2;

}
