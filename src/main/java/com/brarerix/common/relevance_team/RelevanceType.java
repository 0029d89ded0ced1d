package com.brarerix.common.relevance_team;

/**
 * 关联类型
 */
public interface RelevanceType {

    /**
     * 上级团队
     */
    Integer SUPERIOR_TEAM = 2;

    /**
     * 协作团队
     */
    Integer COOPERATION_TEAM = 1;

    /**
     * 下级团队
     */
    Integer JUNIOR_TEAM = 0;

}
