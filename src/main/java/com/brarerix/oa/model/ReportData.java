/*
 * Read-only report section: a title plus a list of name, unit and value entries, all held as
 * strings.
 */
package com.brarerix.oa.model;

import java.util.ArrayList;
import java.util.List;

public class ReportData {
    private String title ;
    /**
     * Starts as an empty list, so a fresh instance has no items rather than a null list.
     */
    private List<ReportDataChild> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<ReportDataChild> getItems() {
        return items;
    }

    /**
     * Static nested, so entries can exist without an enclosing ReportData instance.
     */
    public static class ReportDataChild {
        private String name ;
        private String  unit;
        private String value;

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }
    }
}
