/*
 * Bundles a query type string, a list of user ids, start and end times as boxed Longs, and a
 * nested QueryMeetingList args object; setters only. The time bounds stay null when unset, and no
 * check relates start to end.
 */
package com.brarerix.oa.model.request.meetingRequest;

import java.util.List;

public class DataQueryMeetingList {

    private String type;
    private List<String> userIdArray;
    private Long startTime;
    private Long endTime;
    private QueryMeetingList args;

    public void setArgs(QueryMeetingList args) {
        this.args = args;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIdArray(List<String> userIdArray) {
        this.userIdArray = userIdArray;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
