/*
 * Holds one benefit description, fixed by the constructor and afterward only read.
 */
package com.brarerix.common.market.entity;

/**
 * 会员专属权益的一行说明。
 */
public class VipExclusiveEntity {
    private String desc;

    public VipExclusiveEntity(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
