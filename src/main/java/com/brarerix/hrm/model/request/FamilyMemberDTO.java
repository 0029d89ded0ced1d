/*
 * Holds one family member listed on an application form: the name, the relationship as both a
 * display name and a code, the employer, and contact details, all as plain strings. It is
 * Serializable so members can be written with Java serialization.
 */
package com.brarerix.hrm.model.request;

import java.io.Serializable;

/**
 * 应聘登记表的家庭成员
 */
public class FamilyMemberDTO implements Serializable {

    /**
     * 姓名
     */
    private String name;
    /**
     * 关系名称
     */
    private String relation;
    /**
     * 关系代码
     */
    private String relationId;
    /**
     * 工作单位
     */
    private String workAddress;
    /**
     * 联系方式
     */
    private String contactWay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRelationId() {
        return relationId;
    }

    /**
     * relation and relationId are set separately, so nothing keeps the name matching the code; a
     * caller changing one should change both.
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }
}
