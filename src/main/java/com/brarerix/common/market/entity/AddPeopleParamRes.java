/*
 * Carries the add-people settings for a renewal: the number of people in use, an expiry time kept
 * as an unparsed string, and the list of AddPeopleEntity options.
 */
package com.brarerix.common.market.entity;

import java.util.List;

/**
 * @description 续费的加人的参数配置
 */
public class AddPeopleParamRes {

    private Integer currentUsingPeople; //当前使用人数
    private String memberExpirationTime;    //到期时间
    /**
     * Null until set, because no empty list is created here, so callers must check it before
     * iterating.
     */
    private List<AddPeopleEntity> peopleParamList;


    public Integer getCurrentUsingPeople() {
        return currentUsingPeople;
    }

    public void setCurrentUsingPeople(Integer currentUsingPeople) {
        this.currentUsingPeople = currentUsingPeople;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }

    public void setMemberExpirationTime(String memberExpirationTime) {
        this.memberExpirationTime = memberExpirationTime;
    }

    public List<AddPeopleEntity> getPeopleParamList() {
        return peopleParamList;
    }

    public void setPeopleParamList(List<AddPeopleEntity> peopleParamList) {
        this.peopleParamList = peopleParamList;
    }


}
