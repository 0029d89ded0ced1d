/*
 * Holds one evaluation node's settings and its member list as a serializable bean; the detail
 * screen receives a list of these from the server and draws one row per node. Equality, hashing
 * and the text form each read all ten fields through the getters, in the same order, so two beans
 * with equal values in every field compare equal and hash alike. Every field starts null and stays
 * null until its setter fills it; there is no constructor besides the default one and no
 * validation.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of this bean works only if the member objects held in the list are
 * serializable as well.
 */
public class PerfAssessManageSuperiorEvaluationNodeVO implements Serializable {
    private Long assessId;
    private Long assessGroupId;
    private Integer superiorEvaluationNode;
    /**
     * The detail screen compares DesignerType.DIRECT_SUPERIOR's code to this value with equals, so
     * any other value, null included, gets the designated-member title.
     */
    private Integer designerType;
    private Integer disposeType;
    /**
     * Printed as the percentage inside the row title; BigDecimal keeps decimal weights exact.
     */
    private BigDecimal scoreWeight;
    private Integer transferSwitch;
    private Integer scoreRule;
    private Integer vacancySwitch;
    /**
     * Rows of the nested member list; when it is null or empty, the screen clears that row's child
     * list.
     */
    private List<PerfAssessManageSuperiorEvaluationNodeNormMemberVO> superiorEvaluationNodeNormMemberVOS;

    /**
     * equals calls this on the other object, so a subclass that overrides it to demand its own
     * type keeps equality symmetric: a plain bean then never equals that subclass's bean.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PerfAssessManageSuperiorEvaluationNodeVO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PerfAssessManageSuperiorEvaluationNodeVO)) return false;
        final PerfAssessManageSuperiorEvaluationNodeVO other = (PerfAssessManageSuperiorEvaluationNodeVO) o;
        // For two plain instances of this class this check always passes.
        if (!other.canEqual((Object) this)) return false;
        final Object this$assessId = this.getAssessId();
        final Object other$assessId = other.getAssessId();
        // Each field uses the same null-safe test: both null counts as equal, one null differs,
        // otherwise the field's own equals decides. The first mismatch returns false without
        // reading the remaining fields.
        if (this$assessId == null ? other$assessId != null : !this$assessId.equals(other$assessId)) return false;
        final Object this$assessGroupId = this.getAssessGroupId();
        final Object other$assessGroupId = other.getAssessGroupId();
        if (this$assessGroupId == null ? other$assessGroupId != null : !this$assessGroupId.equals(other$assessGroupId))
            return false;
        final Object this$superiorEvaluationNode = this.getSuperiorEvaluationNode();
        final Object other$superiorEvaluationNode = other.getSuperiorEvaluationNode();
        if (this$superiorEvaluationNode == null ? other$superiorEvaluationNode != null : !this$superiorEvaluationNode.equals(other$superiorEvaluationNode))
            return false;
        final Object this$designerType = this.getDesignerType();
        final Object other$designerType = other.getDesignerType();
        if (this$designerType == null ? other$designerType != null : !this$designerType.equals(other$designerType))
            return false;
        final Object this$disposeType = this.getDisposeType();
        final Object other$disposeType = other.getDisposeType();
        if (this$disposeType == null ? other$disposeType != null : !this$disposeType.equals(other$disposeType))
            return false;
        final Object this$scoreWeight = this.getScoreWeight();
        final Object other$scoreWeight = other.getScoreWeight();
        // BigDecimal.equals also compares scale, so weights 30.0 and 30.00 make two beans unequal
        // even though the numbers match.
        if (this$scoreWeight == null ? other$scoreWeight != null : !this$scoreWeight.equals(other$scoreWeight))
            return false;
        final Object this$transferSwitch = this.getTransferSwitch();
        final Object other$transferSwitch = other.getTransferSwitch();
        if (this$transferSwitch == null ? other$transferSwitch != null : !this$transferSwitch.equals(other$transferSwitch))
            return false;
        final Object this$scoreRule = this.getScoreRule();
        final Object other$scoreRule = other.getScoreRule();
        if (this$scoreRule == null ? other$scoreRule != null : !this$scoreRule.equals(other$scoreRule)) return false;
        final Object this$vacancySwitch = this.getVacancySwitch();
        final Object other$vacancySwitch = other.getVacancySwitch();
        if (this$vacancySwitch == null ? other$vacancySwitch != null : !this$vacancySwitch.equals(other$vacancySwitch))
            return false;
        final Object this$superiorEvaluationNodeNormMemberVOS = this.getSuperiorEvaluationNodeNormMemberVOS();
        final Object other$superiorEvaluationNodeNormMemberVOS = other.getSuperiorEvaluationNodeNormMemberVOS();
        // List.equals checks size and then elements pairwise in order, so the same members in
        // another order make the beans unequal.
        if (this$superiorEvaluationNodeNormMemberVOS == null ? other$superiorEvaluationNodeNormMemberVOS != null : !this$superiorEvaluationNodeNormMemberVOS.equals(other$superiorEvaluationNodeNormMemberVOS))
            return false;
        return true;
    }

    /**
     * Because every field feeds the hash and setters can change them, a bean must not be modified
     * while it is a key in a hash-based map or set, or lookups stop finding it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $assessId = this.getAssessId();
        // Each field folds in as result*59 plus its hash, with 43 used for a null field. With
        // assessId null the first step gives 1*59+43 = 102; with assessGroupId also null the next
        // gives 102*59+43 = 6061. Later steps overflow int and wrap silently.
        result = result * PRIME + ($assessId == null ? 43 : $assessId.hashCode());
        final Object $assessGroupId = this.getAssessGroupId();
        result = result * PRIME + ($assessGroupId == null ? 43 : $assessGroupId.hashCode());
        final Object $superiorEvaluationNode = this.getSuperiorEvaluationNode();
        result = result * PRIME + ($superiorEvaluationNode == null ? 43 : $superiorEvaluationNode.hashCode());
        final Object $designerType = this.getDesignerType();
        result = result * PRIME + ($designerType == null ? 43 : $designerType.hashCode());
        final Object $disposeType = this.getDisposeType();
        result = result * PRIME + ($disposeType == null ? 43 : $disposeType.hashCode());
        final Object $scoreWeight = this.getScoreWeight();
        result = result * PRIME + ($scoreWeight == null ? 43 : $scoreWeight.hashCode());
        final Object $transferSwitch = this.getTransferSwitch();
        result = result * PRIME + ($transferSwitch == null ? 43 : $transferSwitch.hashCode());
        final Object $scoreRule = this.getScoreRule();
        result = result * PRIME + ($scoreRule == null ? 43 : $scoreRule.hashCode());
        final Object $vacancySwitch = this.getVacancySwitch();
        result = result * PRIME + ($vacancySwitch == null ? 43 : $vacancySwitch.hashCode());
        final Object $superiorEvaluationNodeNormMemberVOS = this.getSuperiorEvaluationNodeNormMemberVOS();
        result = result * PRIME + ($superiorEvaluationNodeNormMemberVOS == null ? 43 : $superiorEvaluationNodeNormMemberVOS.hashCode());
        return result;
    }

    public void setAssessGroupId(Long assessGroupId) {
        this.assessGroupId = assessGroupId;
    }

    public void setAssessId(Long assessId) {
        this.assessId = assessId;
    }

    public void setDesignerType(Integer designerType) {
        this.designerType = designerType;
    }

    public void setDisposeType(Integer disposeType) {
        this.disposeType = disposeType;
    }

    public void setScoreRule(Integer scoreRule) {
        this.scoreRule = scoreRule;
    }

    public void setScoreWeight(BigDecimal scoreWeight) {
        this.scoreWeight = scoreWeight;
    }

    public void setSuperiorEvaluationNode(Integer superiorEvaluationNode) {
        this.superiorEvaluationNode = superiorEvaluationNode;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in this
     * bean, including its equals, hashCode and toString.
     */
    public void setSuperiorEvaluationNodeNormMemberVOS(List<PerfAssessManageSuperiorEvaluationNodeNormMemberVO> superiorEvaluationNodeNormMemberVOS) {
        this.superiorEvaluationNodeNormMemberVOS = superiorEvaluationNodeNormMemberVOS;
    }

    public void setTransferSwitch(Integer transferSwitch) {
        this.transferSwitch = transferSwitch;
    }

    public void setVacancySwitch(Integer vacancySwitch) {
        this.vacancySwitch = vacancySwitch;
    }

    /**
     * Null fields print as "null", and the list prints through its own toString, which calls each
     * member's toString.
     */
    @Override
    public String toString() {
        return "PerfAssessManageSuperiorEvaluationNodeVO(assessId=" + this.getAssessId() + ", assessGroupId=" + this.getAssessGroupId() + ", superiorEvaluationNode=" + this.getSuperiorEvaluationNode() + ", designerType=" + this.getDesignerType() + ", disposeType=" + this.getDisposeType() + ", scoreWeight=" + this.getScoreWeight() + ", transferSwitch=" + this.getTransferSwitch() + ", scoreRule=" + this.getScoreRule() + ", vacancySwitch=" + this.getVacancySwitch() + ", superiorEvaluationNodeNormMemberVOS=" + this.getSuperiorEvaluationNodeNormMemberVOS() + ")";
    }

    public Long getAssessId() {
        return this.assessId;
    }

    public Long getAssessGroupId() {
        return this.assessGroupId;
    }

    public Integer getSuperiorEvaluationNode() {
        return this.superiorEvaluationNode;
    }

    public Integer getDesignerType() {
        return this.designerType;
    }

    public Integer getDisposeType() {
        return this.disposeType;
    }

    public BigDecimal getScoreWeight() {
        return this.scoreWeight;
    }

    public Integer getTransferSwitch() {
        return this.transferSwitch;
    }

    public Integer getScoreRule() {
        return this.scoreRule;
    }

    public Integer getVacancySwitch() {
        return this.vacancySwitch;
    }

    /**
     * Returns the held reference rather than a copy, so a caller that adds or removes members
     * changes this bean.
     */
    public List<PerfAssessManageSuperiorEvaluationNodeNormMemberVO> getSuperiorEvaluationNodeNormMemberVOS() {
        return this.superiorEvaluationNodeNormMemberVOS;
    }
}
