package com.belmetec.esp.law_filing.post

import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener

/**
 * Hands a failed list request to the view, so it stops its indicators and keeps its page.
 */
internal class PostFilingFailureListener(private val view: PostFilingContract.View): OnFailureListener {

    override fun onFailure(failure: HttpFailure) {
        view.requestListFailure()
    }

}
