package com.belmetec.esp.law_filing.add_filing

/**
 * 执法人员/审批人列表的查询条件。lawEnforcer 为 true 时只查执法人员；userName 为空时不按姓名筛选。
 */
data class LawPersonListDTO(
    var current: Int = 1,
    var size: Int = 20,
    var lawEnforcer: Boolean? = null,
    var userName: String? = null
)
