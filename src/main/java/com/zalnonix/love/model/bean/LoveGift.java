/*
 * Read-only gift record of four strings: name, picture path, chargeName and meili, each null
 * unless filled from outside.
 */
package com.zalnonix.love.model.bean;

/**
 * 礼物
 */

public class LoveGift {
    private String name;
    private String picPath;
    private String chargeName;
    private String meili;

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getMeili() {
        return meili;
    }
}
