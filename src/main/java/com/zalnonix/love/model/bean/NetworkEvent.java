package com.zalnonix.love.model.bean;

/**
 * Description : network state change event
 */

public class NetworkEvent {
}
