package com.zalnonix.love.model.bean;

/**
 * 加入活动群聊事件
 */

public class JoinEventGroupEvent {
}
