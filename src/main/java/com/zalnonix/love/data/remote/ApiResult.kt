/*
 * Turns a raw ApiResponse into a sealed Loading, Success or Error state that callers can match
 * exhaustively.
 */
package com.zalnonix.love.data.remote

/**
 * 结果结构转换
 */
sealed class ApiResult<T> {
    data class Loading<T>(val msg: String = "加载中") : ApiResult<T>()
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error<T>(val msg: String) : ApiResult<T>()

    companion object {
        fun <T> loading() = Loading<T>()

        fun <T> success(model: T) = Success(model)

        fun <T> error(msg: String?) = Error<T>(msg ?: API_ERROR)

        /**
         * A failed response becomes Error carrying retMsg; errNum is dropped, and retData is kept
         * only on success.
         */
        fun <T> toApiResult(response: ApiResponse<T>) =
            if (response.isSuccessful()) {
                success(response.retData)
            } else {
                error<T>(response.retMsg)
            }
    }
}
