/*
 * Holds one page of chances to pick from: the rows plus page and total counts. After creation only
 * the rows can change, through their checked flag, which keeps the selection on the row itself.
 */
package com.brarerix.crm.model.result.common;

import java.io.Serializable;
import java.util.List;

/**
 * One page of chances to choose from.
 */
public class ChanceListVO {

    private List<ListBean> list;
    private int pages;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Only the row type is Serializable, so a single row can go through Java serialization while
     * the page wrapper cannot.
     */
    public static class ListBean implements Serializable {

        private boolean checked;
        private String chanceId;
        private String chanceName;
        private String customerId;
        private String chanceBelongtoDesc;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getChanceId() {
            return chanceId;
        }

        public String getChanceName() {
            return chanceName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getChanceBelongtoDesc() {
            return chanceBelongtoDesc;
        }
    }
}
