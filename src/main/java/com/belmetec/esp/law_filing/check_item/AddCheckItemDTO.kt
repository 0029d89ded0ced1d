package com.belmetec.esp.law_filing.check_item

/**
 * @Description: add  check item dto
 */
data class AddCheckItemDTO(
    var itemName: String//事项名称
)
