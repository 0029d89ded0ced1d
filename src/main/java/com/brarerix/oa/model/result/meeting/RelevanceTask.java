/*
 * Serializable holder for a task linked to a meeting, carrying only its id and name.
 */
package com.brarerix.oa.model.result.meeting;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 会议关联的任务
 */
@Getter
@Setter
public class RelevanceTask implements Serializable {
    private String taskId;
    private String taskName;
}
