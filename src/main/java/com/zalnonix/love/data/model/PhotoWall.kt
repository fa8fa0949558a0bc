package com.zalnonix.love.data.model

import com.google.gson.annotations.SerializedName

/**
 * 照片墙
 */
data class PhotoWall(
    @SerializedName("PICPATH")
    val photoUrl: String
)
