/*
 * Paged result of objectives, each row holding a numeric id and a name.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

public class DataOkrVO {

    private int totalCount;
    private int totalPages;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean  {

        /**
         * A primitive long, unlike the String ids in the other results, so it is never null and
         * reads 0 when unset.
         */
        private long id;
        private String objectiveName;

        public long getId() {
            return id;
        }

        public String getObjectiveName() {
            return objectiveName;
        }
    }
}
