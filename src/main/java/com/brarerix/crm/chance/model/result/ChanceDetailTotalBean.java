/*
 * Carries three counts for a sales opportunity as Integer fields with getters only. Each count
 * reads null when unset, and unboxing a null into an int throws NullPointerException.
 */
package com.brarerix.crm.chance.model.result;

import java.io.Serializable;

public class ChanceDetailTotalBean implements Serializable {
    private Integer contactsTotal;
    private Integer orderTotal;
    private Integer orderQuoteTotal;

    public Integer getContactsTotal() {
        return contactsTotal;
    }

    public Integer getOrderTotal() {
        return orderTotal;
    }

    public Integer getOrderQuoteTotal() {
        return orderQuoteTotal;
    }
}
