/*
 * Distribution request carrying an item id, a remark and a CrossTeamUserBean receiver list that
 * allows several handlers at once; it does not extend BaseMatterDTO.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;

import java.util.List;

public class MatterDistributionDTO {
    private String itemId;
    private String remark;

    //支持选择多个经办人
    private List<CrossTeamUserBean> receiveList;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReceiveList(List<CrossTeamUserBean> receiveList) {
        this.receiveList = receiveList;
    }
}
