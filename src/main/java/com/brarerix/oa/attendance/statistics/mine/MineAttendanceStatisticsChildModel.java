/*
 * Immutable serializable holder for one child entry: a time title, a time, content text and a
 * statistic type. The constructor takes the time before the content, and each argument is assigned
 * to the field of the same name.
 */
package com.brarerix.oa.attendance.statistics.mine;

import java.io.Serializable;

public class MineAttendanceStatisticsChildModel implements Serializable {
    private String timeTitle;
    private String content;
    private String time;
    private int type;

    public MineAttendanceStatisticsChildModel(String timeTitle, String time, String content, int type) {
        this.timeTitle = timeTitle;
        this.content = content;
        this.time = time;
        this.type = type;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
