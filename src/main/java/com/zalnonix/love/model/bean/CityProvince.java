/*
 * Immutable city entry pairing display text with its code value; the constructor takes the text
 * first, then the value.
 */
package com.zalnonix.love.model.bean;

/**
 * 城市（名称与编码）
 */

public class CityProvince {
    private String text;
    private String value;

    public CityProvince(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
