/*
 * Statistics row for one department and specialist type: four long head counts plus the department
 * and type ids and names, readable only through getters.
 */
package com.belmetec.esp.expert.model;

public class ExpertStatisticListBean {

    private long expertNumber;
    private long middleNumber;
    private long primaryNumber;
    private long specialistNumber;
    private Long departmentId;
    private String departmentName;
    private String specialistTypeId;
    private String specialistTypeDesc;

    public long getExpertNumber() {
        return expertNumber;
    }

    public long getMiddleNumber() {
        return middleNumber;
    }

    public long getPrimaryNumber() {
        return primaryNumber;
    }

    public long getSpecialistNumber() {
        return specialistNumber;
    }

    /**
     * Unlike the long counts, departmentId is a boxed Long and can be null; unboxing it into a
     * long would then throw NullPointerException.
     */
    public Long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getSpecialistTypeId() {
        return specialistTypeId;
    }

    public String getSpecialistTypeDesc() {
        return specialistTypeDesc;
    }
}
