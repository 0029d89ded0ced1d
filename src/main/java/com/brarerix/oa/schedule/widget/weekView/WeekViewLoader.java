package com.brarerix.oa.schedule.widget.weekView;

import java.util.Calendar;
import java.util.List;

/**
 * Used to fetch week view events.
 *
 */
public interface WeekViewLoader {


	/**
	 * Maps a date to a period index; onLoad receives that index as an int.
	 */
	double toWeekViewPeriodIndex(Calendar instance);

	List<? extends WeekViewEvent> onLoad(int periodIndex);

}
