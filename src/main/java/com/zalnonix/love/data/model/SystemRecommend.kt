/*
 * Gson model of one recommended user read from upper-case JSON keys; isCheck has no key and starts
 * false.
 */
package com.zalnonix.love.data.model

import com.google.gson.annotations.SerializedName

/**
 * 系统推荐
 */
data class SystemRecommend(
    @SerializedName("ID")
    val ID: String,
    @SerializedName("MARRY_USER_ID")
    val userId: String,
    @SerializedName("NICKNAME")
    val nickName: String,
    @SerializedName("USERPIC")
    val userPic: String,
    @SerializedName("SEX")
    val userSex: String,
    @SerializedName("JOB")
    val userJob: String?,
    @SerializedName("SALARY")
    val userSalary: String?,
    var isCheck: Boolean = false
) {
    fun getJobAndSalary():String{
        // Joins job and salary with two spaces; a null side is printed as the text null.
        return userJob+"  "+userSalary
    }
}
