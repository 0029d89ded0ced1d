/*
 * Payload of one government home page section, several of which HomePageDataVO holds in a list.
 * Each instance pairs a numeric type with many optional lists of row objects. Since no field has
 * an initializer, any section the payload leaves out reads as null. Only pieChartList and
 * enterpriseInspectionReport have setters, so they are the only parts code can replace after the
 * object is built; everything else is read-only.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import com.belmetec.esp.model.result.HomeServiceBannerVO;
import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitInfoStatisticItemVO;
import com.belmetec.esp.model.result.ServiceUnitUndertakeProblemStatisticItemVO;
import com.brarerix.base.model.chart.LineChartBean;
import com.brarerix.esp.model.EnterpriseInspectionReport;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * Every getter returns the stored reference, so a caller that changes a returned list changes this
 * object too.
 */
public class GovHomePageDataVO implements Serializable {
    /**
     * appHomeShuffling : [{"fileAddress":"string","shufflingId":"string"}]
     * bannerPicture : string
     * bannerPictureList : [{"name":"string","picture":"string"}]
     * dataAggregationList : [{"itemTitle":"string","itemDetailList":[{"itemValue":"string","orderNumber":"string","itemUnit":"string"}],"type":"string","itemType":0,"skip":true}]
     * enterpriseItemStaticList : [{"itemTitle":"string","itemDetailList":[{"itemTitle":"string","itemValue":"string","itemUnit":"string","color":"string","itemId":"string","itemType":0,"rate":"string"}],"itemType":0,"skip":true}]
     * isAuth : 0
     * itemOrgStaticList : [{"orgId":"string","orgName":"string","itemNumber":"string"}]
     * itemSourceList : [{"itemSource":0,"itemSourceName":"string","detailList":[{"color":"string","itemCount":0,"type":0}]}]
     * itemTrendList : [{"date":"string","title":"string","color":"string","value":"string"}]
     * itemTypeStaticList : [{"itemId":"string","itemLevel":"string","itemName":"string","lastDate":0}]
     * latestWorkNews : {"type":0,"updateUserAccount":"string","updateUserId":"string","content":"string"}
     * myResponsibleProjectList : [{"id":"string","projectName":"string","projectLogo":"string"}]
     * packageByEnterpriseList : [{"companyId":"string","companyKey":"string","companyName":"string"}]
     * pieChartList : [{"itemDetailList":[{"itemTitle":"string","itemType":0,"itemUnit":"string","itemValue":"string","color":"string"}],"itemTitle":"string","itemType":0,"satisfactionRate":"string"}]
     * projectList : [{"id":"string","projectName":"string","projectLogo":"string"}]
     * serviceCommissionerRankList : [{"deptName":"string","serviceCommissioner":"string","serviceCommissionerName":"string","serviceCommissionerRank":0}]
     * serviceRemindList : [{"itemTitle":"string","itemDetailList":[{"itemValue":"string","orderNumber":"string","itemUnit":"string"}],"type":"string","itemType":0,"skip":true}]
     * serviceUnitStatisticsList : [{"type":0,"typeName":"string","detailList":[{"itemDesc":"string","itemName":"string","itemNumber":"string","createTime":0,"itemType":0,"itemUnitName":"string"}]}]
     * serviceUnitUndertakeItemStaticList : [{"type":0,"itemName":"string","itemValue":0}]
     * studyFile : {"publisher":"string","publishTime":"string","readTotal":"string","cover":"string","fileName":"string","thumbs":"string","fileSize":"string"}
     * studyTitle : string
     * type : 1
     * wesDailyNewsVOs : [{"type":0,"updateUserAccount":"string","updateUserId":"string","content":"string"}]
     * wqtDataList : [{"itemTitle":"string","itemDetailList":[{"itemValue":"string","orderNumber":"string","itemUnit":"string"}],"type":"string","itemType":0,"skip":true}]
     */

    private String bannerPicture;
    /**
     * latestWorkNews holds one DailyDynamicVO and wesDailyNewsVOs holds a list of the same type,
     * so one item renderer fits both.
     */
    private DailyDynamicVO latestWorkNews;
    private HomeStudyFileVO studyFile;
    private String studyTitle;
    /**
     * type is a boxed Integer: writing getType() == 1 unboxes it and throws NullPointerException
     * when the field is absent. Test for null first, or use Integer.valueOf(1).equals(getType()).
     */
    private Integer type;
    /**
     * isAuth has the same boxed-null rule as type: unboxing it when the payload omits it throws
     * NullPointerException.
     */
    private Integer isAuth;
    private List<HomeBannerBean> appHomeShuffling;
    private List<HomeServiceBannerVO> bannerPictureList;
    /**
     * dataAggregationList, serviceRemindList and wqtDataList share the row type
     * DataBriefReportItemVO, so one card layout can render all three.
     */
    private List<DataBriefReportItemVO> dataAggregationList;
    private List<EnterpriseItemStaticVO> enterpriseItemStaticList;
    private List<ItemOrgStaticVO> itemOrgStaticList;
    private List<SourceChannelItemVO> itemSourceList;
    private List<LineChartBean> itemTrendList;
    private List<ProblemTypeConcludeStatisticItemVO> itemTypeStaticList;
    /**
     * myResponsibleProjectList and projectList both hold ProjectVO, so each entry in either list
     * offers the same id, name and logo.
     */
    private List<ProjectVO> myResponsibleProjectList;
    private List<CompanyVO> packageByEnterpriseList;
    /**
     * pieChartList is one of the two fields with a setter, so a caller may swap in a rebuilt list
     * after parsing. Such a list can be made from ItemDetailListBean objects built through their
     * setters.
     */
    private List<PieChartListVO> pieChartList;
    private List<ProjectVO> projectList;
    private List<ServiceCommissionerRankVO> serviceCommissionerRankList;
    private List<DataBriefReportItemVO> serviceRemindList;
    /**
     * serviceUnitStatisticsList, itemTypeStaticList and serviceUnitUndertakeItemStaticList use row
     * types from another package, and their getters hand them back exactly as stored.
     */
    private List<ServiceUnitInfoStatisticItemVO> serviceUnitStatisticsList;
    private List<ServiceUnitUndertakeProblemStatisticItemVO> serviceUnitUndertakeItemStaticList;
    private List<DailyDynamicVO> wesDailyNewsVOs;
    private List<DataBriefReportItemVO> wqtDataList;
    /**
     * 内部app首页 模块列表
     */
    private List<HomeServiceModuleChildBean> moduleList;


    /**
     * 投诉建议 需要的东西
     */
    private EnterpriseInspectionReport enterpriseInspectionReport;// 检查台账概述

    public Integer getType() {
        return type;
    }

    public Integer getIsAuth() {
        return isAuth;
    }

    public List<DataBriefReportItemVO> getDataAggregationList() {
        return dataAggregationList;
    }

    public List<DataBriefReportItemVO> getWqtDataList() {
        return wqtDataList;
    }

    public List<DataBriefReportItemVO> getServiceRemindList() {
        return serviceRemindList;
    }

    public List<CompanyVO> getPackageByEnterpriseList() {
        return packageByEnterpriseList;
    }

    public List<ProjectVO> getProjectList() {
        return projectList;
    }

    public List<EnterpriseItemStaticVO> getEnterpriseItemStaticList() {
        return enterpriseItemStaticList;
    }

    public List<ItemOrgStaticVO> getItemOrgStaticList() {
        return itemOrgStaticList;
    }

    public List<ServiceCommissionerRankVO> getServiceCommissionerRankList() {
        return serviceCommissionerRankList;
    }

    public List<DailyDynamicVO> getWesDailyNewsVOs() {
        return wesDailyNewsVOs;
    }

    public DailyDynamicVO getLatestWorkNews() {
        return latestWorkNews;
    }

    public HomeStudyFileVO getStudyFile() {
        return studyFile;
    }

    public String getBannerPicture() {
        return bannerPicture;
    }

    public String getStudyTitle() {
        return studyTitle;
    }

    public List<SourceChannelItemVO> getItemSourceList() {
        return itemSourceList;
    }

    public List<PieChartListVO> getPieChartList() {
        return pieChartList;
    }

    public List<HomeServiceBannerVO> getBannerPictureList() {
        return bannerPictureList;
    }

    /**
     * Stores the passed reference without copying it, so later changes to that list show through
     * getPieChartList.
     */
    public void setPieChartList(List<PieChartListVO> pieChartList) {
        this.pieChartList = pieChartList;
    }

    public List<ServiceUnitInfoStatisticItemVO> getServiceUnitStatisticsList() {
        return serviceUnitStatisticsList;
    }

    public List<ProjectVO> getMyResponsibleProjectList() {
        return myResponsibleProjectList;
    }

    public List<LineChartBean> getItemTrendList() {
        return itemTrendList;
    }

    public List<ProblemTypeConcludeStatisticItemVO> getItemTypeStaticList() {
        return itemTypeStaticList;
    }

    public List<ServiceUnitUndertakeProblemStatisticItemVO> getServiceUnitUndertakeItemStaticList() {
        return serviceUnitUndertakeItemStaticList;
    }

    public List<HomeBannerBean> getAppHomeShuffling() {
        return appHomeShuffling;
    }

    public List<HomeServiceModuleChildBean> getModuleList() {
        return moduleList;
    }

    public EnterpriseInspectionReport getEnterpriseInspectionReport() {
        return enterpriseInspectionReport;
    }

    /**
     * Stores the given report as is; passing null clears it, and getEnterpriseInspectionReport
     * then returns null.
     */
    public void setEnterpriseInspectionReport(EnterpriseInspectionReport enterpriseInspectionReport) {
        this.enterpriseInspectionReport = enterpriseInspectionReport;
    }

}
