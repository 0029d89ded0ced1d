/*
 * Holds one key, and code that saves and reads the identity must use it.
 */
package com.brarerix.hrm;

public class HrmSharedKey {


    /**
     * 当前拥有的身份
     */
    public static final String OKR_OBJECTIVE_IDENTITY = "okr_objective_identity";

}
