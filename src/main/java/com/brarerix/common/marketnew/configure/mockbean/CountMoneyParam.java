/*
 * Mutable parameter bundle for a combo: duration, population, combo, company and solution-combo
 * ids, member grade and type. It also holds a list of module-to-parameter-relation pairs in a
 * nested bean. It only holds data; callers fill it through the setters and read it back through
 * the getters.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.util.ArrayList;
import java.util.List;

public class CountMoneyParam {
    /**
     * These fields are primitives, so anything never set reads as 0 rather than null and cannot be
     * told apart from an explicit 0.
     */
    private int comboDuration;
    private int comboPopulation;
    private long comboId;
    private long companyId;
    private int memberGrade;
    private int memberType;
    private long solutionComboId;

    /**
     * Starts as an empty ArrayList, so callers can add to the list returned by the getter right
     * away; the setter can replace it with any list, including null.
     */
    private List<UserModuleParameterComboRelationsBean> userModuleParameterComboRelations = new ArrayList<>();

    public int getComboDuration() {
        return comboDuration;
    }

    public void setComboDuration(int comboDuration) {
        this.comboDuration = comboDuration;
    }

    public int getComboPopulation() {
        return comboPopulation;
    }

    public void setComboPopulation(int comboPopulation) {
        this.comboPopulation = comboPopulation;
    }

    public long getComboId() {
        return comboId;
    }

    public void setComboId(long comboId) {
        this.comboId = comboId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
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

    public long getSolutionComboId() {
        return solutionComboId;
    }

    public void setSolutionComboId(long solutionComboId) {
        this.solutionComboId = solutionComboId;
    }

    public List<UserModuleParameterComboRelationsBean> getUserModuleParameterComboRelations() {
        return userModuleParameterComboRelations;
    }

    public void setUserModuleParameterComboRelations(List<UserModuleParameterComboRelationsBean> userModuleParameterComboRelations) {
        this.userModuleParameterComboRelations = userModuleParameterComboRelations;
    }

    /**
     * Static nested, so instances need no enclosing CountMoneyParam; each one pairs a module id
     * with a parameter-combo-relation id, and both are 0 until set.
     */
    public static class UserModuleParameterComboRelationsBean {
        private long moduleId;
        private long parameterComboRelationId;

        public long getModuleId() {
            return moduleId;
        }

        public void setModuleId(long moduleId) {
            this.moduleId = moduleId;
        }

        public long getParameterComboRelationId() {
            return parameterComboRelationId;
        }

        public void setParameterComboRelationId(long parameterComboRelationId) {
            this.parameterComboRelationId = parameterComboRelationId;
        }
    }
}
