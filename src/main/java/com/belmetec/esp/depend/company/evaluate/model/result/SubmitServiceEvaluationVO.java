/*
 * Carries one evaluation ready to submit: an item title plus a list of per-department entries,
 * each with a star level and free text. The setter keeps the caller's list reference, so later
 * edits to that list show through the getter.
 */
package com.belmetec.esp.depend.company.evaluate.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 待提交的服务评价：事项标题与评价项。
 */
public class SubmitServiceEvaluationVO implements Serializable {
    private String itemTitle;
    /**
     * Null until set, so readers must check for null before iterating as well as handling an empty
     * list.
     */
    private List<EvaluationDetailBean> evaluationDetailList;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public List<EvaluationDetailBean> getEvaluationDetailList() {
        return evaluationDetailList;
    }

    public void setEvaluationDetailList(List<EvaluationDetailBean> evaluationDetailList) {
        this.evaluationDetailList = evaluationDetailList;
    }

    /**
     * 对一个单位的评价。isHostDepartment 为 1 时是主办单位。
     */
    public static class EvaluationDetailBean implements Serializable {
        private String departmentName;
        /**
         * Stored as an int, so it is 0 when never set.
         */
        private int isHostDepartment;
        /**
         * The setter stores any int as given; it is 0 when never set.
         */
        private int starLevel;
        private String evaluationContent;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getIsHostDepartment() {
            return isHostDepartment;
        }

        public void setIsHostDepartment(int isHostDepartment) {
            this.isHostDepartment = isHostDepartment;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public void setEvaluationContent(String evaluationContent) {
            this.evaluationContent = evaluationContent;
        }
    }
}
