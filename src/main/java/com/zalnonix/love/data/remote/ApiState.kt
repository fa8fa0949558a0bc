/*
 * Plain values for ApiResult's three cases, without data or message.
 */
package com.zalnonix.love.data.remote

enum class ApiState {
    LOADING, SUCCESS, ERROR
}
