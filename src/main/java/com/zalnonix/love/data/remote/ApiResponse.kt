/*
 * Generic envelope for backend replies; only errNum 200 (SUCCESS) counts as success, whatever
 * retData holds.
 */
package com.zalnonix.love.data.remote

/**
 * 数据结构封装
 *
 * 统一后台返回的数据格式：
 * ```
 * {
 *     "errNum": 200,
 *     "retMsg": "...",
 *     "retData": ...
 * }
 * ```
 *
 */
class ApiResponse<T>(
    val errNum: Int,
    val retData: T,
    val retMsg: String
) {
    fun isSuccessful() = errNum == SUCCESS
}
