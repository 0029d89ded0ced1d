/*
 * Settings for launching an assessment: its cycle, name, feedback and publicity switches, time
 * range and the IDs of the assessment groups taking part.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import java.util.List;

import lombok.Data;

@Data
public class LaunchCheckParams {

    private Integer assessCycle;
    private String assessCycleValue;
    private String assessName;
    /**
     * These int switches read as 0 when not set, while the Integer and Long fields stay null.
     */
    private int feedbackSwitch;
    private int infoPublicOpinion;
    private int infoPublicScore;
    private Integer resultPublicType;
    private List<Long> assessGroupColl;
    private Long startTime;
    private Long endTime;
}
