/*
 * Carries a team's isAttention and isDeleted flags with its statusList of TeamBean entries, each
 * readable and writable.
 */
package com.brarerix.common.model.result.firm;

import java.io.Serializable;
import java.util.List;

public class FirmTeamVO implements Serializable {

    /**
     * Both flags are primitive ints, so values absent from the source read as 0; Java
     * serialization of this object also needs every TeamBean in statusList to be serializable.
     */
    private int isAttention;
    private int isDeleted;
    private List<TeamBean> statusList;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public List<TeamBean> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<TeamBean> statusList) {
        this.statusList = statusList;
    }

}
