/*
 * Adds to the shared matter fields two HostUnitListBean lists, hostUnitList and coorUnitList, so
 * the same unit type serves both roles; each list is stored as given.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.HostUnitListBean;

import java.util.List;

public class MatterAssignDTO extends BaseMatterDTO{
    private List<HostUnitListBean> hostUnitList;
    private List<HostUnitListBean> coorUnitList;

    public void setHostUnitList(List<HostUnitListBean> hostUnitList) {
        this.hostUnitList = hostUnitList;
    }

    public void setCoorUnitList(List<HostUnitListBean> coorUnitList) {
        this.coorUnitList = coorUnitList;
    }

}
