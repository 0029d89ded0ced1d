/*
 * Carries the detail of one specialist record as plain fields, plus two nested list types for
 * resume rows and skill rows. Coded attributes such as education, sex, politics status, type and
 * level sit beside a matching String with a Desc suffix, so a screen can show the text without
 * mapping the code itself. Every date and time is kept as a String, so no parsing or time-zone
 * handling happens here. Apart from the skill list, which also has a setter, the fields are
 * exposed through getters only.
 */
package com.belmetec.esp.green_through_train.model.result;

import java.util.List;

public class ExpertLibraryDetailVO {

    private String id;

    private String specialistUserId;
    private String createBy;
    private String createTime;

    private String departmentId;
    private String departmentName;
    /**
     * Skill rows carry their own beGoodAt as well, and nothing here keeps the two in step.
     */
    private String beGoodAt;
    /**
     * Unlike education, sex, type and level, the degree code is a String rather than an Integer,
     * so compare it as text.
     */
    private String specialistDegree;
    private String specialistDegreeDesc;

    /**
     * These codes are Integer rather than int, so an absent value reads as null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer specialistEducation;
    private String specialistEducationDesc;
    private String specialistName;
    private Integer specialistSex;
    private Integer politicsStatus;

    private String politicsStatusDesc;
    private String specialistSexDesc;
    private Integer specialistType;
    private String specialistTypeDesc;
    private String specialistSchool;
    private String specialistHeadUrl;
    private String specialistAchievement;

    private String specialistLanguage;
    private Integer specialistLevel;
    private String specialistLevelDesc;
    private String teamId;
    private String imgStr;
    /**
     * Each skill row has its own unifiedTaxationCode too; the two are stored independently.
     */
    private String unifiedTaxationCode;
    /**
     * Elements are the nested QuerySpecialistSkillVO type. This is the only field in the class
     * with a setter, so callers can swap the whole list after construction.
     */
    private List<QuerySpecialistSkillVO> specialistSkillDTOS;
    /**
     * Resume rows, exposed through a getter only, so callers cannot replace this list through the
     * class.
     */
    private List<QuerySpecialistResumeVO> querySpecialistResumeVOS;


    public List<QuerySpecialistResumeVO> getQuerySpecialistResumeVOS() {
        return querySpecialistResumeVOS;
    }




    public List<QuerySpecialistSkillVO> getSpecialistSkillDTOS() {
        return specialistSkillDTOS;
    }

    public void setSpecialistSkillDTOS(List<QuerySpecialistSkillVO> specialistSkillDTOS) {
        this.specialistSkillDTOS = specialistSkillDTOS;
    }


    /**
     * One resume row. Start and end dates are plain Strings, so any ordering or range check is
     * left to the caller.
     */
    public static class QuerySpecialistResumeVO {
        private String id;
        private String specialistId;
        private String specialistResumeStartDate;
        private String specialistResumeEndDate;
        private String specialistResumeUnitName;

        public String getId() {
            return id;
        }

        public String getSpecialistId() {
            return specialistId;
        }

        public String getSpecialistResumeStartDate() {
            return specialistResumeStartDate;
        }

        public String getSpecialistResumeEndDate() {
            return specialistResumeEndDate;
        }

        public String getSpecialistResumeUnitName() {
            return specialistResumeUnitName;
        }
    }

    /**
     * One skill row, with its own work unit, date and tax code beside the skill name.
     */
    public static class QuerySpecialistSkillVO {
        private String id;
        private String beGoodAt;

        private String specialistSkillName;
        private String specialistSkillDate;
        private String specialistWorkUnit;
        private String unifiedTaxationCode;

        public String getId() {
            return id;
        }

        public String getSpecialistSkillName() {
            return specialistSkillName;
        }

        public String getSpecialistSkillDate() {
            return specialistSkillDate;
        }

        public String getSpecialistWorkUnit() {
            return specialistWorkUnit;
        }

        public String getUnifiedTaxationCode() {
            return unifiedTaxationCode;
        }

        public String getBeGoodAt() {
            return beGoodAt;
        }
    }

    public String getBeGoodAt() {
        return beGoodAt;
    }

    public String getUnifiedTaxationCode() {
        return unifiedTaxationCode;
    }

    public String getId() {
        return id;
    }

    public String getSpecialistHeadUrl() {
        return specialistHeadUrl;
    }

    public String getSpecialistName() {
        return specialistName;
    }

    public String getSpecialistDegree() {
        return specialistDegree;
    }

    public String getSpecialistDegreeDesc() {
        return specialistDegreeDesc;
    }

    public Integer getPoliticsStatus() {
        return politicsStatus;
    }
    public String getPoliticsStatusDesc() {
        return politicsStatusDesc;
    }

    public Integer getSpecialistEducation() {
        return specialistEducation;
    }

    public String getSpecialistEducationDesc() {
        return specialistEducationDesc;
    }

    public String getSpecialistSchool() {
        return specialistSchool;
    }

    public Integer getSpecialistSex() {
        return specialistSex;
    }

    public String getSpecialistSexDesc() {
        return specialistSexDesc;
    }

    public Integer getSpecialistType() {
        return specialistType;
    }

    public String getSpecialistTypeDesc() {
        return specialistTypeDesc;
    }

    public String getSpecialistLanguage() {
        return specialistLanguage;
    }

    public Integer getSpecialistLevel() {
        return specialistLevel;
    }

    public String getSpecialistLevelDesc() {
        return specialistLevelDesc;
    }


    public String getSpecialistAchievement() {
        return specialistAchievement;
    }


    public String getImgStr() {
        return imgStr;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getSpecialistUserId() {
        return specialistUserId;
    }
}
