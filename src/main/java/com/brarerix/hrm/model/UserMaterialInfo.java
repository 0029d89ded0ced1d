/*
 * Holds a member's document materials, one string per document plus the owning user id, with plain
 * serializable getters and setters. The class does not define what each string holds; each value
 * is stored and returned unchanged.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserMaterialInfo implements Serializable {

    /**
     * Ties the materials to a member; no check requires it to be set before the other fields.
     */
    private String userId;
    /**
     * 身份证人像面
     */
    private String idCardFace;
    /**
     * 身份证国徽面
     */
    private String idCardNationalEmblem;
    /**
     * 员工照片
     */
    private String staffPhotos;
    /**
     * 离职证明
     */
    private String previousCompanyResignationCertificate;
    /**
     * 学位证
     */
    private String degreeCertificate;
    /**
     * 毕业证
     */
    private String diploma;

    public String getDegreeCertificate() {
        return degreeCertificate;
    }

    public String getDiploma() {
        return diploma;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public String getIdCardNationalEmblem() {
        return idCardNationalEmblem;
    }

    public String getPreviousCompanyResignationCertificate() {
        return previousCompanyResignationCertificate;
    }

    public String getStaffPhotos() {
        return staffPhotos;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter overwrites its field with no null, empty or format check, so passing null clears
     * the stored value.
     */
    public void setDegreeCertificate(String degreeCertificate) {
        this.degreeCertificate = degreeCertificate;
    }

    public void setDiploma(String diploma) {
        this.diploma = diploma;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace;
    }

    public void setIdCardNationalEmblem(String idCardNationalEmblem) {
        this.idCardNationalEmblem = idCardNationalEmblem;
    }

    public void setPreviousCompanyResignationCertificate(String previousCompanyResignationCertificate) {
        this.previousCompanyResignationCertificate = previousCompanyResignationCertificate;
    }

    public void setStaffPhotos(String staffPhotos) {
        this.staffPhotos = staffPhotos;
    }

    /**
     * Changing the user id does not reset document fields already set.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
