/*
 * Wraps each call on the main service in a cold Flow that sends one request per collection and
 * emits its response once. Every request carries the day's md5 token and the stored user id, both
 * read when the flow is collected. flowOn moves the request onto Dispatchers.IO, so collectors can
 * gather on the main thread.
 */
package com.zalnonix.love.data.repository

import com.zalnonix.love.MyApplication
import com.zalnonix.love.config.GlobalParams
import com.zalnonix.love.data.model.BlackList
import com.zalnonix.love.data.model.HomeData
import com.zalnonix.love.data.model.User
import com.zalnonix.love.data.remote.ApiResponse
import com.zalnonix.love.main_service
import com.zalnonix.love.util.DateUtil
import com.zalnonix.love.util.MD5Util
import com.zalnonix.love.util.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Every request is signed with a per-day token: md5(current day + salt)
class MainRepository : BaseRepository {

    fun getHomeData(): Flow<ApiResponse<HomeData>> {
        // The stored sex is read now, when getHomeData is called, not when the flow is collected.
        // A null or blank value falls back to GlobalParams.tempSex, so the request always sends a
        // sex.
        val sex = if (SPUtils.getUserSex(MyApplication.getInstance).isNullOrBlank()) {
            GlobalParams.tempSex
        } else {
            SPUtils.getUserSex(MyApplication.getInstance)
        }
        // Nothing runs until collection, and collecting again sends a new request. The token is
        // rebuilt each time, so a flow collected after the day changes uses the new day's token.
        return flow {
            emit(
                main_service.getHomeRecommendData(
                    MD5Util.md5(DateUtil.getToday() + "huiyuan"),
                    SPUtils.getUserId(MyApplication.getInstance), GlobalParams.myIdentify(), sex
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getMyUserData(): Flow<ApiResponse<User>> {
        return flow {
            emit(
                main_service.getMyUserData(
                    MD5Util.md5(DateUtil.getToday() + "huiyuan"),
                    SPUtils.getUserId(MyApplication.getInstance)
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getBlackList(): Flow<ApiResponse<List<BlackList>>> {
        return flow {
            emit(
                main_service.getBlackList(
                    MD5Util.md5(DateUtil.getToday() + "huiyuan"), SPUtils.getUserId(MyApplication.getInstance)
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * blackId is passed through unchanged, alongside the token and the current user id. The
     * star-projected response gives callers no typed body, so they can only check the response
     * itself.
     */
    fun cancelBlack(blackId:String): Flow<ApiResponse<*>> {
        return flow {
            emit(
                main_service.cancelBlack(
                    MD5Util.md5(DateUtil.getToday() + "huiyuan"), SPUtils.getUserId(MyApplication.getInstance),blackId
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
