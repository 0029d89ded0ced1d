/*
 * Holds one check item with creator, department, team and update fields, plus a mutable isChecked
 * flag starting false.
 */
package com.belmetec.esp.blow_whistle.model

data class CheckItem(
    val createBy: String,
    val createByName: String,
    val createTime: String,
    val deptId: String,
    val deptName: String,
    val id: String,
    val itemName: String,
    val teamId: String,
    val teamName: String,
    val updateBy: String,
    val updateTime: String,
    var isChecked:Boolean = false
)
