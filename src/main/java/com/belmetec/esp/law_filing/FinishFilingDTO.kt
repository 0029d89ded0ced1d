/*
 * Carries a filing id and four boolean flags, each defaulting to false.
 */
package com.belmetec.esp.law_filing

data class FinishFilingDTO(
    var id: Long,
    var isIllegal: Boolean = false,
    var isInvestigation: Boolean = false,
    var isAbsenteeResidence: Boolean = false,
    var isOrderRectification: Boolean = false
)
