/*
 * Transfer request that extends the shared matter fields. It adds a completion type, a transfer
 * target type, a supplementary or rejection description, and host and coordinating unit lists.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.HostUnitListBean;

import java.util.List;

/**
 * 责任单位转办
 */

public class MatterTransferDTO extends BaseMatterDTO{
    //非第三方办理类型完结，必传字段 默认为1，其余为0
    private String completeType;

    //1-项目单位，2-监理单位，3-责任领导，4-责任单位，5-平台及相关职能部门
    private String transferType;
    //    补充说明/驳回说明，补齐字段通过createMatterDTO也能传过来
    private String supplementDescription;
    //企业选择
    private List<HostUnitListBean> hostUnitList;
    /**
     * Coordinating units use the same HostUnitListBean type as the host list above and are set
     * through their own setter.
     */
    private List<HostUnitListBean> coorUnitList;

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setHostUnitList(List<HostUnitListBean> hostUnitList) {
        this.hostUnitList = hostUnitList;
    }

    public void setCoorUnitList(List<HostUnitListBean> coorUnitList) {
        this.coorUnitList = coorUnitList;
    }

    public void setCompleteType(String completeType) {
        this.completeType = completeType;
    }

    public void setSupplementDescription(String supplementDescription) {
        this.supplementDescription = supplementDescription;
    }
}
