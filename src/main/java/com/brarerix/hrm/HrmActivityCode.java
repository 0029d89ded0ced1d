/*
 * Holds request codes for OKR screens as int constants numbered from 10001.
 */
package com.brarerix.hrm;

public class HrmActivityCode {

    /**
     * The codes are plain literals, so a result is matched by comparing its request code with
     * these values, and a new code needs a number not already used here.
     */
    public static final int REQUEST_CODE_HRM_OKR1 = 10001;
    public static final int REQUEST_CODE_HRM_OKR2 = 10002;
    public static final int REQUEST_CODE_HRM_OKR3 = 10003;
    public static final int REQUEST_CODE_HRM_OKR4 = 10004;
    public static final int REQUEST_CODE_HRM_OKR5 = 10005;
    public static final int REQUEST_CODE_HRM_OKR6 = 10006;
    public static final int REQUEST_CODE_HRM_OKR7 = 10007;
    public static final int REQUEST_CODE_HRM_OKR8 = 10008;
    public static final int REQUEST_CODE_HRM_OKR9 = 10009;
    public static final int REQUEST_CODE_HRM_OKR10 = 100010;
    public static final int REQUEST_CODE_HRM_OKR11 = 10011;
    public static final int REQUEST_CODE_HRM_OKR12 = 10012;
    public static final int REQUEST_CODE_HRM_OKR13 = 10013;
    public static final int REQUEST_CODE_HRM_OKR14 = 10014;
    public static final int REQUEST_CODE_HRM_OKR15 = 10015;
}
