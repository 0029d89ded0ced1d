/*
 * Holds two constants, TASK_LIST and CONSUMER_DETAIL, with no behaviour attached.
 */
package com.brarerix.crm.task.create_common_task;

public enum CreateCommonTaskSourceEnum {
    TASK_LIST, CONSUMER_DETAIL
}
