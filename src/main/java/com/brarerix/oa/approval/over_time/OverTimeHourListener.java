/*
 * Callback interface with one method, getHours, which takes no arguments and returns nothing.
 */
package com.brarerix.oa.approval.over_time;

public interface OverTimeHourListener {
	void getHours();
}
