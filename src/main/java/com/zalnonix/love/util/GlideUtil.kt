/*
 * Loads avatar images into ImageViews with Glide, using paths relative to API.BASE_URL. Both
 * caches are bypassed, so each call fetches the image again. The two methods build the same
 * request, and the circular variant also applies a CircleCrop transform.
 */
package com.zalnonix.love.util

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zalnonix.love.MyApplication
import com.zalnonix.love.R
import com.zalnonix.love.config.API

object GlideUtil {

    /**
     * 加载用户头像
     */
    fun loadUserAvatar(url: String, iv: ImageView) {
        // Glide is bound to the application instance, so the load follows the application's
        // lifecycle rather than that of the screen holding iv.
        Glide.with(MyApplication.getInstance)
            .load(API.BASE_URL + url)
            .diskCacheStrategy(DiskCacheStrategy.NONE) // 不要使用硬盘缓存
            .skipMemoryCache(true) // true 不使用内存缓存
            .placeholder(ContextCompat.getDrawable(MyApplication.getInstance, R.drawable.shape_def_user_head))
            .error(ContextCompat.getDrawable(MyApplication.getInstance, R.drawable.shape_def_user_head))
            .into(iv)
    }

    /**
     * 加载圆形头像url
     */
    fun loadCircleAvatar(url: String, iv: ImageView) {

        // The same default head drawable serves as both placeholder and error image, so a failed
        // load leaves it showing.
        Glide.with(MyApplication.getInstance)
            .load(API.BASE_URL + url)
            .diskCacheStrategy(DiskCacheStrategy.NONE) // 不要使用硬盘缓存
            .skipMemoryCache(true) // true 不使用内存缓存
            .apply(RequestOptions().transform(CircleCrop()))
            .placeholder(ContextCompat.getDrawable(MyApplication.getInstance, R.drawable.shape_def_user_head))
            .error(ContextCompat.getDrawable(MyApplication.getInstance, R.drawable.shape_def_user_head))
            .into(iv)
    }

}
