/*
 * Filing list paging and filter parameters; type defaults to -1.
 */
package com.belmetec.esp.law_filing

data class RequestFilingListDTO(
    var pages: Int,
    var size: Int,
    var type: Int = -1,
    var enforceLawType: String,
    var filingType: String,
    var status: String
)
