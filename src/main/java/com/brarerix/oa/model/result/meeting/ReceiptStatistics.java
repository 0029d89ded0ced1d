/*
 * Three receipt counts, for not yet replied, agreed and refused, exposed through getters only;
 * each reads 0 when unset.
 */
package com.brarerix.oa.model.result.meeting;

public class ReceiptStatistics {
    private int noReceiptNum; // 未回执人数
    private int agreeNum;//已同意人数
    private int refuseNum;// 已拒绝人数

    public int getNoReceiptNum() {
        return noReceiptNum;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public int getRefuseNum() {
        return refuseNum;
    }
}
