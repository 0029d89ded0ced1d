/*
 * Integer codes for conversation kinds; the values skip 2, so they aren't consecutive indexes.
 */
package com.brarerix.esp.ui.home;

public class IMConstant {

    /**
     * 私聊
     */
    public static final int PRIVATE = 1;

    /**
     * 群聊
     */
    public static final int GROUP = 3;
}
