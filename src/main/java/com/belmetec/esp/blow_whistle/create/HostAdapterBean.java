/*
 * Serializable row holding one selected area, as a team id and name, along with its department
 * list and the unit text that the host adapter shows. The adapter reads only teamName and
 * unitTitle; the id and the department list are not read there.
 */
package com.belmetec.esp.blow_whistle.create;

import com.belmetec.esp.blow_whistle.model.HostUnitListBean;

import java.io.Serializable;
import java.util.List;

public class HostAdapterBean implements Serializable {
    private String teamId;
    private String teamName;
    private List<HostUnitListBean> itemDeptList;
    private String unitTitle;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setItemDeptList(List<HostUnitListBean> itemDeptList) {
        this.itemDeptList = itemDeptList;
    }

    public void setUnitTitle(String unitTitle) {
        this.unitTitle = unitTitle;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public List<HostUnitListBean> getItemDeptList() {
        return itemDeptList;
    }

    public String getUnitTitle() {
        return unitTitle;
    }
}
