/*
 * Gson model of one random recommendation; SerializedName maps the upper-case JSON keys onto the
 * Kotlin properties.
 */
package com.zalnonix.love.data.model

import com.google.gson.annotations.SerializedName

/**
 * 随机推荐
 */
data class RandomRecommend(
    @SerializedName("ID")
    val ID: String,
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
    @SerializedName("INTRODUCTION")
    val introduction: String
) {
    /**
     * Joins whichever of job and salary are non-null with two spaces. Job "Teacher" with a null
     * salary gives "Teacher", and both null gives "".
     */
    val jobAndSalary: String
        get() = listOfNotNull(userJob, userSalary).joinToString("  ")
}
