/*
 * Holds one cover picture's id, title and address plus a selection flag, as plain get and set
 * pairs with no logic; being Serializable, the bean can be put in an Intent or Bundle with its
 * flag.
 */
package com.brarerix.crm.campaigns.model;

import java.io.Serializable;

/**
 * A cover picture offered for a campaign; checked marks the one chosen on the cover screen.
 */
public class CampaignsCoverListBean implements Serializable {

    /**
     * Defaults to false, so a newly built cover starts unselected until setChecked(true) is
     * called.
     */
    private boolean checked;
    private String coverTitle;
    private String coverId;
    private String coverUrl;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCoverTitle() {
        return coverTitle;
    }

    public void setCoverTitle(String coverTitle) {
        this.coverTitle = coverTitle;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
