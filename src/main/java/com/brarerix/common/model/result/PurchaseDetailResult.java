/*
 * Groups the three parts of a cloud-market purchase detail, the package, team and payment
 * messages, into one Serializable object with getters and setters. Java serialization writes the
 * nested beans too, so each non-null one must itself be serializable, or writing fails with
 * NotSerializableException.
 */
package com.brarerix.common.model.result;

import com.brarerix.common.market.entity.ComboMessageBean;
import com.brarerix.common.market.entity.PayMessageBean;
import com.brarerix.common.market.entity.TeamMessageBean;

import java.io.Serializable;

/**
 * 云市场-购买详情实体Model
 */
public class PurchaseDetailResult implements Serializable{
    /**
     * Each part starts null and is handed out by reference, so changes made through a getter
     * affect this result.
     */
    private ComboMessageBean comboMessage;
    private TeamMessageBean teamMessage;
    private PayMessageBean payMessage;

    public ComboMessageBean getComboMessage() {
        return comboMessage;
    }

    public void setComboMessage(ComboMessageBean comboMessage) {
        this.comboMessage = comboMessage;
    }

    public TeamMessageBean getTeamMessage() {
        return teamMessage;
    }

    public void setTeamMessage(TeamMessageBean teamMessage) {
        this.teamMessage = teamMessage;
    }

    public PayMessageBean getPayMessage() {
        return payMessage;
    }

    public void setPayMessage(PayMessageBean payMessage) {
        this.payMessage = payMessage;
    }
}
