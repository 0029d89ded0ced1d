/*
 * A serializable value object for the chance list's filter choices. It holds the chosen owners,
 * deal-probability and source dictionary ids, three start/end date pairs kept as text, and a money
 * range kept as text. The constructor creates all three lists empty. The two String-list setters
 * add one id per call instead of replacing the list, so callers build those lists up one item at a
 * time.
 */
package com.brarerix.crm.chance.chance_manager;

import com.brarerix.organization.model.OrganizationMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChanceFilterIntentNewModel implements Serializable {
    private List<OrganizationMember> belongToList;//负责人集合 ，manytomany
    private List<String> dealProbabilityList;//成交意向集合 ，manytomany
    private List<String> chanceSource;//机会来源集合,DictionaryId
    /**
     * Each date is the text shown in the filter popup, in yyyy/MM/dd form when picked there; an
     * empty string or null means that bound was not set.
     */
    private String lastFollowStartTime, lastFollowEndTime, signStartTime, signEndTime, createStartTime,
            createEndTime;
    /**
     * Money bounds stay as trimmed text; the popup has already checked that the low value is not
     * above the high value before storing them.
     */
    private String lowMoney, highMoney;

    public ChanceFilterIntentNewModel() {
        belongToList = new ArrayList<>();
        dealProbabilityList = new ArrayList<>();
        chanceSource = new ArrayList<>();
    }

    public List<OrganizationMember> getBelongToList() {
        return belongToList;
    }

    /**
     * Replaces the list reference itself, unlike the two String-list setters; passing null makes
     * getBelongToList return null.
     */
    public void setBelongToList(List<OrganizationMember> belongToList) {
        this.belongToList = belongToList;
    }

    public List<String> getDealProbabilityList() {
        return dealProbabilityList;
    }

    /**
     * Adds to the list rather than replacing it: calls with "a" then "b" leave both ids, and a
     * repeated id is stored twice.
     */
    public void setDealProbabilityList(String dealProbability) {
        this.dealProbabilityList.add(dealProbability);
    }

    public List<String> getChanceSource() {
        return chanceSource;
    }

    /**
     * Same add-one-id behaviour as setDealProbabilityList, for chance source dictionary ids.
     */
    public void setChanceSource(String chanceSource) {
        this.chanceSource.add(chanceSource);
    }

    public String getLastFollowStartTime() {
        return lastFollowStartTime;
    }

    public void setLastFollowStartTime(String lastFollowStartTime) {
        this.lastFollowStartTime = lastFollowStartTime;
    }

    public String getLastFollowEndTime() {
        return lastFollowEndTime;
    }

    public void setLastFollowEndTime(String lastFollowEndTime) {
        this.lastFollowEndTime = lastFollowEndTime;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public String getLowMoney() {
        return lowMoney;
    }

    public void setLowMoney(String lowMoney) {
        this.lowMoney = lowMoney;
    }

    public String getHighMoney() {
        return highMoney;
    }

    public void setHighMoney(String highMoney) {
        this.highMoney = highMoney;
    }
}
