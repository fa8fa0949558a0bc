package com.zalnonix.love.mychat.event;

/**
 * 聊天登录失效事件
 */

public class ChatLoginOutEvent {
}
