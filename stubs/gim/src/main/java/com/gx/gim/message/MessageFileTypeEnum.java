// Stand-in for the gim IM client's com.gx.gim.message.MessageFileTypeEnum: the kind of a file sent
// to the IM server's upload ("type" form field).
package com.gx.gim.message;

public enum MessageFileTypeEnum {
    image("image");

    private final String type;

    MessageFileTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
