/*
 * Holds one page of companies for a multi-select list. The outer class carries the page count and
 * the row list. Each nested RecordsBean row carries an id, a name, a logo and two address strings,
 * along with a checked flag. Every class here is Serializable, so the whole page, rows included,
 * can be written out with Java serialization.
 */
package com.belmetec.esp.common.select_company;

import java.io.Serializable;
import java.util.List;

/**
 * 企业分页结果。
 */
public class SelectManyCompanyVO implements Serializable {
    private int pages;
    /**
     * Null until setRecords is called, so an unset list and an empty page are different states
     * here.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * 一家企业；checked 只在选择页面中使用。
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String teamName;
        private String teamLogo;
        private String teamAddress;
        private String teamBusinessAddress;
        /**
         * Defaults to false. The flag lives on the row object itself, so replacing the records
         * list also drops every selection made on the old rows.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamAddress() {
            return teamAddress;
        }

        public void setTeamAddress(String teamAddress) {
            this.teamAddress = teamAddress;
        }

        public String getTeamBusinessAddress() {
            return teamBusinessAddress;
        }

        public void setTeamBusinessAddress(String teamBusinessAddress) {
            this.teamBusinessAddress = teamBusinessAddress;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
