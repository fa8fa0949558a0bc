/*
 * Mutable pair of strings, a short address and its detail, each set and read on its own with no
 * validation, so either may be null or empty.
 */
package com.zalnonix.love.model.bean;

/**
 * 地图搜索到的地点
 */

public class Location {
    private String address;
    private String addressDetail;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
