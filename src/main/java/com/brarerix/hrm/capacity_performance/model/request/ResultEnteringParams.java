/*
 * Request body for entering assessment results for one participant in one assessment group. It
 * carries the per-norm values in normValueColl, the self-score weight, the total score, the grade
 * rule, and feedback text with attachments.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import com.brarerix.base.model.AttachmentFileModel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class ResultEnteringParams {

    private Integer assessFlowCurrent;
    private Long assessGroupId;
    private Long assessId;
    private Long joinUser;
    private List<ResultEnteringList> normValueColl;
    private BigDecimal selfScoreWeight;
    private String feedbackContent;
    private List<AttachmentFileModel> feedbackAccessoryInfo;
    private BigDecimal totalScore;
    private Integer gradeComputationRule;
}
