/*
 * Integer codes 10001 to 10004 that name how a person is related.
 */
package com.brarerix.common.organization_chart;

public interface JoinType {

    Integer DEPT = 10001; // 协作（需求成员）
    Integer SUBORDINATE = 10002; // 下级
    Integer SUPERIOR = 10003; //  上级
    Integer SYNERGY = 10004; // 相关的人(子资源流程节点负责人)
}
