/*
 * Empty class with no fields or methods, so an instance holds no data.
 */
package com.brarerix.crm.thread_pool.model.result;

public class ThreadPoolChangeResult {
}
