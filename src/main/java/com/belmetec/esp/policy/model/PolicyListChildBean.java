/*
 * Read-only entry of a policy list. Every field has only a getter, and there is no setter or
 * constructor, so the values are filled from outside this class and are only read through the
 * getters below.
 */
package com.belmetec.esp.policy.model;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class PolicyListChildBean {

    private String coreContent;

    private String createBy;

    private String createByName;

    /**
     * Kept as text; this class does no date parsing or checking.
     */
    private String createTime;

    private String id;

    private String journalismContent;

    private List<FileModel> journalismCover;

    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike the Integer status in
     * HomePolicyListDTO.
     */
    private int journalismStatus;

    /**
     * Also a primitive int, so an absent value reads as 0.
     */
    private int journalismStick;

    private String journalismTitle;

    private String matchContent;

    /**
     * A primitive int, so it defaults to 0 when never filled.
     */
    private int matchType;

    /**
     * This is a String here but a Long in HomePolicyListVO, so matching the two needs a
     * conversion.
     */
    private String optionTypeId;

    private String optionTypeTitle;

    private String referenceNumber;

    private String releaseDate;

    public String getId() {
        return id;
    }

    public String getMatchContent() {
        return matchContent;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getCoreContent() {
        return coreContent;
    }

    public String getOptionTypeId() {
        return optionTypeId;
    }

    public String getOptionTypeTitle() {
        return optionTypeTitle;
    }

    public String getJournalismTitle() {
        return journalismTitle;
    }

    public String getJournalismContent() {
        return journalismContent;
    }

    public int getJournalismStatus() {
        return journalismStatus;
    }

    public int getJournalismStick() {
        return journalismStick;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public List<FileModel> getJournalismCover() {
        return journalismCover;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
