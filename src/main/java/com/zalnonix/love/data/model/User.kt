/*
 * Gson model of a user profile whose counts, charm and completeness arrive as nullable strings,
 * turned into display labels by its getters.
 */
package com.zalnonix.love.data.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val nickName: String,

    @SerializedName("userPic")
    val userPic: String,

    @SerializedName("giftCount")
    val giftCount: String?,
    @SerializedName("charmValue")
    val charmValue: String?,
    @SerializedName("wanzhengdu")
    val integrity: String?,
    @SerializedName("pics")
    val photoWall: List<PhotoWall>?
) {
    fun getUserCharm(): String {
        // A null or blank charm value shows as zero, not empty.
        return if (charmValue.isNullOrBlank()) {
            "魅力值：0"
        } else {
            "魅力值：$charmValue"
        }
    }

    fun getUserIntegrity(): String {
        // Unlike charm, a missing integrity gives an empty label; "80" gives "完整度：80 %".
        return if (integrity.isNullOrBlank()) {
            ""
        } else {
            "完整度：$integrity %"
        }
    }
}
