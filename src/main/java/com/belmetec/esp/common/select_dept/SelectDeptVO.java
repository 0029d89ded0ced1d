/*
 * Page of departments returned by the list request: the total count, the number of pages and the
 * department items. DeptBean is Serializable so that a single item can be passed through an
 * Intent.
 */
package com.belmetec.esp.common.select_dept;

import java.io.Serializable;
import java.util.List;

public class SelectDeptVO implements Serializable {

    private int total;
    /**
     * Page count. The activity keeps load-more on only while its current page is below this value.
     */
    private int pages;
    private List<DeptBean> list;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<DeptBean> getList() {
        return list;
    }

    public static class DeptBean implements Serializable {
        /**
         * Selection state held on the item itself. The activity toggles it and the adapter draws
         * the check icon from it.
         */
        private boolean checked;

        private int isHostDepartment;
        private String orgId;
        private String orgName;
        private String teamId;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getIsHostDepartment() {
            return isHostDepartment;
        }

        public void setIsHostDepartment(int isHostDepartment) {
            this.isHostDepartment = isHostDepartment;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTeamId() {
            return teamId;
        }
    }
}
