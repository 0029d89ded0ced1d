/*
 * Read-only data for one followed-company news row, plus the company's logo, phone and follow
 * figures. Only the follow count and the follow flag have setters, so a follow or unfollow can be
 * applied to the row in place.
 */
package com.brarerix.common.firm.firmseeinfo;

/**
 * 关注公司号的一条动态。
 */
public class FirmSeeInfoModel {
    /**
     * Kept as a String, while companyInformationId is a long.
     */
    private String firmId;
    private String firmName;
    private String logo;
    /**
     * The news item's id, the same kind of long that the reminder presenter's updateRead takes.
     */
    private long companyInformationId;
    private String title;
    private String absolutePath;
    private String contactPhone;
    private int attentionNumber;
    /**
     * An int flag rather than a boolean; its values are not defined here.
     */
    private int isAttention;
    private int isAttestation;
    private String createTime;

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getLogo() {
        return logo;
    }

    public long getCompanyInformationId() {
        return companyInformationId;
    }

    public String getTitle() {
        return title;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getAttentionNumber() {
        return attentionNumber;
    }

    public void setAttentionNumber(int attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsAttestation() {
        return isAttestation;
    }

    public String getCreateTime() {
        return createTime;
    }
}
