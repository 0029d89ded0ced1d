/*
 * Filing types, daily or urgent, each with a numeric value and label.
 */
package com.belmetec.esp.law_filing.enum_class

enum class FilingTypeEnum (
val value: Int, //值
val nam: String //名称
){
    GENERAL(0, "日常报备"),
    LAW(1, "紧急报备")
}
