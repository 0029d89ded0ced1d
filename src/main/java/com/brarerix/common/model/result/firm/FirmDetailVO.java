/*
 * Holds the detail of one company account: identity and logo, status flags, follow count, industry
 * and scale, location, registration facts, contact details, member display switches and the member
 * list. Both this class and its nested FirmMember are Serializable, so an instance can be written
 * out together with its members as one object graph. Apart from attentionNumber and each member's
 * buttonState, every field is read-only, so the follow count and the friend-button state are the
 * only values a caller can update in place.
 */
package com.brarerix.common.model.result.firm;

import java.io.Serializable;
import java.util.List;

/**
 * 公司号详情。
 */
public class FirmDetailVO implements Serializable {
    private String firmId;
    private String firmName;
    private String teamId;
    private String logo;
    /**
     * An int flag that reads 0 when the value is missing.
     */
    private int isDeleted;
    private int isAttestation; // 认证状态：2已认证
    private int isAttention;
    /**
     * Kept as a string with a setter, so a caller updating it after a follow change must format
     * the number itself, for example turning "12" into "13".
     */
    private String attentionNumber;
    private String industryId;
    private String industryIdName;
    private String firmLabel;
    private String firmScale;
    private String firmScaleName;
    private String region;
    private String detailedAddress;
    private String detailedAddressDesc;
    /**
     * The coordinates stay strings; parsing them is left to the caller, which must handle null or
     * malformed text.
     */
    private String latX;
    private String latY;
    private String briefIntroduction;
    private String legalPerson;
    private String registeredCapital;
    /**
     * Two separate date fields; the class does not derive one from the other.
     */
    private String establishedTime;
    private String establishedDate;
    private String officialAddress;
    private String email;
    private String contactPhone;
    /**
     * Int switches for the member section that read 0 when absent. FirmMember repeats
     * showMemberJob and showMemberPhone, and nothing here ties the per-member values to these.
     */
    private int showMembers;
    private int showMemberJob;
    private int showMemberPhone;
    private List<FirmMember> firmMemberList;

    public String getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getLogo() {
        return logo;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsAttestation() {
        return isAttestation;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getAttentionNumber() {
        return attentionNumber;
    }

    public void setAttentionNumber(String attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryIdName() {
        return industryIdName;
    }

    public String getFirmLabel() {
        return firmLabel;
    }

    public String getFirmScale() {
        return firmScale;
    }

    public String getFirmScaleName() {
        return firmScaleName;
    }

    public String getRegion() {
        return region;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getDetailedAddressDesc() {
        return detailedAddressDesc;
    }

    public String getLatX() {
        return latX;
    }

    public String getLatY() {
        return latY;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public String getEstablishedDate() {
        return establishedDate;
    }

    public String getOfficialAddress() {
        return officialAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getShowMembers() {
        return showMembers;
    }

    public int getShowMemberJob() {
        return showMemberJob;
    }

    public int getShowMemberPhone() {
        return showMemberPhone;
    }

    public List<FirmMember> getFirmMemberList() {
        return firmMemberList;
    }

    /**
     * One member of the company account; it implements Serializable so the member list can be
     * serialized along with its parent.
     */
    public static class FirmMember implements Serializable {
        private Long memberId;
        private Long firmId;
        private Long teamId;
        private Long userId;
        private String userName;
        private String userHeadUrl;
        private String userPhone;
        private String employeeJob;
        private int isAttestation;
        private int showMemberJob;
        private int showMemberPhone;
        /**
         * Boxed, so it can be null; comparing it with the int 5 unboxes it and throws
         * NullPointerException when it is null.
         */
        private Integer buttonState; // 好友按钮状态，5为可加好友

        public Long getMemberId() {
            return memberId;
        }

        public Long getFirmId() {
            return firmId;
        }

        public Long getTeamId() {
            return teamId;
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public int getIsAttestation() {
            return isAttestation;
        }

        public int getShowMemberJob() {
            return showMemberJob;
        }

        public int getShowMemberPhone() {
            return showMemberPhone;
        }

        public Integer getButtonState() {
            return buttonState;
        }

        public void setButtonState(Integer buttonState) {
            this.buttonState = buttonState;
        }
    }
}
