/*
 * Retrofit interface for four form-encoded POST calls. Each is a suspend function that sends the
 * token and user id and returns the parsed ApiResponse wrapper.
 */
package com.zalnonix.love.data.remote

import com.zalnonix.love.data.model.BlackList
import com.zalnonix.love.data.model.HomeData
import com.zalnonix.love.data.model.User
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 接口（相对 API.BASE_URL），返回未加密的 JSON
 */
interface MainService {

    @FormUrlEncoded
    @POST("appinterface/marrySys/homeData")
    suspend fun getHomeRecommendData(
        @Field("token") token: String,
        @Field("userId") userId: String?,
        @Field("identify") identify: String?,
        @Field("sex") sex: String?
    ): ApiResponse<HomeData>

    @FormUrlEncoded
    @POST("appinterface/marrySys/myUserData")
    suspend fun getMyUserData(
        @Field("token") token: String,
        @Field("userId") userId: String?
    ): ApiResponse<User>

    @FormUrlEncoded
    @POST("appinterface/marrySys/blackList")
    suspend fun getBlackList(
        @Field("token") token: String,
        @Field("userId") userId: String?
    ): ApiResponse<List<BlackList>>

    /**
     * blackId is non-null, unlike the user id, so it is always sent.
     */
    @FormUrlEncoded
    @POST("appinterface/marrySys/cancelBlack")
    suspend fun cancelBlack(
        @Field("token") token: String,
        @Field("userId") userId: String?,
        @Field("blackId") blackId: String
    ): ApiResponse<Any>
}
