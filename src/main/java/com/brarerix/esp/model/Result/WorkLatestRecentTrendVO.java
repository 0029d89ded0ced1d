/*
 * Holds the recent-trend payload: a list of modules, each with a name, a code and integer
 * time-type codes, plus chart rows reused from WorkLatestChartListBean, so the same multi-type row
 * handling applies to them.
 */
package com.brarerix.esp.model.Result;

import java.util.List;

/**
 * 最近趋势
 */
public class WorkLatestRecentTrendVO {

    private List<ModuleListBean> moduleList;
    private List<WorkLatestChartListBean> dataChartList;


    public List<WorkLatestChartListBean> getDataChartList() {
        return dataChartList;
    }

    public List<ModuleListBean> getModuleList() {
        return moduleList;
    }

    public static class ModuleListBean {
        private String moduleName;
        private String moduleCode;
        private List<Integer>  timeTypeList;

        public String getModuleCode() {
            return moduleCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public List<Integer> getTimeTypeList() {
            return timeTypeList;
        }
    }
}
