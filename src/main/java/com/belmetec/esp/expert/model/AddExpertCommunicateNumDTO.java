/*
 * Collects the id, level code and user id of one expert through setters only; the class declares
 * no getters, so nothing in it reads the values back.
 */
package com.belmetec.esp.expert.model;

/**
 * 通信人数添加
 */
public class AddExpertCommunicateNumDTO {
    /**
     * 专家id
     */
    private String specialistId;
    /**
     * 专家级别 1：初级 2：中级 3：高级
     */
    private int specialistLevel;
    /**
     * 专家ywId
     */
    private String specialistUserId;

    public void setSpecialistId(String specialistId) {
        this.specialistId = specialistId;
    }

    public void setSpecialistLevel(int specialistLevel) {
        this.specialistLevel = specialistLevel;
    }

    public void setSpecialistUserId(String specialistUserId) {
        this.specialistUserId = specialistUserId;
    }

}
