package com.zalnonix.love.data.model

/**
 * 首页数据：轮播图、系统推荐、随机推荐
 */
data class HomeData(
    val banner: List<Banner>,
    val systemRecommend: MutableList<SystemRecommend>,
    val randomRecommend: MutableList<RandomRecommend>
)
