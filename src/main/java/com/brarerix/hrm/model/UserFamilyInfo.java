/*
 * Holds one family member's name, gender code, birthday text, relation code and phone; the
 * accessors store and return values unchanged, and the class is Serializable.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

/**
 * 员工家庭信息。birthday 是服务端给的日期文字（编辑时改成 yyyy-MM-dd）。
 */
public class UserFamilyInfo implements Serializable {

    /**
     * 姓名
     */
    private String name;
    /**
     * 性别（字典code）
     */
    private Integer gender;
    /**
     * 出生日期
     */
    private String birthday;
    /**
     * 与员工关系（字典code）
     */
    private Integer relation;
    /**
     * 联系电话
     */
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an Integer that is null when unset, so unboxing it to int without a check would
     * throw NullPointerException.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the text as given; no date parsing or format check happens here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
