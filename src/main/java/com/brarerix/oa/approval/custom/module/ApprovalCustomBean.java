/*
 * Holds the payload of one submitted approval: the flow id and version, the form values keyed by
 * form data id, the fixed approver nodes, the approver nodes and copy recipients picked by the
 * applicant, and the copy node. Every field has a plain getter and setter, and the class is
 * Serializable, so the whole object, nested FormValue entries included, can be written out as one
 * piece. Each list starts as an empty ArrayList, so callers can add to it without a null check
 * unless a setter puts null in its place.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalCustomBean implements Serializable {
    private String id;
    private String version;//审批流程版本
    private String formIds;//"formId(表单id)"用“,”分割,如 （33，12，45）
    /**
     * Each entry pairs a numeric form data id with its value as text, so numbers, dates or choices
     * must be turned into strings before they are added.
     */
    private List<FormValue> processFormValue = new ArrayList<>();
    private List<ApprovalProcessPersonBean> processVoList = new ArrayList<>();
    private List<ApprovalProcessPersonBean> customApprovers = new ArrayList<>(); //自选的审批流程
    private ApprovalProcessPersonBean customCopyUsers; //自选的抄送人

    //抄送人
    private ApprovalProcessPersonBean copy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFormIds() {
        return formIds;
    }

    public void setFormIds(String formIds) {
        this.formIds = formIds;
    }

    public List<FormValue> getProcessFormValue() {
        return processFormValue;
    }

    public void setProcessFormValue(List<FormValue> processFormValue) {
        this.processFormValue = processFormValue;
    }

    public List<ApprovalProcessPersonBean> getCustomApprovers() {
        return customApprovers;
    }

    public void setCustomApprovers(List<ApprovalProcessPersonBean> customApprovers) {
        this.customApprovers = customApprovers;
    }

    public ApprovalProcessPersonBean getCustomCopyUsers() {
        return customCopyUsers;
    }

    public void setCustomCopyUsers(ApprovalProcessPersonBean customCopyUsers) {
        this.customCopyUsers = customCopyUsers;
    }

    public List<ApprovalProcessPersonBean> getProcessVoList() {
        return processVoList;
    }

    public void setProcessVoList(List<ApprovalProcessPersonBean> processVoList) {
        this.processVoList = processVoList;
    }

    public ApprovalProcessPersonBean getCopy() {
        return copy;
    }

    public void setCopy(ApprovalProcessPersonBean copy) {
        this.copy = copy;
    }

    /**
     * One filled-in field; formDataId is an int that is 0 when never set, so 0 cannot be told
     * apart from an unset id.
     */
    public static class FormValue implements Serializable {
        private int formDataId;
        private String formValue;

        public int getFormDataId() {
            return formDataId;
        }

        public void setFormDataId(int formDataId) {
            this.formDataId = formDataId;
        }

        public String getFormValue() {
            return formValue;
        }

        public void setFormValue(String formValue) {
            this.formValue = formValue;
        }
    }
}
