package com.zalnonix.love.config

/**
 * 公告页面地址，后接公告 id
 */
val ACTIVITY_URL = API.BASE_URL + "appinterface/marrySys/notice?id="
