/*
 * Serializable participant of a task, holding user id, display name and userUrl.
 */
package com.brarerix.oa.model.result.task;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务参与人
 */
@Getter
@Setter
public class TaskUserInfo implements Serializable {
    private Long userId;
    private String userName;
    private String userUrl;
}
