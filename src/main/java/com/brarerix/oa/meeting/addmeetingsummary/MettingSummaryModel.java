/*
 * Holds a title and a checked flag for one MeetingSummaryAdapter row; the no-argument constructor
 * leaves the title null and the flag false.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

public class MettingSummaryModel {
    private String ttile;
    private boolean isChecked;

    public MettingSummaryModel(String ttile, boolean isChecked) {
        this.ttile = ttile;
        this.isChecked = isChecked;
    }

    public MettingSummaryModel() {
    }

    public String getTtile() {
        return ttile;
    }

    public void setTtile(String ttile) {
        this.ttile = ttile;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
