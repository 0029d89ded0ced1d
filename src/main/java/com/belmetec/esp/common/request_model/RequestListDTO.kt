package com.belmetec.esp.common.request_model

/**
 * 请求分页数据的dto
 */
data class RequestListDTO(var current: Int, var size: Int, var type: Int = -1)
