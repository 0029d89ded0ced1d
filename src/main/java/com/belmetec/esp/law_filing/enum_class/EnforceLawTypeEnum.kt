/*
 * Inspection types, each pairing a numeric value with a Chinese label.
 */
package com.belmetec.esp.law_filing.enum_class

enum class EnforceLawTypeEnum(
    val value: Int, //值
    val nam: String //名称
) {
    DAILY(0, "日常检查"),
    SPECIAL(1, "专项检查"),
    OTHER(2, "其它")
}
