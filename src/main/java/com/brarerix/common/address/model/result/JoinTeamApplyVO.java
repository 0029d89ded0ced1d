/*
 * Wraps a single TeamInfoBean for a join application; the field has no getter or setter, so only
 * reflection can fill or read it.
 */
package com.brarerix.common.address.model.result;

import com.brarerix.base.model.TeamInfoBean;

public class JoinTeamApplyVO {

    /**
     * teamInfo : {"departmentIdArray":[],"describes":"","dissolutionDate":"","dissolutionDescription":"","dissolutionReason":"","endingDate":"","id":"","logoUrl":"","parentTeamId":"","removeUserId":"","teamCode":"","teamEstablishDate":"","teamName":"","teamParameterId":"","teamParameterName":"","teamSetupUserId":"","teamState":"","teamType":"","treeId":""}
     */

    private TeamInfoBean teamInfo;
}
