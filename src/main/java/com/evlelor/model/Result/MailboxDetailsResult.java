/*
 * Adds copy lists, attachments and a subject to a mailbox summary; equals and hashCode include
 * inherited fields.
 */
package com.evlelor.model.Result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MailboxDetailsResult extends MailboxResult implements Serializable{
    /**
     * Lombok names these accessors isReplay() and setReplay(), and likewise for isContainAttach.
     */
    private boolean isReplay;
    private List<UserInfo> cc;
    private List<UserInfo> hiddenCc;
    private boolean isContainAttach;
    private List<AccessoryResult> attachmentColl;
    private String subject;
}
