package com.brarerix.common.model.result.task;

/**
 *  子任务列表
 */
public class ChildTaskListVO {
}
