/*
 * Event holding one public string, which the no-argument constructor leaves null.
 */
package com.zalnonix.love.model.bean;

public class RefreshMyDataEvent {

    public String fromAloneVipIdentify;

    public RefreshMyDataEvent() {
    }

    public RefreshMyDataEvent(String fromAloneVipIdentify) {
        this.fromAloneVipIdentify = fromAloneVipIdentify;
    }

}
