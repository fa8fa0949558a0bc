/*
 * String keys for passing single-chat target and group id, name and head values, plus a big image,
 * between screens; as interface fields all are implicitly public static final.
 */
package com.zalnonix.love.config;

/**
 * 功能： 跳转界面传值
 **/
public interface SkipConstants {
    String LIST_SKIP_SINGLE_CHAT_TO_ID = "list_skip_single_chat_to_id";
    String LIST_SKIP_SINGLE_CHAT_TO_NAME = "list_skip_single_chat_to_name";
    String LIST_SKIP_SINGLE_CHAT_TO_HEAD = "list_skip_single_chat_to_head";
    String LIST_SKIP_GROUP_CHAT_GROUP_ID = "list_skip_group_chat_group_id";
    String LIST_SKIP_GROUP_CHAT_GROUP_NAME = "list_skip_group_chat_group_name";
    String LIST_SKIP_GROUP_CHAT_GROUP_HEAD = "list_skip_group_chat_group_head";
    String CHAT_LOOK_BIG_IMG = "chat_look_big_img";
}
