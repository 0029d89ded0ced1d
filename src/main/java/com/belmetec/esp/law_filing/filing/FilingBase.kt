package com.belmetec.esp.law_filing.filing

/**
 * 立案报文
 */
data class FilingBase(
    val records:MutableList<FilingEntity>
)
