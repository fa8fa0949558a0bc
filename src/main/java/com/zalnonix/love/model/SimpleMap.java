/*
 * Serializable code-and-label pair for option lists. The constructor takes value before key, the
 * reverse of the getter order, so argument order matters.
 */
package com.zalnonix.love.model;

import java.io.Serializable;

/**
 * 选项：key 为编码，value 为显示文字；check 为列表中的选中状态
 */
public class SimpleMap implements Serializable {
    private String key;
    private String value;
    public boolean check;

    public SimpleMap(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }
}
