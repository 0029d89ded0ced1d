/*
 * Holds clock rule data for a day: top-level rule values, one punch record in
 * OaEmployeePunchCardVoBean, a list of PunchCardModel pairs that each join two
 * OaEmployeePunchCardVosBean records, and the attendance sites in AddClockSiteDTOSBean. The types
 * only store values; the logic is in getters that rewrite data on the way out. Status getters
 * shorten the normal punch labels, and time getters cut a full yyyy-MM-dd HH:mm:ss stamp down to
 * HH:mm:ss through DateSelectUtils.format2format. Both punch record types repeat the same label
 * mapping, so a change to it must be made in each.
 */
package com.brarerix.oa.attendance.clockin.model.result;

import android.text.TextUtils;

import com.brarerix.base.utils.DateSelectUtils;

import java.io.Serializable;
import java.util.List;

public class ClockRuleModel implements Serializable{

    /**
     * Only the outer class fixes its serialVersionUID; the nested types get one computed from
     * their declared members, so changing their fields makes earlier Java-serialized copies
     * unreadable.
     */
    private static final long serialVersionUID = -1206107702147676758L;

    /**
     * Boxed fields such as sysCode stay null until set, while int fields such as ifUpdateCode and
     * ifHolidayCode start at 0, so an unset int cannot be told apart from a real 0.
     */
    private Integer sysCode;

    private int ifUpdateCode;

    private int ifHolidayCode;

    private String pleaseTimesCard;

    /**
     * A single punch record, separate from the paired list below; its getters return reformatted
     * times and statuses, not the stored strings.
     */
    private OaEmployeePunchCardVoBean oaEmployeePunchCardVo;
    private String workTime;
    /**
     * 打卡次数
     */
    private Integer cardCount;
    /**
     * Boxed like ruleType, so a missing value is null and must be checked before it is unboxed for
     * an int comparison.
     */
    private Integer allowOutwork;


    private Integer ruleType;
    private String puncnCardSite;

    private String puncnOffCardSite;

    /**
     * Each element holds up to two OaEmployeePunchCardVosBean records; nothing requires either
     * side to be present.
     */
    private List<PunchCardModel> oaEmployeePunchCardVos;


    /**
     * 考勤地点
     */
    private List<AddClockSiteDTOSBean> addClockSiteDTOS;

    public Integer getRuleType() {
        return ruleType;
    }

    public void setRuleType(Integer ruleType) {
        this.ruleType = ruleType;
    }



    /**
     * Returns the stored site unchanged, so null is possible here, unlike the same-named getters
     * of OaEmployeePunchCardVosBean, which turn null into an empty string.
     */
    public String getPuncnCardSite() {
        return puncnCardSite;
    }

    public void setPuncnCardSite(String puncnCardSite) {
        this.puncnCardSite = puncnCardSite;
    }

    public String getPuncnOffCardSite() {
        return puncnOffCardSite;
    }

    public void setPuncnOffCardSite(String puncnOffCardSite) {
        this.puncnOffCardSite = puncnOffCardSite;
    }



    public int getIfHolidayCode() {
        return ifHolidayCode;
    }

    public void setIfHolidayCode(int ifHolidayCode) {
        this.ifHolidayCode = ifHolidayCode;
    }

    public Integer getSysCode() {
        return sysCode;
    }

    public void setSysCode(Integer sysCode) {
        this.sysCode = sysCode;
    }

    public int getIfUpdateCode() {
        return ifUpdateCode;
    }

    public void setIfUpdateCode(int ifUpdateCode) {
        this.ifUpdateCode = ifUpdateCode;
    }

    public String getPleaseTimesCard() {
        return pleaseTimesCard;
    }

    public void setPleaseTimesCard(String pleaseTimesCard) {
        this.pleaseTimesCard = pleaseTimesCard;
    }

    public OaEmployeePunchCardVoBean getOaEmployeePunchCardVo() {
        return oaEmployeePunchCardVo;
    }

    public void setOaEmployeePunchCardVo(OaEmployeePunchCardVoBean oaEmployeePunchCardVo) {
        this.oaEmployeePunchCardVo = oaEmployeePunchCardVo;
    }


    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public Integer getAllowOutwork() {
        return allowOutwork;
    }

    public void setAllowOutwork(Integer allowOutwork) {
        this.allowOutwork = allowOutwork;
    }




    public List<PunchCardModel> getOaEmployeePunchCardVos() {
        return oaEmployeePunchCardVos;
    }

    public void setOaEmployeePunchCardVos(List<PunchCardModel> oaEmployeePunchCardVos) {
        this.oaEmployeePunchCardVos = oaEmployeePunchCardVos;
    }

    public List<AddClockSiteDTOSBean> getAddClockSiteDTOS() {
        return addClockSiteDTOS;
    }

    public void setAddClockSiteDTOS(List<AddClockSiteDTOSBean> addClockSiteDTOS) {
        this.addClockSiteDTOS = addClockSiteDTOS;
    }

    /**
     * Punch record whose read side is for display: there is no getter for the raw times or status
     * texts, only the time-only and shortened forms.
     */
    public static class OaEmployeePunchCardVoBean implements Serializable {

        private Long id;
        private Long employeeId;
        private Integer punchCardCount;
        private String reissueCardImage;
        private String reissueOffCardImage;
        private String reissueCardExplain;
        private String reissueOffCardExplain;
        private String clockRuleId;
        private Long companyId;
        private String punchOffCardTime;
        private String punchCardTime;
        private String puncnCardSite;
        private String puncnOffCardSite;
        /**
         * The status codes are plain ints read and written unchanged; only the text statuses go
         * through the label mapping.
         */
        private int punchCardStatusCode;
        private String punchCardStatus;
        private int punchCardOffStatusCode;
        private String punchCardOffStatus;
        private String clockRuleTime;
        private String shouldClockRuleTime;
        private String shouldOffClockRuleTime;

        public Integer getPunchCardCount() {
            return punchCardCount;
        }

        public void setPunchCardCount(Integer punchCardCount) {
            this.punchCardCount = punchCardCount;
        }

        public String getClockRuleId() {
            return clockRuleId;
        }

        public void setClockRuleId(String clockRuleId) {
            this.clockRuleId = clockRuleId;
        }

        public String getReissueOffCardExplain() {
            return reissueOffCardExplain;
        }

        public void setReissueOffCardExplain(String reissueOffCardExplain) {
            this.reissueOffCardExplain = reissueOffCardExplain;
        }

        public String getReissueCardExplain() {
            return reissueCardExplain;
        }

        public void setReissueCardExplain(String reissueCardExplain) {
            this.reissueCardExplain = reissueCardExplain;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public String getReissueCardImage() {
            return reissueCardImage;
        }

        public void setReissueCardImage(String reissueCardImage) {
            this.reissueCardImage = reissueCardImage;
        }

        public String getReissueOffCardImage() {
            return reissueOffCardImage;
        }

        public void setReissueOffCardImage(String reissueOffCardImage) {
            this.reissueOffCardImage = reissueOffCardImage;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(Long employeeId) {
            this.employeeId = employeeId;
        }

        /**
         * Reformats the stored off-duty stamp from yyyy-MM-dd HH:mm:ss to HH:mm:ss, so a stamp
         * ending in 18:05:00 reads back as 18:05:00 alone.
         */
        public String getPunchOffCardTime() {
            return DateSelectUtils.format2format(punchOffCardTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public void setPunchOffCardTime(String punchOffCardTime) {
            this.punchOffCardTime = punchOffCardTime;
        }

        /**
         * Same reduction for the on-duty stamp; a value passed to the setter does not come back
         * whole, only its time part.
         */
        public String getPunchCardTime() {
            return DateSelectUtils.format2format(punchCardTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public void setPunchCardTime(String punchCardTime) {
            this.punchCardTime = punchCardTime;
        }

        public int getPunchCardStatusCode() {
            return punchCardStatusCode;
        }

        public void setPunchCardStatusCode(int punchCardStatusCode) {
            this.punchCardStatusCode = punchCardStatusCode;
        }

        public String getPunchCardStatus() {
            // Null and empty both give an empty string, and every other path returns a literal or
            // the stored text, so this getter never returns null.
            if (TextUtils.isEmpty(punchCardStatus)) {
                return "";
            }
            // The short and long normal labels collapse to one, e.g. 正常上班打卡 becomes 上班打卡; unlisted
            // text falls through unchanged to the final return.
            if ("正常上班".equals(punchCardStatus) || "正常上班打卡".equals(punchCardStatus)) {
                return "上班打卡";
            } else if ("外勤正常上班".equals(punchCardStatus) || "外勤正常上班打卡".equals(punchCardStatus)) {
                return "外勤上班";
            }

            return punchCardStatus;
        }

        public void setPunchCardStatus(String punchCardStatus) {
            this.punchCardStatus = punchCardStatus;
        }

        public int getPunchCardOffStatusCode() {
            return punchCardOffStatusCode;
        }

        public void setPunchCardOffStatusCode(int punchCardOffStatusCode) {
            this.punchCardOffStatusCode = punchCardOffStatusCode;
        }

        public String getPunchCardOffStatus() {
            // Mirrors getPunchCardStatus for the off-duty text, again returning an empty string
            // for null.
            if (TextUtils.isEmpty(punchCardOffStatus)) {
                return "";
            }
            // For example 正常下班打卡 becomes 下班打卡 and 外勤正常下班 becomes 外勤下班; other labels pass through.
            if ("正常下班".equals(punchCardOffStatus) || "正常下班打卡".equals(punchCardOffStatus)) {
                return "下班打卡";
            } else if ("外勤正常下班".equals(punchCardOffStatus) || "外勤正常下班打卡".equals(punchCardOffStatus)) {
                return "外勤下班";
            }

            return punchCardOffStatus;
        }

        public void setPunchCardOffStatus(String punchCardOffStatus) {
            this.punchCardOffStatus = punchCardOffStatus;
        }

        public String getPuncnCardSite() {
            return puncnCardSite;
        }

        public void setPuncnCardSite(String puncnCardSite) {
            this.puncnCardSite = puncnCardSite;
        }

        public String getPuncnOffCardSite() {
            return puncnOffCardSite;
        }

        public void setPuncnOffCardSite(String puncnOffCardSite) {
            this.puncnOffCardSite = puncnOffCardSite;
        }

        public String getClockRuleTime() {
            return clockRuleTime;
        }

        public void setClockRuleTime(String clockRuleTime) {
            this.clockRuleTime = clockRuleTime;
        }

        public String getShouldClockRuleTime() {
            return shouldClockRuleTime;
        }

        public void setShouldClockRuleTime(String shouldClockRuleTime) {
            this.shouldClockRuleTime = shouldClockRuleTime;
        }

        public String getShouldOffClockRuleTime() {
            return shouldOffClockRuleTime;
        }

        public void setShouldOffClockRuleTime(String shouldOffClockRuleTime) {
            this.shouldOffClockRuleTime = shouldOffClockRuleTime;
        }


        /**
         * Derived, not stored: it checks only the mapped on-duty status, so a record whose on and
         * off texts are both empty still counts as off.
         */
        public boolean isOff() {
            //false上班 true 下班
            return TextUtils.isEmpty(getPunchCardStatus());
        }


        /**
         * Prefers the on-duty label and otherwise falls back to the off-duty one, matching isOff:
         * when isOff is true this returns the off label, which may be empty.
         */
        public String getStatus() {
            return TextUtils.isEmpty(getPunchCardStatus()) ? getPunchCardOffStatus() : getPunchCardStatus();
        }
    }


    /**
     * Pairs two OaEmployeePunchCardVosBean records as puncardVo and offPunCardVo; both start null,
     * and nothing here links, orders or checks them.
     */
    public static class PunchCardModel implements Serializable {
        private OaEmployeePunchCardVosBean puncardVo;
        private OaEmployeePunchCardVosBean offPunCardVo;

        public OaEmployeePunchCardVosBean getPuncardVo() {
            return puncardVo;
        }

        public void setPuncardVo(OaEmployeePunchCardVosBean puncardVo) {
            this.puncardVo = puncardVo;
        }

        /**
         * The accessor spelling OffPuncardVo differs from the field name offPunCardVo, so code
         * that maps by field name must use the field's spelling.
         */
        public OaEmployeePunchCardVosBean getOffPuncardVo() {
            return offPunCardVo;
        }

        public void setOffPuncardVo(OaEmployeePunchCardVosBean offPunCardVo) {
            this.offPunCardVo = offPunCardVo;
        }
    }

    /**
     * Punch record of the paired list. Unlike OaEmployeePunchCardVoBean, it returns the raw times
     * and adds getSimple getters for the time-only form, stores isOff as a field, and maps null
     * sites to empty strings.
     */
    public static class OaEmployeePunchCardVosBean implements Serializable {
        private Long id;
        private Long employeeId;
        private Long cardId;
        private String puncnCardSite;
        private String puncnOffCardSite;
        private String punchOffCardTime;
        private String punchCardTime;
        private int punchCardStatusCode;
        private String punchCardStatus;
        private int punchCardOffStatusCode;
        private String punchCardOffStatus;
        private String shouldClockRuleTime;
        private String shouldOffClockRuleTime;
        /**
         * A stored flag changed only through setOff; it is not recomputed from the status texts,
         * so it reflects only what was last written.
         */
        private boolean isOff;
        /**
         * Boxed here, unlike the int ifUpdateCode of the outer class, so an unset value reads null
         * rather than 0.
         */
        private Integer ifUpdateCode;

        public Long getCardId() {
            return cardId;
        }

        public void setCardId(Long cardId) {
            this.cardId = cardId;
        }

        public String getShouldClockRuleTime() {
            return shouldClockRuleTime;
        }

        public void setShouldClockRuleTime(String shouldClockRuleTime) {
            this.shouldClockRuleTime = shouldClockRuleTime;
        }

        public String getShouldOffClockRuleTime() {
            return shouldOffClockRuleTime;
        }

        public void setShouldOffClockRuleTime(String shouldOffClockRuleTime) {
            this.shouldOffClockRuleTime = shouldOffClockRuleTime;
        }

        public boolean isOff() {
            return isOff;
        }

        public void setOff(boolean off) {
            isOff = off;
        }

        public String getPuncnCardSite() {
            // Null or empty becomes an empty string, so callers can display or concatenate the
            // site without a null check.
            return TextUtils.isEmpty(puncnCardSite) ? "" : puncnCardSite;
        }

        public void setPuncnCardSite(String puncnCardSite) {
            this.puncnCardSite = puncnCardSite;
        }

        public String getPuncnOffCardSite() {
            return TextUtils.isEmpty(puncnOffCardSite) ? "" : puncnOffCardSite;
        }

        public void setPuncnOffCardSite(String puncnOffCardSite) {
            this.puncnOffCardSite = puncnOffCardSite;
        }

        public String getPunchOffCardTime() {
            return punchOffCardTime;
        }

        public void setPunchOffCardTime(String punchOffCardTime) {
            this.punchOffCardTime = punchOffCardTime;
        }


        /**
         * Time-only view of the off-duty stamp; getPunchOffCardTime still returns the full stored
         * string.
         */
        public String getSimplePunchOffCardTime() {
            return DateSelectUtils.format2format(punchOffCardTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public String getPunchCardTime() {
            return punchCardTime;
        }

        public void setPunchCardTime(String punchCardTime) {
            this.punchCardTime = punchCardTime;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(Long employeeId) {
            this.employeeId = employeeId;
        }


        public Integer getIfUpdateCode() {
            return ifUpdateCode;
        }

        public void setIfUpdateCode(Integer ifUpdateCode) {
            this.ifUpdateCode = ifUpdateCode;
        }


        /**
         * Time-only view of the on-duty stamp: a stored stamp ending in 08:59:30 gives 08:59:30,
         * while getPunchCardTime keeps the full string.
         */
        public String getSimplePunchCardTime() {
            return DateSelectUtils.format2format(punchCardTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        }

        public int getPunchCardStatusCode() {
            return punchCardStatusCode;
        }

        public void setPunchCardStatusCode(int punchCardStatusCode) {
            this.punchCardStatusCode = punchCardStatusCode;
        }

        public String getPunchCardStatus() {
            // Same mapping as in OaEmployeePunchCardVoBean; null or empty gives an empty string,
            // and other unlisted text passes through.
            if (TextUtils.isEmpty(punchCardStatus)) {
                return "";
            }
            if ("正常上班".equals(punchCardStatus) || "正常上班打卡".equals(punchCardStatus)) {
                return "上班打卡";
            } else if ("外勤正常上班".equals(punchCardStatus) || "外勤正常上班打卡".equals(punchCardStatus)) {
                return "外勤上班";
            }
            return punchCardStatus;
        }

        public void setPunchCardStatus(String punchCardStatus) {
            this.punchCardStatus = punchCardStatus;
        }

        public int getPunchCardOffStatusCode() {
            return punchCardOffStatusCode;
        }

        public void setPunchCardOffStatusCode(int punchCardOffStatusCode) {
            this.punchCardOffStatusCode = punchCardOffStatusCode;
        }

        public String getPunchCardOffStatus() {
            // The emptiness check must come before the switch, because switching on a null String
            // throws NullPointerException.
            if (!TextUtils.isEmpty(punchCardOffStatus)) {
                switch (punchCardOffStatus) {
                    // Case labels fall through in pairs, so 正常下班 and 正常下班打卡 both give 下班打卡.
                    case "正常下班":
                    case "正常下班打卡":
                        return "下班打卡";
                    case "外勤正常下班":
                    case "外勤正常下班打卡":
                        return "外勤下班";
                    // Unlisted labels are returned as stored.
                    default:
                        return punchCardOffStatus;
                }
            }

            // Reached only for null or empty text.
            return "";
        }

        public void setPunchCardOffStatus(String punchCardOffStatus) {
            this.punchCardOffStatus = punchCardOffStatus;
        }
    }


    /**
     * One entry of addClockSiteDTOS. It only stores values: scope is an int that reads 0 until
     * set, while the other fields are Long or String and read null until set.
     */
    public static class AddClockSiteDTOSBean implements Serializable {

        private Long id;
        private String attendanceSiteMini;
        private String attendanceSite;
        private int scope;
        private String ip;
        private Long ruleUnionId;


        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getAttendanceSiteMini() {
            return attendanceSiteMini;
        }

        public void setAttendanceSiteMini(String attendanceSiteMini) {
            this.attendanceSiteMini = attendanceSiteMini;
        }

        public String getAttendanceSite() {
            return attendanceSite;
        }

        public void setAttendanceSite(String attendanceSite) {
            this.attendanceSite = attendanceSite;
        }

        public int getScope() {
            return scope;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public Long getRuleUnionId() {
            return ruleUnionId;
        }

        public void setRuleUnionId(Long ruleUnionId) {
            this.ruleUnionId = ruleUnionId;
        }
    }
}
