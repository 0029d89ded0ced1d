/*
 * Pairs a reminder id with its display text and adapts the pair to the picker library's
 * IPickerViewData, so the text becomes the entry the picker lists.
 */
package com.brarerix.oa.model.request.meetingRequest;

import com.contrarywind.interfaces.IPickerViewData;

public class JoinMeetingRemindTime implements IPickerViewData {

    private int meetingRemindId;
    private String meetingRemindContent;

    /**
     * Sets both fields at once; the class has no no-argument constructor.
     */
    public JoinMeetingRemindTime(int meetingRemindId, String meetingRemindContent) {
        this.meetingRemindId = meetingRemindId;
        this.meetingRemindContent = meetingRemindContent;
    }

    public int getMeetingRemindId() {
        return meetingRemindId;
    }

    public void setMeetingRemindId(int meetingRemindId) {
        this.meetingRemindId = meetingRemindId;
    }

    public String getMeetingRemindContent() {
        return meetingRemindContent;
    }

    public void setMeetingRemindContent(String meetingRemindContent) {
        this.meetingRemindContent = meetingRemindContent;
    }

    /**
     * The picker reads this value to label the entry, so only meetingRemindContent is shown and
     * never the id; a null content yields null here.
     */
    @Override
    public String getPickerViewText() {
        return this.meetingRemindContent;
    }
}
