/*
 * Holds module codes, module ids, a combo id and an industry id for a request. Each value is set
 * through a constructor or setter and read back unchanged.
 */
package com.brarerix.common.marketnew.markethome.userStatus.params;

import java.util.List;

/**
 * @Decription: 传入Id列表
 */
public class DeployDunctionParam {

    /**
     * Backs both the moduleCodes and secondModuleCodes accessors, so setting either one replaces
     * the list returned by both.
     */
    private List<String> moduleCodes;
    private List<Long> moduleIds;

    private Long solutionComboId;   //产品套装（编号）

    private Long industry;  //行业

    /**
     * Reads the industry field under a different name, and its setter writes the same field.
     */
    public Long getIndustryId() {
        return industry;
    }

    public void setIndustryId(Long industry) {
        this.industry = industry;
    }

    public Long getSolutionComboId() {
        return solutionComboId;
    }

    public void setSolutionComboId(Long solutionComboId) {
        this.solutionComboId = solutionComboId;
    }

    /**
     * Takes ids first and codes second, the reverse of the other two constructors, so swapping
     * arguments here will not compile only because the element types differ.
     */
    public DeployDunctionParam(List<Long> moduleIds, List<String> moduleCodes) {
        this.moduleCodes = moduleCodes;
        this.moduleIds = moduleIds;
    }

    /**
     * Lists are stored as the given references, so later changes to the caller's list show through
     * the getters.
     */
    public DeployDunctionParam(List<String> moduleCodes, List<Long> moduleIds, Long solutionComboId) {
        this.moduleCodes = moduleCodes;
        this.moduleIds = moduleIds;
        this.solutionComboId = solutionComboId;
    }

    public DeployDunctionParam(List<String> moduleCodes, List<Long> moduleIds, Long solutionComboId, Long industry) {
        this.moduleCodes = moduleCodes;
        this.moduleIds = moduleIds;
        this.solutionComboId = solutionComboId;
        this.industry = industry;
    }

    public List<String> getSecondModuleCodes() {
        return moduleCodes;
    }

    public void setSecondModuleCodes(List<String> secondModuleCodes) {
        this.moduleCodes = secondModuleCodes;
    }

    public List<String> getModuleCodes() {
        return moduleCodes;
    }

    public void setModuleCodes(List<String> moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    public List<Long> getModuleIds() {
        return moduleIds;
    }

    public void setModuleIds(List<Long> moduleIds) {
        this.moduleIds = moduleIds;
    }
}
