// Stand-in for the gim IM client's com.gx.gim.message.MessagePlatformEnum: the sender's platform
// (Message.platform).
package com.gx.gim.message;

public enum MessagePlatformEnum {
    android("android");

    private final String code;

    MessagePlatformEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
