package com.brarerix.oa.schedule.widget.weekView;

import java.util.Calendar;

/**
 * <p>Used to convert times and dates into strings.</p>
 *
 */
public interface DateTimeInterpreter {

	/**
	 * Returns the text to represent a time which is on the hour.
	 *
	 * @param hour The hour (on the 24 hour clock) of the time to interpret.
	 * @return The text representation of the time.
	 */
	String interpretTime(int hour);

	/**
	 * Returns the text to represent a date.
	 *
	 * @param date The date to interpret.
	 * @return The text representation of the date.
	 */
	String interpretDate(Calendar date);

}
