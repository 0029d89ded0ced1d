/*
 * Request body for the configuration query, which ConfigPresenter.getConfigData posts unchanged.
 * Five constructors fill nested subsets of the fields, each one adding to a smaller one, and
 * setters cover the rest. Any field that no constructor or setter assigns keeps its default: null
 * for Long, Integer and List, and 0 for int.
 */
package com.brarerix.common.marketnew.configure;

import java.util.List;

/**
 * Constructors are declared and none of them takes no arguments, so Java generates no no-argument
 * constructor and every instance must go through one of the five.
 */
public class ConfigParam {

    /**
     * Read and written by two accessor pairs, getComboId/setComboId and
     * getMemberComboId/setMemberComboId, which alias this one field.
     */
    private Long memberComboId;
    /**
     * 企业id
     */
    private Long companyId;
    /**
     * 组合版本
     */
    private int memberGrade;


    /**
     * 会员来源
     */
    private int memberType;
    /**
     * 续费会员id
     */
    private Integer oldOrderId;

    /**
     * Assigned only by the six- and eight-argument constructors or by setModuleCodes; the other
     * constructors leave it null.
     */
    private List<String> moduleCodes;

    /**
     * 行业id
     */
    private int industryId;
    /**
     * 解决方案
     */
    private Long solutionComboId;

    public List<Long> getModuleIds() {
        return moduleIds;
    }

    public void setModuleIds(List<Long> moduleIds) {
        this.moduleIds = moduleIds;
    }

    /**
     * Assigned only by the eight-argument constructor or by setModuleIds. Its accessors appear
     * above the declaration, which Java permits for fields.
     */
    private List<Long> moduleIds;

    public Long getComboId() {
        return memberComboId;
    }

    public void setComboId(Long comboId) {
        this.memberComboId = comboId;
    }


    /**
     * Example: new ConfigParam(5L, 2) gives memberComboId 5, memberGrade 2, memberType 0 and
     * industryId 0, while companyId, oldOrderId, solutionComboId and both lists stay null.
     */
    public ConfigParam(Long memberComboId, int memberGrade) {
        this.memberComboId = memberComboId;
        this.memberGrade = memberGrade;
    }

    public ConfigParam(Long memberComboId, int memberGrade, int memberType) {
        this.memberComboId = memberComboId;
        this.memberGrade = memberGrade;
        this.memberType = memberType;
    }

    /**
     * companyId is a Long and oldOrderId an Integer, so null can be passed for either, whereas
     * memberGrade and memberType are primitives and always carry a number.
     */
    public ConfigParam(Long memberComboId, Long companyId, int memberGrade, int memberType, Integer oldOrderId) {
        this.memberComboId = memberComboId;
        this.companyId = companyId;
        this.memberGrade = memberGrade;
        this.memberType = memberType;
        this.oldOrderId = oldOrderId;
    }

    /**
     * The only constructor that sets moduleIds and solutionComboId. No constructor sets
     * industryId, so it stays 0 unless setIndustryId is called.
     */
    public ConfigParam(Long memberComboId, Long companyId, int memberGrade, int memberType, Integer oldOrderId, List<String> moduleCodes,  List<Long> moduleIds, Long solutionComboId) {
        this.memberComboId = memberComboId;
        this.companyId = companyId;
        this.memberGrade = memberGrade;
        this.memberType = memberType;
        this.oldOrderId = oldOrderId;
        this.moduleCodes = moduleCodes;
        this.moduleIds = moduleIds;
        this.solutionComboId=solutionComboId;
    }

    public ConfigParam(Long memberComboId, Long companyId, int memberGrade, int memberType, Integer oldOrderId, List<String> moduleCodes) {
        this.memberComboId = memberComboId;
        this.companyId = companyId;
        this.memberGrade = memberGrade;
        this.memberType = memberType;
        this.oldOrderId = oldOrderId;
        this.moduleCodes = moduleCodes;
    }

    public Long getMemberComboId() {
        return memberComboId;
    }

    public void setMemberComboId(Long memberComboId) {
        this.memberComboId = memberComboId;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public Long getSolutionComboId() {
        return solutionComboId;
    }

    public void setSolutionComboId(Long solutionComboId) {
        this.solutionComboId = solutionComboId;
    }

    public List<String> getModuleCodes() {
        return moduleCodes;
    }

    public void setModuleCodes(List<String> moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public int getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(int memberGrade) {
        this.memberGrade = memberGrade;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public Integer getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(Integer oldOrderId) {
        this.oldOrderId = oldOrderId;
    }
}
