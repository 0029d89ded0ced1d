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
       // Order is kept; an empty input gives an empty list.
       val result  = checkerResultList.map { Approver(it.iconUrl,it.id,it.name) }
        return result
    }

    fun transitionAttachmentData(netList:List<AttachmentFileModel>): List<Attachment> {
         // The third field is always empty, and null names or paths become empty strings.
         val result = netList.map { Attachment(it.absolutePath,it.fileSize,"",it.newFileName?:"",it.originalFileName?:"",it.relativePath?:"") }
         return result
    }
    fun attachmentTotransitionAttachment(attachments:List<Attachment>): List<AttachmentFileModel> {
        // Null paths or names become empty strings and a null size becomes 0L.
        val result = attachments.map { AttachmentFileModel(it.absolutePath?:"",it.originalFileName?:"",it.newFileName?:"",it.fileSize?:0L) }
        return result
    }

    /**
     * 执法人
     */
    fun lawEnforcerToPersonOrDepartmentBean(lawEnforcerList:List<LawEnforcer>):List<PersonOrDepartmentBean>{
        // The id, name and head URL are passed through unchanged, and may be null.
        val  result = lawEnforcerList.map { PersonOrDepartmentBean(it.id,it.userName,it.userHeadUrl) }
        return result
    }
    /**
     * 审批人
     */
    fun approversToPersonOrDepartmentBean(approvers:List<Approver>):List<PersonOrDepartmentBean>{
        val  result = approvers.map { PersonOrDepartmentBean(it.userId,it.userName,it.userHeadUrl) }
        return result
    }
}
