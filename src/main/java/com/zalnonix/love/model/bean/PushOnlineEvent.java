/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.zalnonix.love.model.bean;

public class PushOnlineEvent {
}
