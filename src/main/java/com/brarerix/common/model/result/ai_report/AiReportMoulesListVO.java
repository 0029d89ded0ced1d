/*
 * Groups module settings into three lists under the crm, hrm and oa names, each holding
 * AiReportCustomSettingBean.AiReportModulesBean entries.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

public class AiReportMoulesListVO {

    /**
     * None of the three lists has an initial value, so a getter returns null until its setter
     * runs; each setter stores the given list reference, so later changes to that list show
     * through here.
     */
    private List<AiReportCustomSettingBean.AiReportModulesBean> crmModules;
    private List<AiReportCustomSettingBean.AiReportModulesBean> hrmModules;
    private List<AiReportCustomSettingBean.AiReportModulesBean> oaModules;

    public List<AiReportCustomSettingBean.AiReportModulesBean> getCrmModules() {
        return crmModules;
    }

    public void setCrmModules(List<AiReportCustomSettingBean.AiReportModulesBean> crmModules) {
        this.crmModules = crmModules;
    }

    public List<AiReportCustomSettingBean.AiReportModulesBean> getHrmModules() {
        return hrmModules;
    }

    public void setHrmModules(List<AiReportCustomSettingBean.AiReportModulesBean> hrmModules) {
        this.hrmModules = hrmModules;
    }

    public List<AiReportCustomSettingBean.AiReportModulesBean> getOaModules() {
        return oaModules;
    }

    public void setOaModules(List<AiReportCustomSettingBean.AiReportModulesBean> oaModules) {
        this.oaModules = oaModules;
    }
}
