/*
 * Three-level region tree for search filters, in which a province holds a list of cities and each
 * city holds a list of districts. Each level has its own selection flag. The flag is named checked
 * on the province and check on the two lower levels, so code walking the tree must use the
 * matching getter at each level.
 */
package com.brarerix.common.firm.firm_search;

import java.util.List;

/**
 * 地区选项：省，下含市（ChildsBeanX），市下含区（ChildsBean）。
 */
public class ProvinceModelBean {
    private int id;
    private String name;
    private boolean checked;
    /**
     * Has no initial value, so it is null until setAreas is called.
     */
    private List<ChildsBeanX> childs;

    /**
     * Leaves name and childs null.
     */
    public ProvinceModelBean() {
    }

    /**
     * Builds a province without children; childs stays null here as well.
     */
    public ProvinceModelBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ChildsBeanX> getChilds() {
        return childs;
    }

    /**
     * 以名称的另一种叫法设置（如“全部区域”“附近”）。
     */
    public void setAreaName(String areaName) {
        // Writes the same field as setName, so whichever of the two is called last wins.
        this.name = areaName;
    }

    /**
     * 设置下级地区。
     */
    public void setAreas(List<ChildsBeanX> areas) {
        // Stores the list itself, not a copy, so later changes the caller makes to it show up
        // here.
        this.childs = areas;
    }

    public static class ChildsBeanX {
        private int id;
        private String name;
        private boolean check;
        /**
         * No setter or constructor in this class assigns it.
         */
        private List<ChildsBean> childs;

        public ChildsBeanX() {
        }

        public ChildsBeanX(int id, String name, boolean check) {
            this.id = id;
            this.name = name;
            this.check = check;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        /**
         * Leaf of the tree. It has no child list, and id and name have no setters, so only check
         * can change after it is built.
         */
        public static class ChildsBean {
            private int id;
            private String name;
            private boolean check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
