/*
 * Declares a class with no fields or methods, so nothing is stored.
 */
package com.brarerix.common.task.task_filter;

public class AddPersonAdapter {
}
