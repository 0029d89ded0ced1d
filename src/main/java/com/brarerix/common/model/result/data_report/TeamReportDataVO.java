/*
 * Holds team report data: a report type, a user count and one UserReport per person. Each
 * UserReport carries the person's identity, a ReportNum count stored as value and unit strings,
 * and a list of Item entries, each with its report id and date. UserReport and Item repeat the
 * user id, name, head url and department, and both have setters for these, so a caller can fill
 * each item from its owning UserReport. Nothing in this class copies those values automatically.
 */
package com.brarerix.common.model.result.data_report;

import java.util.List;

/**
 * 团队报告数据：报告类型、人数和每人的报告。
 */
public class TeamReportDataVO {
    private int reportType;
    /**
     * Stored independently of reports, so it need not equal reports.size().
     */
    private int userNum;
    private List<UserReport> reports;

    public int getReportType() {
        return reportType;
    }

    public int getUserNum() {
        return userNum;
    }

    public List<UserReport> getReports() {
        return reports;
    }

    public static class UserReport {
        private String userId;
        private String userName;
        private String userHeadUrl;
        private String deptName;
        /**
         * A count held as two separate strings for value and unit; nothing in the class checks it
         * against items.size().
         */
        private ReportNum reportNum;
        private List<Item> items;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public ReportNum getReportNum() {
            return reportNum;
        }

        public void setReportNum(ReportNum reportNum) {
            this.reportNum = reportNum;
        }

        /**
         * Has no setter, so the item list can change only through the returned list itself, and
         * only if that list is mutable.
         */
        public List<Item> getItems() {
            return items;
        }

        public static class ReportNum {
            private String value;
            private String unit;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * One report by this person. reportId and date are read-only, while the identity fields
         * can be set, for example copied from the enclosing UserReport.
         */
        public static class Item {
            private String reportId;
            private String userId;
            private String userName;
            private String userHeadUrl;
            private String deptName;
            private String date;

            public String getReportId() {
                return reportId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserHeadUrl() {
                return userHeadUrl;
            }

            public void setUserHeadUrl(String userHeadUrl) {
                this.userHeadUrl = userHeadUrl;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
