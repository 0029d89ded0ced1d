/*
 * Holds a name, a pic string and a list of report strings, each with a plain getter and setter.
 */
package com.brarerix.common.model.result.ai_report;

import java.util.List;

public class WorkReportListBean {
    private String name;
    private String pic;
    private List<String> reports;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getReports() {
        return reports;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Stores the caller's list itself, so changes made to it afterwards are visible through
     * getReports.
     */
    public void setReports(List<String> reports) {
        this.reports = reports;
    }
}
