/*
 * Request payload for creating a legwork record: company and creator ids, a date, coordinates and
 * site text, a remark, a visited object with its id, image and file attachment lists, and a
 * push-user string. Each of its twelve fields is filled through its own setter, and callOnObjectId
 * is the one value that can be read back through this class.
 */
package com.brarerix.oa.model.request.sign_in_field;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class SignInFieldCreateDTO {


    private Long companyId;
    private Long createBy;
    /**
     * legworkDate is a boxed Long, so it stays null until set; this class fixes no unit for it.
     */
    private Long legworkDate;
    /**
     * Longitude and latitude are kept as strings, so they carry whatever text the caller formats,
     * and no numeric range is checked here.
     */
    private String longitude;
    private String latitude;
    private String legworkSite;
    private String legworkRemark;
    private String callOnObject;
    private String callOnObjectId;
    /**
     * Both attachment lists are stored by reference as passed, so a null stays null and later
     * changes to the caller's list show up here.
     */
    private List<FileModel> legworkImg;
    private List<FileModel> legworkFile;
    private String pushUser;

    public String getCallOnObjectId() {
        return callOnObjectId;
    }

    public void setLegworkRemark(String legworkRemark) {
        this.legworkRemark = legworkRemark;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setLegworkDate(Long legworkDate) {
        this.legworkDate = legworkDate;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLegworkSite(String legworkSite) {
        this.legworkSite = legworkSite;
    }

    public void setCallOnObject(String callOnObject) {
        this.callOnObject = callOnObject;
    }

    public void setCallOnObjectId(String callOnObjectId) {
        this.callOnObjectId = callOnObjectId;
    }

    public void setLegworkImg(List<FileModel> legworkImg) {
        this.legworkImg = legworkImg;
    }

    public void setLegworkFile(List<FileModel> legworkFile) {
        this.legworkFile = legworkFile;
    }

    public void setPushUser(String pushUser) {
        this.pushUser = pushUser;
    }
}
