/*
 * Declares a class with no fields or methods, so nothing is stored.
 */
package com.brarerix.common.task.task_detail.task_log.task_member;

public class TaskMemberPresenter {
}
