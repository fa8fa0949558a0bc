package com.zalnonix.love.data.model

/**
 * 本地图标 + 文字
 */
data class LocalImgText(
    val title: String,
    val imgPic: Int
)
