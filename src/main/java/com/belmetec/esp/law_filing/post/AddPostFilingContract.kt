/*
 * Declares the two sides of the screen that adds a post filing: the presenter uploads attachments,
 * saves a filing and loads one filing's details, and the view gets one success callback for each
 * of these.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.law_filing.filing.FilingEntity
import com.belmetec.esp.law_filing.filing.SaveFilingModel
import com.brarerix.base.model.AttachmentFileModel
import com.brarerix.mvp.BasePresenter
import com.brarerix.mvp.BaseView

class AddPostFilingContract {

    interface View : BaseView {
        fun uploadAttachmentSuccess(list: List<AttachmentFileModel>)
        fun savePostFilingSuccess()
        fun requestFilingDetailSuccess(filing: FilingEntity)
    }

    interface Presenter : BasePresenter<View> {
        fun uploadAttachment(attachmentList: List<AttachmentFileModel>)
        fun savePostFiling(saveFilingModel: SaveFilingModel)
        fun requestPostFilingDraft()
        fun requestFilingDetail(id: String)
    }
}
