package com.belmetec.esp.law_filing.post

import com.brarerix.base.network.HttpFailure
import com.brarerix.base.network.callback.OnFailureListener

/**
 * Holds no state, so one shared instance serves every list request.
 */
internal object PostFilingFailureListener: OnFailureListener {

    override fun onFailure(failure: HttpFailure) {
    }

}
