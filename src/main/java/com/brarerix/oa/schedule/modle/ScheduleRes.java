/*
 * Serializable response wrapper whose data list holds schedules grouped under time titles; the
 * list stays null until setData is called.
 */
package com.brarerix.oa.schedule.modle;

import com.brarerix.oa.schedule.modle.result.ScheduleGroupData;

import java.io.Serializable;
import java.util.List;

public class ScheduleRes implements Serializable {

    private List<ScheduleGroupData> data;

    public List<ScheduleGroupData> getData() {
        return data;
    }

    public void setData(List<ScheduleGroupData> data) {
        this.data = data;
    }

}
