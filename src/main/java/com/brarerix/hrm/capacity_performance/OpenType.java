package com.brarerix.hrm.capacity_performance;

/**
 * Primitive int codes, so == comparison is exact.
 */
public interface OpenType {

    /**
     * OPEN --- 101 open 开放
     */
    int OPEN = 101;

    /**
     * CLOSE --- 102 close 关闭
     */
    int CLOSE = 102;

}
