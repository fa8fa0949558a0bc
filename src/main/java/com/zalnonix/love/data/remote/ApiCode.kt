/*
 * isSuccessful compares errNum against SUCCESS; ApiResult.error uses API_ERROR when msg is null.
 */
package com.zalnonix.love.data.remote

const val SUCCESS = 200
const val FAIL = 400
const val API_ERROR = "请求出错"
