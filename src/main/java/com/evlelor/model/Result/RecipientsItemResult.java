/*
 * Holds one recipient row for a multi-type list; Lombok's getItemType() satisfies MultiItemEntity.
 */
package com.evlelor.model.Result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class RecipientsItemResult implements MultiItemEntity {
    private int itemType;
    private String nickname;
    private String mailboxName;
    private String keyIndex;
}
