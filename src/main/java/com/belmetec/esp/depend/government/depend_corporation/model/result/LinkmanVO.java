/*
 * One page of company contacts: pages is the page count and records the rows, each row being a
 * LeaderBean extended with a phone number.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.result;

import com.brarerix.common.model.result.firm.LeaderBean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业联系人分页结果。
 */
public class LinkmanVO implements Serializable {
    private int pages;
    private List<LinkmanBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<LinkmanBean> getRecords() {
        return records;
    }

    public void setRecords(List<LinkmanBean> records) {
        this.records = records;
    }

    /**
     * Inherits every field of LeaderBean and only adds userPhone; it also declares Serializable
     * itself.
     */
    public static class LinkmanBean extends LeaderBean implements Serializable {
        private String userPhone;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
