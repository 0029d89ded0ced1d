/*
 * Request body for submitting or updating a service evaluation: the item id, one detail row per
 * department, and optional picture and attachment lists. The submit screen builds the detail rows
 * by converting its displayed beans into EvaluationDetailBean through a Gson string round-trip.
 * The nested bean's field names must therefore match the result-side detail bean, or values are
 * lost in the conversion.
 */
package com.belmetec.esp.depend.company.evaluate.model.requst;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class SubmitServiceEvaluationDTO {
    private String itemId;

    /**
     * Per-department ratings. Each row's starLevel and evaluationContent hold whatever the user
     * last edited on screen.
     */
    private List<EvaluationDetailBean> evaluateDetailList;
    /**
     * The picture and attachment lists are set only when the file view has entries, so either can
     * stay null in the request.
     */
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public List<EvaluationDetailBean> getEvaluateDetailList() {
        return evaluateDetailList;
    }

    public void setEvaluateDetailList(List<EvaluationDetailBean> evaluateDetailList) {
        this.evaluateDetailList = evaluateDetailList;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * One department's rating. starLevel receives 3, 2 or 1 from the adapter's three rating
     * options. An isHostDepartment of 1 marks the host department, and any other value marks an
     * assisting one.
     */
    public static class EvaluationDetailBean {
        private String id;
        private String departmentId;
        private String departmentName;
        private String departmentTeamId;
        private int starLevel;
        private String evaluationContent;
        private int isHostDepartment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentTeamId() {
            return departmentTeamId;
        }

        public void setDepartmentTeamId(String departmentTeamId) {
            this.departmentTeamId = departmentTeamId;
        }
    }
}
