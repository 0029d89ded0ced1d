/*
 * Carries the data for composing a mail: attachments, three recipient lists of ReceiptParams,
 * body, title and an integer type.
 */
package com.evlelor.model.Request;

import com.brarerix.base.model.AttachmentFileModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WriteMailBoxParams implements Serializable {
    private List<AttachmentFileModel> accessoryColl;
    private List<ReceiptParams> bccColl;
    private List<ReceiptParams> ccColl;
    private List<ReceiptParams> receiptColl;
    private String emailContent;
    private  String emailTitle;
    private Integer emailType;
}
