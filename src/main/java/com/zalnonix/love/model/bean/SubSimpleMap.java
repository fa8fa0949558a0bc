/*
 * Checkable option pairing a value with a key; note that the constructor takes value before key.
 * Only checked can change after creation, through setChecked.
 */
package com.zalnonix.love.model.bean;

/**
 * 可勾选的选项
 */

public class SubSimpleMap {
    private String value;
    private String key;
    private boolean checked;

    public SubSimpleMap(String value, String key, boolean checked) {
        this.value = value;
        this.key = key;
        this.checked = checked;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
