/*
 * Report workflow statuses numbered 0 to 7, each carrying a Chinese display label.
 */
package com.belmetec.esp.law_filing.enum_class

enum class LawReportStatusEnum (
    val value:Int,
    val nam:String
){
    DJC(0,"待检查"),
    DBB(1,"待报备"),
    WPJ(2,"未评价"),
    YPJ(3,"已评价"),
    YBJ(4,"已办结"),
    YQX(5,"已取消"),
    DSP(6,"待审批"),
    YJJ(7,"已拒绝")
}
