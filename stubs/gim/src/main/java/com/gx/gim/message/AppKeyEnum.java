// Stand-in for the gim IM client's com.gx.gim.message.AppKeyEnum: the app keys a message carries.
package com.gx.gim.message;

public enum AppKeyEnum {
    ums_love("ums-love");

    private final String code;

    AppKeyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
