package com.gx.gim.packet;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageClass {
    private static final Descriptor internal_static_Message_descriptor;
    private static FileDescriptor descriptor;
    private static final FieldAccessorTable internal_static_Message_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\tMsg.proto\"\u009f\u0002\n\u0007Message\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006appKey\u0018\u0002 \u0001(\t\u0012\u0010\n\bserverId\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007reqType\u0018\u0004 \u0001(\u0005\u0012\u000f\n\u0007msgTime\u0018\u0005 \u0001(\u0003\u0012\u000b\n\u0003ack\u0018\u0006 \u0001(\t\u0012\u000f\n\u0007groupId\u0018\u0007 \u0001(\t\u0012\u0011\n\tgroupName\u0018\b \u0001(\t\u0012\u0010\n\bgroupImg\u0018\t \u0001(\t\u0012\u000e\n\u0006fromId\u0018\n \u0001(\t\u0012\u0010\n\bfromName\u0018\u000b \u0001(\t\u0012\u0013\n\u000bfromFaceImg\u0018\f \u0001(\t\u0012\f\n\u0004toId\u0018\r \u0001(\t\u0012\u000e\n\u0006status\u0018\u000e "
+ "\u0001(\u0005\u0012\f\n\u0004type\u0018\u000f \u0001(\u0005\u0012\u0010\n\bplatform\u0018\u0010 \u0001(\t\u0012\f\n\u0004body\u0018\u0011 \u0001(\tB\u000eB\fMessageClassb\u0006proto3"};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                MessageClass.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
        internal_static_Message_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_Message_fieldAccessorTable = new FieldAccessorTable(internal_static_Message_descriptor, new String[]{"Id", "AppKey", "ServerId", "ReqType", "MsgTime", "Ack", "GroupId", "GroupName", "GroupImg", "FromId", "FromName", "FromFaceImg", "ToId", "Status", "Type", "Platform", "Body"});
    }

    private MessageClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static interface MessageOrBuilder extends com.google.protobuf.MessageOrBuilder {
        String getAck();

        ByteString getAckBytes();

        String getAppKey();

        ByteString getAppKeyBytes();

        String getBody();

        ByteString getBodyBytes();

        String getFromFaceImg();

        ByteString getFromFaceImgBytes();

        String getFromId();

        ByteString getFromIdBytes();

        String getFromName();

        ByteString getFromNameBytes();

        String getGroupId();

        ByteString getGroupIdBytes();

        String getGroupImg();

        ByteString getGroupImgBytes();

        String getGroupName();

        ByteString getGroupNameBytes();

        String getId();

        ByteString getIdBytes();

        long getMsgTime();

        String getPlatform();

        ByteString getPlatformBytes();

        int getReqType();

        String getServerId();

        ByteString getServerIdBytes();

        int getStatus();

        String getToId();

        ByteString getToIdBytes();

        int getType();
    }

    public static final class Message extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final int ACK_FIELD_NUMBER = 6;
        public static final int APPKEY_FIELD_NUMBER = 2;
        public static final int BODY_FIELD_NUMBER = 17;
        public static final int FROMFACEIMG_FIELD_NUMBER = 12;
        public static final int FROMID_FIELD_NUMBER = 10;
        public static final int FROMNAME_FIELD_NUMBER = 11;
        public static final int GROUPID_FIELD_NUMBER = 7;
        public static final int GROUPIMG_FIELD_NUMBER = 9;
        public static final int GROUPNAME_FIELD_NUMBER = 8;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int MSGTIME_FIELD_NUMBER = 5;
        public static final int PLATFORM_FIELD_NUMBER = 16;
        public static final int REQTYPE_FIELD_NUMBER = 4;
        public static final int SERVERID_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 14;
        public static final int TOID_FIELD_NUMBER = 13;
        public static final int TYPE_FIELD_NUMBER = 15;
        private static final long serialVersionUID = 0;
        private static final Message DEFAULT_INSTANCE = new Message();
        private static final Parser<Message> PARSER = new AbstractParser<Message>() {
            public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Message(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private volatile Object ack_;
        private volatile Object appKey_;
        private volatile Object body_;
        private volatile Object fromFaceImg_;
        private volatile Object fromId_;
        private volatile Object fromName_;
        private volatile Object groupId_;
        private volatile Object groupImg_;
        private volatile Object groupName_;
        private volatile Object id_;
        private long msgTime_;
        private volatile Object platform_;
        private int reqType_;
        private volatile Object serverId_;
        private int status_;
        private volatile Object toId_;
        private int type_;

        private Message(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Message() {
            this.id_ = "";
            this.appKey_ = "";
            this.serverId_ = "";
            this.reqType_ = 0;
            this.msgTime_ = 0;
            this.ack_ = "";
            this.groupId_ = "";
            this.groupName_ = "";
            this.groupImg_ = "";
            this.fromId_ = "";
            this.fromName_ = "";
            this.fromFaceImg_ = "";
            this.toId_ = "";
            this.status_ = 0;
            this.type_ = 0;
            this.platform_ = "";
            this.body_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Message(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.id_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.appKey_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.serverId_ = input.readStringRequireUtf8();
                                break;
                            case 32:
                                this.reqType_ = input.readInt32();
                                break;
                            case 40:
                                this.msgTime_ = input.readInt64();
                                break;
                            case 50:
                                this.ack_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.groupId_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                                this.groupName_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                this.groupImg_ = input.readStringRequireUtf8();
                                break;
                            case 82:
                                this.fromId_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                this.fromName_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                this.fromFaceImg_ = input.readStringRequireUtf8();
                                break;
                            case 106:
                                this.toId_ = input.readStringRequireUtf8();
                                break;
                            case 112:
                                this.status_ = input.readInt32();
                                break;
                            case 120:
                                this.type_ = input.readInt32();
                                break;
                            case 130:
                                this.platform_ = input.readStringRequireUtf8();
                                break;
                            case 138:
                                this.body_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptor getDescriptor() {
            return MessageClass.internal_static_Message_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageClass.internal_static_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
        }

        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.id_ = s;
            return s;
        }

        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }

        public String getAppKey() {
            Object ref = this.appKey_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.appKey_ = s;
            return s;
        }

        public ByteString getAppKeyBytes() {
            Object ref = this.appKey_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.appKey_ = b;
            return b;
        }

        public String getServerId() {
            Object ref = this.serverId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.serverId_ = s;
            return s;
        }

        public ByteString getServerIdBytes() {
            Object ref = this.serverId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.serverId_ = b;
            return b;
        }

        public int getReqType() {
            return this.reqType_;
        }

        public long getMsgTime() {
            return this.msgTime_;
        }

        public String getAck() {
            Object ref = this.ack_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.ack_ = s;
            return s;
        }

        public ByteString getAckBytes() {
            Object ref = this.ack_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ack_ = b;
            return b;
        }

        public String getGroupId() {
            Object ref = this.groupId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.groupId_ = s;
            return s;
        }

        public ByteString getGroupIdBytes() {
            Object ref = this.groupId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.groupId_ = b;
            return b;
        }

        public String getGroupName() {
            Object ref = this.groupName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.groupName_ = s;
            return s;
        }

        public ByteString getGroupNameBytes() {
            Object ref = this.groupName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.groupName_ = b;
            return b;
        }

        public String getGroupImg() {
            Object ref = this.groupImg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.groupImg_ = s;
            return s;
        }

        public ByteString getGroupImgBytes() {
            Object ref = this.groupImg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.groupImg_ = b;
            return b;
        }

        public String getFromId() {
            Object ref = this.fromId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.fromId_ = s;
            return s;
        }

        public ByteString getFromIdBytes() {
            Object ref = this.fromId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fromId_ = b;
            return b;
        }

        public String getFromName() {
            Object ref = this.fromName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.fromName_ = s;
            return s;
        }

        public ByteString getFromNameBytes() {
            Object ref = this.fromName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fromName_ = b;
            return b;
        }

        public String getFromFaceImg() {
            Object ref = this.fromFaceImg_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.fromFaceImg_ = s;
            return s;
        }

        public ByteString getFromFaceImgBytes() {
            Object ref = this.fromFaceImg_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.fromFaceImg_ = b;
            return b;
        }

        public String getToId() {
            Object ref = this.toId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.toId_ = s;
            return s;
        }

        public ByteString getToIdBytes() {
            Object ref = this.toId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.toId_ = b;
            return b;
        }

        public int getStatus() {
            return this.status_;
        }

        public int getType() {
            return this.type_;
        }

        public String getPlatform() {
            Object ref = this.platform_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.platform_ = s;
            return s;
        }

        public ByteString getPlatformBytes() {
            Object ref = this.platform_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.platform_ = b;
            return b;
        }

        public String getBody() {
            Object ref = this.body_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.body_ = s;
            return s;
        }

        public ByteString getBodyBytes() {
            Object ref = this.body_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.body_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.id_);
            }
            if (!getAppKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.appKey_);
            }
            if (!getServerIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.serverId_);
            }
            int reqType = this.reqType_;
            if (reqType != 0) {
                output.writeInt32(4, reqType);
            }
            long msgTime = this.msgTime_;
            if (msgTime != 0) {
                output.writeInt64(5, msgTime);
            }
            if (!getAckBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.ack_);
            }
            if (!getGroupIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.groupId_);
            }
            if (!getGroupNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.groupName_);
            }
            if (!getGroupImgBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.groupImg_);
            }
            if (!getFromIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.fromId_);
            }
            if (!getFromNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.fromName_);
            }
            if (!getFromFaceImgBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.fromFaceImg_);
            }
            if (!getToIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, this.toId_);
            }
            int status = this.status_;
            if (status != 0) {
                output.writeInt32(14, status);
            }
            int type = this.type_;
            if (type != 0) {
                output.writeInt32(15, type);
            }
            if (!getPlatformBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 16, this.platform_);
            }
            if (!getBodyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 17, this.body_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (!getIdBytes().isEmpty()) {
                total = 0 + GeneratedMessageV3.computeStringSize(1, this.id_);
            }
            if (!getAppKeyBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(2, this.appKey_);
            }
            if (!getServerIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(3, this.serverId_);
            }
            int reqType = this.reqType_;
            if (reqType != 0) {
                total += CodedOutputStream.computeInt32Size(4, reqType);
            }
            long msgTime = this.msgTime_;
            if (msgTime != 0) {
                total += CodedOutputStream.computeInt64Size(5, msgTime);
            }
            if (!getAckBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(6, this.ack_);
            }
            if (!getGroupIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(7, this.groupId_);
            }
            if (!getGroupNameBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(8, this.groupName_);
            }
            if (!getGroupImgBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(9, this.groupImg_);
            }
            if (!getFromIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(10, this.fromId_);
            }
            if (!getFromNameBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(11, this.fromName_);
            }
            if (!getFromFaceImgBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(12, this.fromFaceImg_);
            }
            if (!getToIdBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(13, this.toId_);
            }
            int status = this.status_;
            if (status != 0) {
                total += CodedOutputStream.computeInt32Size(14, status);
            }
            int type = this.type_;
            if (type != 0) {
                total += CodedOutputStream.computeInt32Size(15, type);
            }
            if (!getPlatformBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(16, this.platform_);
            }
            if (!getBodyBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(17, this.body_);
            }
            int result = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = result;
            return result;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Message)) {
                return super.equals(obj);
            }
            Message other = (Message) obj;
            if (getId().equals(other.getId()) && getAppKey().equals(other.getAppKey()) && getServerId().equals(other.getServerId()) && getReqType() == other.getReqType() && getMsgTime() == other.getMsgTime() && getAck().equals(other.getAck()) && getGroupId().equals(other.getGroupId()) && getGroupName().equals(other.getGroupName()) && getGroupImg().equals(other.getGroupImg()) && getFromId().equals(other.getFromId()) && getFromName().equals(other.getFromName()) && getFromFaceImg().equals(other.getFromFaceImg()) && getToId().equals(other.getToId()) && getStatus() == other.getStatus() && getType() == other.getType() && getPlatform().equals(other.getPlatform()) && getBody().equals(other.getBody()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hash = ((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getId().hashCode()) * 37) + 2) * 53) + getAppKey().hashCode()) * 37) + 3) * 53) + getServerId().hashCode()) * 37) + 4) * 53) + getReqType()) * 37) + 5) * 53) + Internal.hashLong(getMsgTime())) * 37) + 6) * 53) + getAck().hashCode()) * 37) + 7) * 53) + getGroupId().hashCode()) * 37) + 8) * 53) + getGroupName().hashCode()) * 37) + 9) * 53) + getGroupImg().hashCode()) * 37) + 10) * 53) + getFromId().hashCode()) * 37) + 11) * 53) + getFromName().hashCode()) * 37) + 12) * 53) + getFromFaceImg().hashCode()) * 37) + 13) * 53) + getToId().hashCode()) * 37) + 14) * 53) + getStatus()) * 37) + 15) * 53) + getType()) * 37) + 16) * 53) + getPlatform().hashCode()) * 37) + 17) * 53) + getBody().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Message parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Message parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Message parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Message parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Message> parser() {
            return PARSER;
        }

        public Parser<Message> getParserForType() {
            return PARSER;
        }

        public Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private Object ack_;
            private Object appKey_;
            private Object body_;
            private Object fromFaceImg_;
            private Object fromId_;
            private Object fromName_;
            private Object groupId_;
            private Object groupImg_;
            private Object groupName_;
            private Object id_;
            private long msgTime_;
            private Object platform_;
            private int reqType_;
            private Object serverId_;
            private int status_;
            private Object toId_;
            private int type_;

            public static final Descriptor getDescriptor() {
                return MessageClass.internal_static_Message_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageClass.internal_static_Message_fieldAccessorTable.ensureFieldAccessorsInitialized(Message.class, Builder.class);
            }

            private Builder() {
                this.id_ = "";
                this.appKey_ = "";
                this.serverId_ = "";
                this.ack_ = "";
                this.groupId_ = "";
                this.groupName_ = "";
                this.groupImg_ = "";
                this.fromId_ = "";
                this.fromName_ = "";
                this.fromFaceImg_ = "";
                this.toId_ = "";
                this.platform_ = "";
                this.body_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.id_ = "";
                this.appKey_ = "";
                this.serverId_ = "";
                this.ack_ = "";
                this.groupId_ = "";
                this.groupName_ = "";
                this.groupImg_ = "";
                this.fromId_ = "";
                this.fromName_ = "";
                this.fromFaceImg_ = "";
                this.toId_ = "";
                this.platform_ = "";
                this.body_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceFieldBuilders = Message.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.appKey_ = "";
                this.serverId_ = "";
                this.reqType_ = 0;
                this.msgTime_ = 0;
                this.ack_ = "";
                this.groupId_ = "";
                this.groupName_ = "";
                this.groupImg_ = "";
                this.fromId_ = "";
                this.fromName_ = "";
                this.fromFaceImg_ = "";
                this.toId_ = "";
                this.status_ = 0;
                this.type_ = 0;
                this.platform_ = "";
                this.body_ = "";
                return this;
            }

            public Descriptor getDescriptorForType() {
                return MessageClass.internal_static_Message_descriptor;
            }

            public Message getDefaultInstanceForType() {
                return Message.getDefaultInstance();
            }

            public Message build() {
                Message result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Message buildPartial() {
                Message result = new Message(this);
                result.id_ = this.id_;
                result.appKey_ = this.appKey_;
                result.serverId_ = this.serverId_;
                result.reqType_ = this.reqType_;
                result.msgTime_ = this.msgTime_;
                result.ack_ = this.ack_;
                result.groupId_ = this.groupId_;
                result.groupName_ = this.groupName_;
                result.groupImg_ = this.groupImg_;
                result.fromId_ = this.fromId_;
                result.fromName_ = this.fromName_;
                result.fromFaceImg_ = this.fromFaceImg_;
                result.toId_ = this.toId_;
                result.status_ = this.status_;
                result.type_ = this.type_;
                result.platform_ = this.platform_;
                result.body_ = this.body_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof Message) {
                    return mergeFrom((Message) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Message other) {
                if (other == Message.getDefaultInstance()) {
                    return this;
                }
                if (!other.getId().isEmpty()) {
                    this.id_ = other.id_;
                    onChanged();
                }
                if (!other.getAppKey().isEmpty()) {
                    this.appKey_ = other.appKey_;
                    onChanged();
                }
                if (!other.getServerId().isEmpty()) {
                    this.serverId_ = other.serverId_;
                    onChanged();
                }
                if (other.getReqType() != 0) {
                    setReqType(other.getReqType());
                }
                if (other.getMsgTime() != 0) {
                    setMsgTime(other.getMsgTime());
                }
                if (!other.getAck().isEmpty()) {
                    this.ack_ = other.ack_;
                    onChanged();
                }
                if (!other.getGroupId().isEmpty()) {
                    this.groupId_ = other.groupId_;
                    onChanged();
                }
                if (!other.getGroupName().isEmpty()) {
                    this.groupName_ = other.groupName_;
                    onChanged();
                }
                if (!other.getGroupImg().isEmpty()) {
                    this.groupImg_ = other.groupImg_;
                    onChanged();
                }
                if (!other.getFromId().isEmpty()) {
                    this.fromId_ = other.fromId_;
                    onChanged();
                }
                if (!other.getFromName().isEmpty()) {
                    this.fromName_ = other.fromName_;
                    onChanged();
                }
                if (!other.getFromFaceImg().isEmpty()) {
                    this.fromFaceImg_ = other.fromFaceImg_;
                    onChanged();
                }
                if (!other.getToId().isEmpty()) {
                    this.toId_ = other.toId_;
                    onChanged();
                }
                if (other.getStatus() != 0) {
                    setStatus(other.getStatus());
                }
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (!other.getPlatform().isEmpty()) {
                    this.platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getBody().isEmpty()) {
                    this.body_ = other.body_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Message parsedMessage = null;
                try {
                    parsedMessage = Message.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (Message) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            public Builder setId(String value) {
                if (value != null) {
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearId() {
                this.id_ = Message.getDefaultInstance().getId();
                onChanged();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.id_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getAppKey() {
                Object ref = this.appKey_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.appKey_ = s;
                return s;
            }

            public ByteString getAppKeyBytes() {
                Object ref = this.appKey_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.appKey_ = b;
                return b;
            }

            public Builder setAppKey(String value) {
                if (value != null) {
                    this.appKey_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAppKey() {
                this.appKey_ = Message.getDefaultInstance().getAppKey();
                onChanged();
                return this;
            }

            public Builder setAppKeyBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.appKey_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getServerId() {
                Object ref = this.serverId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.serverId_ = s;
                return s;
            }

            public ByteString getServerIdBytes() {
                Object ref = this.serverId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.serverId_ = b;
                return b;
            }

            public Builder setServerId(String value) {
                if (value != null) {
                    this.serverId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearServerId() {
                this.serverId_ = Message.getDefaultInstance().getServerId();
                onChanged();
                return this;
            }

            public Builder setServerIdBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.serverId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public int getReqType() {
                return this.reqType_;
            }

            public Builder setReqType(int value) {
                this.reqType_ = value;
                onChanged();
                return this;
            }

            public Builder clearReqType() {
                this.reqType_ = 0;
                onChanged();
                return this;
            }

            public long getMsgTime() {
                return this.msgTime_;
            }

            public Builder setMsgTime(long value) {
                this.msgTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearMsgTime() {
                this.msgTime_ = 0;
                onChanged();
                return this;
            }

            public String getAck() {
                Object ref = this.ack_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.ack_ = s;
                return s;
            }

            public ByteString getAckBytes() {
                Object ref = this.ack_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ack_ = b;
                return b;
            }

            public Builder setAck(String value) {
                if (value != null) {
                    this.ack_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearAck() {
                this.ack_ = Message.getDefaultInstance().getAck();
                onChanged();
                return this;
            }

            public Builder setAckBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.ack_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getGroupId() {
                Object ref = this.groupId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.groupId_ = s;
                return s;
            }

            public ByteString getGroupIdBytes() {
                Object ref = this.groupId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.groupId_ = b;
                return b;
            }

            public Builder setGroupId(String value) {
                if (value != null) {
                    this.groupId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearGroupId() {
                this.groupId_ = Message.getDefaultInstance().getGroupId();
                onChanged();
                return this;
            }

            public Builder setGroupIdBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.groupId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getGroupName() {
                Object ref = this.groupName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.groupName_ = s;
                return s;
            }

            public ByteString getGroupNameBytes() {
                Object ref = this.groupName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.groupName_ = b;
                return b;
            }

            public Builder setGroupName(String value) {
                if (value != null) {
                    this.groupName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearGroupName() {
                this.groupName_ = Message.getDefaultInstance().getGroupName();
                onChanged();
                return this;
            }

            public Builder setGroupNameBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.groupName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getGroupImg() {
                Object ref = this.groupImg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.groupImg_ = s;
                return s;
            }

            public ByteString getGroupImgBytes() {
                Object ref = this.groupImg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.groupImg_ = b;
                return b;
            }

            public Builder setGroupImg(String value) {
                if (value != null) {
                    this.groupImg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearGroupImg() {
                this.groupImg_ = Message.getDefaultInstance().getGroupImg();
                onChanged();
                return this;
            }

            public Builder setGroupImgBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.groupImg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getFromId() {
                Object ref = this.fromId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.fromId_ = s;
                return s;
            }

            public ByteString getFromIdBytes() {
                Object ref = this.fromId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.fromId_ = b;
                return b;
            }

            public Builder setFromId(String value) {
                if (value != null) {
                    this.fromId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFromId() {
                this.fromId_ = Message.getDefaultInstance().getFromId();
                onChanged();
                return this;
            }

            public Builder setFromIdBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.fromId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getFromName() {
                Object ref = this.fromName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.fromName_ = s;
                return s;
            }

            public ByteString getFromNameBytes() {
                Object ref = this.fromName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.fromName_ = b;
                return b;
            }

            public Builder setFromName(String value) {
                if (value != null) {
                    this.fromName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFromName() {
                this.fromName_ = Message.getDefaultInstance().getFromName();
                onChanged();
                return this;
            }

            public Builder setFromNameBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.fromName_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getFromFaceImg() {
                Object ref = this.fromFaceImg_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.fromFaceImg_ = s;
                return s;
            }

            public ByteString getFromFaceImgBytes() {
                Object ref = this.fromFaceImg_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.fromFaceImg_ = b;
                return b;
            }

            public Builder setFromFaceImg(String value) {
                if (value != null) {
                    this.fromFaceImg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearFromFaceImg() {
                this.fromFaceImg_ = Message.getDefaultInstance().getFromFaceImg();
                onChanged();
                return this;
            }

            public Builder setFromFaceImgBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.fromFaceImg_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getToId() {
                Object ref = this.toId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.toId_ = s;
                return s;
            }

            public ByteString getToIdBytes() {
                Object ref = this.toId_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.toId_ = b;
                return b;
            }

            public Builder setToId(String value) {
                if (value != null) {
                    this.toId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearToId() {
                this.toId_ = Message.getDefaultInstance().getToId();
                onChanged();
                return this;
            }

            public Builder setToIdBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.toId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public int getStatus() {
                return this.status_;
            }

            public Builder setStatus(int value) {
                this.status_ = value;
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.status_ = 0;
                onChanged();
                return this;
            }

            public int getType() {
                return this.type_;
            }

            public Builder setType(int value) {
                this.type_ = value;
                onChanged();
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                onChanged();
                return this;
            }

            public String getPlatform() {
                Object ref = this.platform_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.platform_ = s;
                return s;
            }

            public ByteString getPlatformBytes() {
                Object ref = this.platform_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.platform_ = b;
                return b;
            }

            public Builder setPlatform(String value) {
                if (value != null) {
                    this.platform_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearPlatform() {
                this.platform_ = Message.getDefaultInstance().getPlatform();
                onChanged();
                return this;
            }

            public Builder setPlatformBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.platform_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public String getBody() {
                Object ref = this.body_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.body_ = s;
                return s;
            }

            public ByteString getBodyBytes() {
                Object ref = this.body_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.body_ = b;
                return b;
            }

            public Builder setBody(String value) {
                if (value != null) {
                    this.body_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearBody() {
                this.body_ = Message.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            public Builder setBodyBytes(ByteString value) {
                if (value != null) {
                    Message.checkByteStringIsUtf8(value);
                    this.body_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
