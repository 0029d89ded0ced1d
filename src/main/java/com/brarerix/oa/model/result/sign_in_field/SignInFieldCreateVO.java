/*
 * Wraps one string id that callers can read through getId but cannot set.
 */
package com.brarerix.oa.model.result.sign_in_field;

public class SignInFieldCreateVO {
    //签到id
    private String id;//String类型

    public String getId() {
        return id;
    }
}
