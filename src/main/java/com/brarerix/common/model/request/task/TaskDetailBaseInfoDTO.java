/*
 * Declares an empty class with no fields or methods.
 */
package com.brarerix.common.model.request.task;

public class TaskDetailBaseInfoDTO {
}
