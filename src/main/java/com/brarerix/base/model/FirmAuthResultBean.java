/*
 * Describes the result of a team or enterprise authentication: team identity, status, creator and
 * timestamps, plus two nested beans with enterprise details and a proof. The class exposes getters
 * only and never assigns its fields, so every value stays at its default unless it is filled by
 * field access.
 */
package com.brarerix.base.model;

public class FirmAuthResultBean {
    /**
     * This is a primitive int, so a missing value reads as 0. TeamModelBean carries its own
     * teamType, read separately.
     */
    private int teamType;
    /**
     * The ids are boxed Long values, so a missing id reads as null rather than 0. Check for null
     * before unboxing.
     */
    private Long teamId;
    private String teamName;
    private String teamLogo;
    private Long firmId;
    /**
     * Holds the numeric status, with statusDesc as its readable text. Both are kept as given, and
     * this class does not check whether they agree.
     */
    private int status;
    private String statusDesc;
    private Long createBy;
    private String createByDesc;
    private String createByUrl;
    private String enterpriseComment;
    /**
     * Timestamps are kept as strings and are never parsed here.
     */
    private String createTime;
    private String updateTime;
    private TeamModelBean teamModel;
    private IncumbencyModelBean incumbencyModel;

    public int getTeamType() {
        return teamType;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public Long getFirmId() {
        return firmId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getCreateByUrl() {
        return createByUrl;
    }

    public String getEnterpriseComment() {
        return enterpriseComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns null when no team details were filled in.
     */
    public TeamModelBean getTeamModel() {
        return teamModel;
    }

    public IncumbencyModelBean getIncumbencyModel() {
        return incumbencyModel;
    }

    /**
     * Holds the enterprise details. Each of the province, city and area fields is paired with a
     * Desc field that holds its readable text.
     */
    public static class TeamModelBean {
        private int teamType;
        private String enterpriseUrl;
        private String enterpriseName;
        private String enterpriseCreditCode;
        private String enterpriseProvince;
        private String enterpriseProvinceDesc;
        private String enterpriseCity;
        private String enterpriseCityDesc;
        private String enterpriseArea;
        private String enterpriseAreaDesc;
        private String enterprisePerson;

        public int getTeamType() {
            return teamType;
        }

        public String getEnterpriseUrl() {
            return enterpriseUrl;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getEnterpriseCreditCode() {
            return enterpriseCreditCode;
        }

        public String getEnterpriseProvince() {
            return enterpriseProvince;
        }

        public String getEnterpriseProvinceDesc() {
            return enterpriseProvinceDesc;
        }

        public String getEnterpriseCity() {
            return enterpriseCity;
        }

        public String getEnterpriseCityDesc() {
            return enterpriseCityDesc;
        }

        public String getEnterpriseArea() {
            return enterpriseArea;
        }

        public String getEnterpriseAreaDesc() {
            return enterpriseAreaDesc;
        }

        public String getEnterprisePerson() {
            return enterprisePerson;
        }
    }

    /**
     * Holds only the enterprise proof string, exposed through getEnterpriseProve.
     */
    public static class IncumbencyModelBean {
        private String enterpriseProve;

        public String getEnterpriseProve() {
            return enterpriseProve;
        }
    }
}
