/*
 * Converts lists between the filing screen's Approver, Attachment and LawEnforcer types and the
 * base module's PersonOrDepartmentBean and AttachmentFileModel, each function a stateless
 * one-to-one map that keeps list order.
 */
package com.belmetec.esp.law_filing.add_filing

import com.belmetec.esp.law_filing.filing.Approver
import com.belmetec.esp.law_filing.filing.Attachment
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.base.model.PersonOrDepartmentBean

/**
 * 公共基础参数转换
 */
object  EXT {
    //将审批人Bean转换为Approver
    fun transitionData(checkerResultList: List<PersonOrDepartmentBean>): List<Approver>{
       return checkerResultList.map { Approver(it.iconUrl,it.id,it.name) }
    }

    fun transitionAttachmentData(netList:List<AttachmentFileModel>): List<Attachment> {
         // The third Attachment argument is always an empty string, and null names or relative
         // paths become empty strings.
         return netList.map { Attachment(it.absolutePath,it.fileSize,"",it.newFileName?:"",it.originalFileName?:"",it.relativePath?:"") }
    }
    fun attachmentTotransitionAttachment(attachments:List<Attachment>): List<AttachmentFileModel> {
        // Only path, both names and size are passed back, with null text becoming an empty string
        // and a null size becoming 0L.
        return attachments.map { AttachmentFileModel(it.absolutePath?:"",it.originalFileName?:"",it.newFileName?:"",it.fileSize?:0L) }
    }

    /**
     * 执法人
     */
    fun lawEnforcerToPersonOrDepartmentBean(lawEnforcerList:List<LawEnforcer>):List<PersonOrDepartmentBean>{
        // Both bean builders pass id, name and head URL in the same order.
        return lawEnforcerList.map { PersonOrDepartmentBean(it.id,it.userName,it.userHeadUrl) }
    }
    /**
     * 审批人
     */
    fun approversToPersonOrDepartmentBean(approvers:List<Approver>):List<PersonOrDepartmentBean>{
        return approvers.map { PersonOrDepartmentBean(it.userId,it.userName,it.userHeadUrl) }
    }
}
