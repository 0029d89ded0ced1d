/*
 * One page of task logs whose entries are groups. Each ListBean pairs a time-axis label string
 * with the list of log records under it. Each LogVOSBean holds the author, time, content and
 * progress text, and all fields are read-only.
 */
package com.brarerix.common.model.result.task;

import java.util.List;

/**
 * 任务日志的分页列表（按日期分组）。
 */
public class TaskLogListVO {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The grouping label; the class does not check that the records' createTime values match
         * it.
         */
        private String logTimeShaft;
        /**
         * May be null or empty for a group, so check it before iterating.
         */
        private List<LogVOSBean> logVOS;

        public String getLogTimeShaft() {
            return logTimeShaft;
        }

        public List<LogVOSBean> getLogVOS() {
            return logVOS;
        }

        public static class LogVOSBean {
            private String createByName;
            private String createByHeadUrl;
            private String createTime;
            private String content;
            private String progressContent;

            public String getCreateByName() {
                return createByName;
            }

            public String getCreateByHeadUrl() {
                return createByHeadUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getProgressContent() {
                return progressContent;
            }
        }
    }
}
