package com.zalnonix.love.data.model

/**
 * 黑名单用户
 */
data class BlackList(
    val userId: String,
    val nickName: String,
    val pic: String
)
