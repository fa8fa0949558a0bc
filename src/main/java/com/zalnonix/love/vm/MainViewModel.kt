/*
 * Wraps repository flows in LiveData for observers. Each method chains onStart, which emits
 * loading first, then catch, which turns an upstream exception into an error with its message,
 * then collect, which passes each value through ApiResult.toApiResult. Every call builds a fresh
 * LiveData whose flow runs once it is observed.
 */
package com.zalnonix.love.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.zalnonix.love.data.model.BlackList
import com.zalnonix.love.data.model.HomeData
import com.zalnonix.love.data.model.User
import com.zalnonix.love.data.remote.ApiResult
import com.zalnonix.love.mainRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class MainViewModel : BaseViewModel() {

    fun getHomeData(): LiveData<ApiResult<HomeData>> = liveData {
        // catch covers only the repository flow and onStart, not the emits inside collect.
        mainRepository.getHomeData().onStart { emit(ApiResult.loading()) }.catch {
            emit(ApiResult.error(it.message))
        }.collect {
            emit(ApiResult.toApiResult(it))
        }
    }


    fun getMyUserData(): LiveData<ApiResult<User>> = liveData {
        mainRepository.getMyUserData().onStart { emit(ApiResult.loading()) }.catch {
            emit(ApiResult.error(it.message))
        }.collect {
            emit(ApiResult.toApiResult(it))
        }
    }

    fun getBlackList(): LiveData<ApiResult<List<BlackList>>> = liveData {
        mainRepository.getBlackList().onStart { emit(ApiResult.loading()) }.catch {
            emit(ApiResult.error(it.message))
        }.collect {
            emit(ApiResult.toApiResult(it))
        }
    }

    fun cancelBlack(blackId: String): LiveData<ApiResult<*>> = liveData {
        // Nothing can be inferred from the star-projected return type, so Any is named here.
        mainRepository.cancelBlack(blackId).onStart { emit(ApiResult.loading<Any>()) }.catch {
            emit(ApiResult.error<Any>(it.message))
        }.collect {
            emit(ApiResult.toApiResult(it))
        }
    }

}
