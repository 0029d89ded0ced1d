/*
 * Read-only data for one solution; solutionId is boxed and may be null, and the chooser sends a
 * null id back as -1.
 */
package com.brarerix.common.marketnew.chooseindustry;

/**
 * 一个行业的解决方案（套餐）。
 */
public class IndustrySolutionBean {
    private Long solutionId; // 解决方案id
    private int industryId; // 行业id
    private String industryName;

    public Long getSolutionId() {
        return solutionId;
    }

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }
}
