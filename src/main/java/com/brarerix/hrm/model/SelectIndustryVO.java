/*
 * A titled group of selectable entries, each a name with a Boolean selection flag; both levels
 * have getters and setters.
 */
package com.brarerix.hrm.model;

import java.util.List;

public class SelectIndustryVO {


    private String title;
    private List<SelectIndustryList> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SelectIndustryList> getList() {
        return list;
    }

    public void setList(List<SelectIndustryList> list) {
        this.list = list;
    }

    public static class SelectIndustryList {
        private Boolean isSeclect;
        private String name;

        /**
         * The accessors are named getSeclect and setSeclect, so bean tools see a property called
         * seclect. The Boolean may be null, and unboxing it in a condition throws
         * NullPointerException.
         */
        public Boolean getSeclect() {
            return isSeclect;
        }

        public void setSeclect(Boolean seclect) {
            isSeclect = seclect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
