package com.zalnonix.love.model.bean;

/**
 * Description : network not available
 */

public class NetworkNoAvailableEvent {
    /**
     * Nothing here sets it, so it is null unless the code posting the event assigns it.
     */
    public String msg;
}
