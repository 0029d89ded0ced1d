/*
 * Holds a list of Evaluate records with current, size and isSpecial; records defaults to null.
 */
package com.belmetec.esp.law_filing.post

import com.belmetec.esp.law_filing.filing.Evaluate

data class EvaluateBase(
    var current: Int = 0,
    var size: Int = 10,
    var records: List<Evaluate>? = null,
    var isSpecial: Boolean = false
)
