/*
 * Lazily built process-wide singletons: a Gson-parsing Retrofit MainService rooted at API.BASE_URL
 * as it reads on first access, and one MainRepository.
 */
package com.zalnonix.love

import com.zalnonix.love.config.API
import com.zalnonix.love.data.remote.MainService
import com.zalnonix.love.data.repository.MainRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val main_service: MainService by lazy {
    Retrofit.Builder()
        .baseUrl(API.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(MainService::class.java)
}

val mainRepository: MainRepository by lazy { MainRepository() }
