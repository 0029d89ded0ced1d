/*
 * Report categories, before or after the fact, with numeric values and labels.
 */
package com.belmetec.esp.law_filing.enum_class

enum class LawReportCategoryEnum(
    val value:Int,//值
    val nam:String
) {
    BEFORE(0,"事前报备"),
    AFTER(1,"事后报备")
}
