/*
 * Holds a paged result: a total page count and a list of rows, where each row joins plan columns
 * with task and node columns, all kept as plain strings. Both classes declare only getters and no
 * setters or constructors, so values have to reach the fields by means other than these methods.
 */
package com.brarerix.oa.model.request.report;

import java.util.ArrayList;
import java.util.List;

public class RelatedListVO {
    /**
     * totalPage is a primitive int, so it reads 0 when it was never filled in.
     */
    private int totalPage;
    /**
     * The list starts empty rather than null, so getList does not return null unless something
     * replaces the field; callers can iterate it at once even when no rows arrived.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each row repeats the four plan columns of RelatedPlanVO and adds task and node columns; ids
     * and nodeCompletion are strings too, so any numeric use needs parsing by the caller.
     */
    public static class ListBean {
        private String planId;
        private String planName;
        private String targetPeriod;
        private String createByName;
        private String taskTitle;
        private String taskId;
        private String createByDesc;
        private String taskDegreeDesc;
        private String nodeName;
        private String nodeId;
        private String nodeProportionName;
        private String nodeFunctionaryName;
        private String nodeCompletion;

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getTargetPeriod() {
            return targetPeriod;
        }

        public String getCreateByName() {
            return createByName;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getCreateByDesc() {
            return createByDesc;
        }

        public String getTaskDegreeDesc() {
            return taskDegreeDesc;
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getNodeProportionName() {
            return nodeProportionName;
        }

        public String getNodeFunctionaryName() {
            return nodeFunctionaryName;
        }

        public String getNodeCompletion() {
            return nodeCompletion;
        }
    }
}
