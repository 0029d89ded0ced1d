/*
 * Describes one expert entry: its id, avatar url, creator and creation time, team and department,
 * friend flag, and affiliation, level and type. Level and type each come as a raw value plus a
 * matching description string. Every field is a string, int or boolean exposed only by a getter,
 * so the values are filled by whatever builds the object and read back unchanged.
 */
package com.belmetec.esp.expert.model;

public class ExpertListBean {

    private String id;
    private String specialistHeadUrl;
    private String createBy;
    private String createTime;
    private String teamId;
    private String departmentId;
    private String departmentName;
    private boolean isFriend;
    private int specialistAffiliation;
    private int specialistLevel;
    private String specialistLevelDesc;
    private String specialistName;
    private String specialistUserId;
    private String specialistType;
    private String specialistTypeDesc;

    public String getId() {
        return id;
    }

    public String getSpecialistHeadUrl() {
        return specialistHeadUrl;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * The field is named isFriend and so is the getter, so bean-property tools see a property
     * called friend rather than isFriend.
     */
    public boolean isFriend() {
        return isFriend;
    }

    public int getSpecialistAffiliation() {
        return specialistAffiliation;
    }

    public int getSpecialistLevel() {
        return specialistLevel;
    }

    public String getSpecialistLevelDesc() {
        return specialistLevelDesc;
    }

    public String getSpecialistName() {
        return specialistName;
    }

    public String getSpecialistUserId() {
        return specialistUserId;
    }

    public String getSpecialistType() {
        return specialistType;
    }

    public String getSpecialistTypeDesc() {
        return specialistTypeDesc;
    }
}
