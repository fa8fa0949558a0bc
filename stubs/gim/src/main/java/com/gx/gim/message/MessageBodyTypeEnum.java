// Stand-in for the gim IM client's com.gx.gim.message.MessageBodyTypeEnum: a message body's kind
// (Message.type), as the chat adapters read it: 1 text, 2 image.
package com.gx.gim.message;

public enum MessageBodyTypeEnum {
    text(1),
    img(2);

    private final int code;

    MessageBodyTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
