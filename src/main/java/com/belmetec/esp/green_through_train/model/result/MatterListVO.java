/*
 * Holds one page of matter summaries, together with the paging numbers page, limit, total and
 * pages. Each ListEntity keeps a subset of the fields in the detail type, with the same
 * int-versus-String split.
 */
package com.belmetec.esp.green_through_train.model.result;

import java.util.List;

public class MatterListVO {
    private int page;
    private int total;
    private int limit;
    /**
     * Stored as given, not derived from total and limit, so nothing checks that, say, total 45
     * with limit 10 gives 5 pages.
     */
    private int pages;
    private List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPages() {
        return pages;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One row of the list. Its primitive ints read as 0 when absent, just as in the detail type.
     */
    public static class ListEntity {

        private String id;
        private String questionTypeId;
        private int feedbackChannel;

        private String title;
        private String description;
        private String problemName;
        private String teamName;
        private int isFinish;

        private String createTime;
        private String updateTime;
        private String processTime;
        public String getId() {
            return id;
        }

        public int getFeedbackChannel() {
            return feedbackChannel;
        }

        public String getQuestionTypeId() {
            return questionTypeId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getProblemName() {
            return problemName;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getProcessTime() {
            return processTime;
        }
    }
}
