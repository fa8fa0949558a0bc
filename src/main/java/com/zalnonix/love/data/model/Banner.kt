package com.zalnonix.love.data.model

/**
 * 首页轮播图
 */
data class Banner(
    val id: String,
    val bannerImg: String,
    val isActivity: Boolean,
    val activityId: String?,
    val isNotice: Boolean
)
