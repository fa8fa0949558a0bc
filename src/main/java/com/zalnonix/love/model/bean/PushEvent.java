package com.zalnonix.love.model.bean;

/**
 * 推送事件
 */

public class PushEvent {
}
