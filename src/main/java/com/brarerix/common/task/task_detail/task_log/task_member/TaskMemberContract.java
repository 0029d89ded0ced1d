/*
 * Declares a class with no members, so it holds no state.
 */
package com.brarerix.common.task.task_detail.task_log.task_member;

public class TaskMemberContract {
}
