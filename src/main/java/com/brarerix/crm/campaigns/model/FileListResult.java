/*
 * Returns one page of attachment models with total and pages; the getters hand back the stored
 * list itself, not a copy.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * One page of a campaign's attachments.
 */
public class FileListResult {

    private List<AttachmentModel> list;
    private int total;
    private int pages;

    public List<AttachmentModel> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
