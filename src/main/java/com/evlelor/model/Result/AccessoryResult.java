/*
 * Describes one attachment by name, size and type.
 */
package com.evlelor.model.Result;

import java.io.Serializable;

import lombok.Data;

@Data
public class AccessoryResult implements Serializable {
    private String attachmentName;
    private Long attachmentSize;
    private String attachmentType;
}
