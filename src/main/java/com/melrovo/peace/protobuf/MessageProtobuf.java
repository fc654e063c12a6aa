/*
 * Encodes, decodes and builds three protocol buffer message types: SystemMessage with five fields,
 * three of them required, and GetOfflineMessageReq and GetOfflineMessageResp, each holding only an
 * optional int64 sseqNo. Each immutable message class pairs with a nested builder that records
 * values plus a bitField0 presence mask and turns them into a message through buildPartial or the
 * checked build. Bytes come in through each class's static parser, whose parsePartialFrom runs the
 * stream constructor, and go out through writeTo, which leans on the memoized getSerializedSize.
 * The outer static initializer must build the file descriptor first, because every descriptor and
 * field accessor table lookup reads state it sets.
 */
package com.melrovo.peace.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

/**
 * Groups the three message types with their shared descriptor state; the private constructor
 * blocks outside instantiation, and every member is static.
 */
public final class MessageProtobuf {
    private MessageProtobuf() {
    }

    /**
     * Read-only view shared by SystemMessage and its builder, so code that only reads fields can
     * accept either one. Each hasX answers presence separately from the value, because an unset
     * field still returns its default of 0 or an empty string.
     */
    public interface SystemMessageOrBuilder extends MessageOrBuilder {

        /**
         * required int32 msgType = 1;
         */
        boolean hasMsgType();
        /**
         * required int32 msgType = 1;
         */
        int getMsgType();

        /**
         * optional int32 msgSubType = 2;
         */
        boolean hasMsgSubType();
        /**
         * optional int32 msgSubType = 2;
         */
        int getMsgSubType();

        /**
         * required string content = 3;
         */
        boolean hasContent();
        /**
         * required string content = 3;
         */
        String getContent();
        /**
         * required string content = 3;
         */
        ByteString
        getContentBytes();

        /**
         * required int64 messageOn = 4;
         */
        boolean hasMessageOn();
        /**
         * required int64 messageOn = 4;
         */
        long getMessageOn();

        /**
         * optional string unsupported = 5;
         */
        boolean hasUnsupported();
        /**
         * optional string unsupported = 5;
         */
        String getUnsupported();
        /**
         * optional string unsupported = 5;
         */
        ByteString
        getUnsupportedBytes();
    }
    /**
     * Protobuf type {@code SystemMessage}
     */
    public static final class SystemMessage extends
            GeneratedMessage
            implements SystemMessageOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use SystemMessage.newBuilder() to construct.
        private SystemMessage(GeneratedMessage.Builder<?> builder) {
            // Takes the builder's unknown fields so tags the parser did not recognize survive a
            // build; field values and presence bits are copied by buildPartial after this
            // constructor returns.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only to make the default instance: unknown fields start empty and field values
         * are filled by initFields in the static block below.
         */
        private SystemMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared empty message with no presence bits set; mergeFromMessage skips it by identity,
         * and clearContent and clearUnsupported read their reset values from it.
         */
        private static final SystemMessage defaultInstance = new SystemMessage(true);

        static {
            // Must run after construction so content_ and unsupported_ hold empty strings instead
            // of null; otherwise getContent on the default instance would cast null to ByteString
            // and throw a NullPointerException on toStringUtf8.
            defaultInstance.initFields();
        }

        public static SystemMessage getDefaultInstance() {
            return defaultInstance;
        }

        public SystemMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields whose tags this class does not handle, kept so writeTo can emit them again and a
         * parse-then-write round trip loses nothing.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Decodes one message field by field. Each tag is (fieldNumber << 3) | wireType, so 8 is
         * field 1 as a varint, 16 field 2 varint, 26 field 3 length-delimited (3 << 3 | 2), 32
         * field 4 varint and 42 field 5 length-delimited. A field that appears twice keeps its
         * last value. Required fields are not checked here; AbstractParser.parseFrom checks them
         * afterwards, while parsePartialFrom accepts gaps.
         */
        private SystemMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first, because fields absent from the input are never assigned inside
            // the loop.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which is the normal way out of
                    // this loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the field in the unknown set and returns
                            // false only for an end-group tag, which also ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // The presence bit is set along with the value, so hasMsgType becomes
                            // true even when the wire carries 0.
                            bitField0 |= 0x00000001;
                            msgType_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0 |= 0x00000002;
                            msgSubType_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            // Keeps the raw bytes without UTF-8 decoding; getContent turns them
                            // into a String lazily on first read.
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000004;
                            content_ = bs;
                            break;
                        }
                        case 32: {
                            bitField0 |= 0x00000008;
                            messageOn_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            // Same lazy handling as content: bytes are stored now and decoded only
                            // when getUnsupported is called.
                            ByteString bs = input.readBytes();
                            bitField0 |= 0x00000010;
                            unsupported_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as the builder's stream
                // mergeFrom can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are rewrapped so callers see a single exception type, again
                // carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message exposes the
                // unknown fields gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads the descriptor built by the outer static initializer; touching it forces that
            // initializer to run first.
            return MessageProtobuf.systemMessageDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Used by GeneratedMessage for descriptor-driven field access;
            // ensureFieldAccessorsInitialized binds the outer table's field names to this class
            // and its builder class on first use.
            return MessageProtobuf.systemMessageFieldAccessorTable
                    .ensureFieldAccessorsInitialized(SystemMessage.class, SystemMessageBuilder.class);
        }

        public Parser<SystemMessage> getParserForType() {
            // Returns the shared static parser, through which generic library code decodes this
            // type.
            return parser;
        }

        /**
         * Presence mask: 0x1 msgType, 0x2 msgSubType, 0x4 content, 0x8 messageOn, 0x10
         * unsupported. Only the parsing constructor and buildPartial assign it, so a finished
         * message's mask never changes afterwards.
         */
        private int bitField0;
        /**
         * Matches the number used in the parse switch (tag 8 >> 3 = 1) and in writeTo.
         */
        public static final int msgTypeFieldNumber = 1;
        private int msgType_;
        /**
         * required int32 msgType = 1;
         */
        public boolean hasMsgType() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * required int32 msgType = 1;
         */
        public int getMsgType() {
            return msgType_;
        }

        public static final int msgSubTypeFieldNumber = 2;
        private int msgSubType_;
        /**
         * optional int32 msgSubType = 2;
         */
        public boolean hasMsgSubType() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        /**
         * optional int32 msgSubType = 2;
         */
        public int getMsgSubType() {
            return msgSubType_;
        }

        public static final int contentFieldNumber = 3;
        /**
         * Holds either a String or a ByteString; the two getters below swap it between forms and
         * cache the result, so its runtime type can change although the message is otherwise
         * immutable.
         */
        private Object content_;
        /**
         * required string content = 3;
         */
        public boolean hasContent() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        /**
         * required string content = 3;
         */
        public String getContent() {
            // Reads the field once into a local so the instanceof check and the cast always see
            // the same object, even if the other getter swaps the field in between.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caches the String only for valid UTF-8; invalid bytes stay a ByteString so
                // writeTo re-emits the original bytes rather than the replacement characters
                // toStringUtf8 produced. Example: a lone 0xFF byte decodes to U+FFFD, which would
                // re-encode as three bytes.
                if (bs.isValidUtf8()) {
                    content_ = s;
                }
                return s;
            }
        }
        /**
         * required string content = 3;
         */
        public ByteString
        getContentBytes() {
            // Encodes a String to UTF-8 once and keeps the ByteString, so later calls from
            // getSerializedSize and writeTo reuse it without re-encoding.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int messageOnFieldNumber = 4;
        private long messageOn_;
        /**
         * required int64 messageOn = 4;
         */
        public boolean hasMessageOn() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }
        /**
         * required int64 messageOn = 4;
         */
        public long getMessageOn() {
            return messageOn_;
        }

        public static final int unsupportedFieldNumber = 5;
        /**
         * Same String-or-ByteString cache as content_, with the same swap rules.
         */
        private Object unsupported_;
        /**
         * optional string unsupported = 5;
         */
        public boolean hasUnsupported() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }
        /**
         * optional string unsupported = 5;
         */
        public String getUnsupported() {
            // Mirrors getContent: decodes lazily and caches only when the bytes are valid UTF-8.
            Object ref = unsupported_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    unsupported_ = s;
                }
                return s;
            }
        }
        /**
         * optional string unsupported = 5;
         */
        public ByteString
        getUnsupportedBytes() {
            // Mirrors getContentBytes, caching the encoded bytes in place of the String.
            Object ref = unsupported_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                unsupported_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Resets each value to its proto default, used before parsing and on the default instance;
         * it leaves bitField0 alone, so nothing counts as present afterwards.
         */
        private void initFields() {
            msgType_ = 0;
            msgSubType_ = 0;
            content_ = "";
            messageOn_ = 0L;
            unsupported_ = "";
        }
        /**
         * Three-state cache: -1 not yet computed, 0 missing a required field, 1 complete. Caching
         * holds because a finished message's presence bits never change.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // msgType, content and messageOn are the required fields; msgSubType and unsupported
            // are not checked. Example: a message with only msgType and content set passes the
            // first two checks, fails on messageOn and caches 0.
            if (!hasMsgType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasContent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMessageOn()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before writing and, through getContentBytes and
            // getUnsupportedBytes, leaves both string fields in ByteString form for the writes
            // below.
            getSerializedSize();
            // Writes only fields whose presence bit is set, in field-number order, so a field set
            // explicitly to 0 is written while an unset one is omitted.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, msgType_);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, msgSubType_);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getContentBytes());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, messageOn_);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getUnsupportedBytes());
            }
            // Appends the unrecognized fields after the known ones, so parsing and then writing
            // keeps them.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 marks the size as not yet computed; real sizes are never negative.
         */
        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each term counts the tag plus its payload. Example: msgType = 5 gives 1 tag byte + 1
            // varint byte = 2; msgType = -1 gives 1 + 10 = 11, because a negative int32 is
            // sign-extended to a ten-byte varint.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, msgType_);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, msgSubType_);
            }
            // Length-delimited size is tag, length varint, then the bytes. Example: content "hi"
            // gives 1 + 1 + 2 = 4.
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getContentBytes());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                // Example: messageOn = 1000 needs a two-byte varint, so with the tag byte it adds
                // 3.
                size += CodedOutputStream
                        .computeInt64Size(4, messageOn_);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getUnsupportedBytes());
            }
            size += getUnknownFields().getSerializedSize();
            // Stored only after the whole sum is known, so a partial total is never cached.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            // Delegates to the superclass; Java serialization uses whatever replacement object it
            // returns.
            return super.writeReplace();
        }

        public static SystemMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload hands off to the shared parser, which throws
            // InvalidProtocolBufferException for malformed input or a missing required field; the
            // builder's stream mergeFrom is the path that accepts partial data.
            return parser.parseFrom(data);
        }
        public static SystemMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static SystemMessage parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }
        public static SystemMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static SystemMessage parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            // Reads the stream until it ends, so the stream must hold exactly one message and
            // nothing after it.
            return parser.parseFrom(input);
        }

        public static SystemMessage parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        public static SystemMessage parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a varint length prefix and then exactly that many bytes, so several messages
            // can follow one another in a stream; it returns null when the stream is already at
            // its end.
            return parser.parseDelimitedFrom(input);
        }

        public static SystemMessage parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SystemMessage parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            // Reads from the stream's current position until it ends or reaches its limit.
            return parser.parseFrom(input);
        }

        public static SystemMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts with no presence bits set, so build fails until msgType, content and messageOn
         * have been set.
         */
        public static SystemMessageBuilder newBuilder() { return SystemMessageBuilder.create(); }

        public SystemMessageBuilder newBuilderForType() { return newBuilder(); }

        public static SystemMessageBuilder newBuilderFrom(SystemMessage prototype) {
            // Copies only the prototype's set fields plus its unknown fields; passing the default
            // instance yields an empty builder through the identity shortcut in mergeFromMessage.
            return newBuilder().mergeFromMessage(prototype);
        }

        /**
         * Returns a new, independent builder; changing it never affects this message.
         */
        public SystemMessageBuilder toBuilder() { return newBuilderFrom(this); }

        @Override
        protected SystemMessageBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            // Variant used when this message is nested inside a parent builder, so changes can be
            // reported to that parent.
            SystemMessageBuilder builder = new SystemMessageBuilder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code SystemMessage}
         */
        public static final class SystemMessageBuilder extends
                GeneratedMessage.Builder<SystemMessageBuilder>
                implements SystemMessageOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageProtobuf.systemMessageDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageProtobuf.systemMessageFieldAccessorTable
                        .ensureFieldAccessorsInitialized(SystemMessage.class, SystemMessageBuilder.class);
            }

            // Construct using SystemMessage.newBuilder()
            private SystemMessageBuilder() {
                // maybeForceBuilderInitialization has an empty body, so both constructors leave
                // every field at its declared default.
                maybeForceBuilderInitialization();
            }

            private SystemMessageBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static SystemMessageBuilder create() {
                return new SystemMessageBuilder();
            }

            public SystemMessageBuilder clear() {
                // Drops the unknown fields in the base class; each value is then reset together
                // with its presence bit so has* and get* agree afterwards.
                super.clear();
                msgType_ = 0;
                bitField0 = (bitField0 & ~0x00000001);
                msgSubType_ = 0;
                bitField0 = (bitField0 & ~0x00000002);
                content_ = "";
                bitField0 = (bitField0 & ~0x00000004);
                messageOn_ = 0L;
                bitField0 = (bitField0 & ~0x00000008);
                unsupported_ = "";
                bitField0 = (bitField0 & ~0x00000010);
                return this;
            }

            public SystemMessageBuilder clone() {
                // Goes through buildPartial, so cloning works even while required fields are
                // missing.
                return create().mergeFromMessage(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageProtobuf.systemMessageDescriptor;
            }

            public SystemMessage getDefaultInstanceForType() {
                return SystemMessage.getDefaultInstance();
            }

            public SystemMessage build() {
                // The only check of required fields on the builder path; buildPartial skips it.
                // Example: a builder where only setContent was called throws an
                // UninitializedMessageException here.
                SystemMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SystemMessage buildPartial() {
                // The message constructor takes the unknown fields, then values and presence bits
                // are copied one by one. Values are copied whether set or not; unset builder
                // fields hold their defaults, so the message shows defaults for them.
                SystemMessage result = new SystemMessage(this);
                // Rebuilds the mask bit by bit rather than copying bitField0 whole; for these five
                // fields the result equals the builder's low five bits.
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.msgType_ = msgType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.msgSubType_ = msgSubType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                // Shares the String or ByteString object without converting it; both forms are
                // immutable, so message and builder can each later swap their own reference.
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.messageOn_ = messageOn_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.unsupported_ = unsupported_;
                result.bitField0 = to_bitField0_;
                // Notifies the base class that a message was produced from this builder's state.
                onBuilt();
                return result;
            }

            public SystemMessageBuilder mergeFrom(Message other) {
                // Typed fast path for SystemMessage; any other Message goes to the base class
                // merge, which matches fields by descriptor.
                if (other instanceof SystemMessage) {
                    return mergeFromMessage((SystemMessage)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public SystemMessageBuilder mergeFromMessage(SystemMessage other) {
                // Identity shortcut: the default instance has no presence bits, so merging it
                // would change nothing.
                if (other == SystemMessage.getDefaultInstance()) return this;
                // Set fields in other overwrite this builder's values; unset ones leave them
                // alone. Example: a builder with msgType 3 merged with a message holding only
                // msgSubType 7 keeps msgType 3 and gains msgSubType 7.
                if (other.hasMsgType()) {
                    setMsgType(other.getMsgType());
                }
                if (other.hasMsgSubType()) {
                    setMsgSubType(other.getMsgSubType());
                }
                if (other.hasContent()) {
                    // Copies the stored object directly instead of calling setContent, which
                    // avoids decoding bytes into a String and keeps invalid UTF-8 bytes intact.
                    bitField0 |= 0x00000004;
                    content_ = other.content_;
                    onChanged();
                }
                if (other.hasMessageOn()) {
                    setMessageOn(other.getMessageOn());
                }
                if (other.hasUnsupported()) {
                    bitField0 |= 0x00000010;
                    unsupported_ = other.unsupported_;
                    onChanged();
                }
                // Merges rather than replaces, so unknown fields from earlier merges stay.
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same required-field rule as the message, but not cached, because the builder's
             * fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasMsgType()) {

                    return false;
                }
                if (!hasContent()) {

                    return false;
                }
                if (!hasMessageOn()) {

                    return false;
                }
                return true;
            }

            public SystemMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses with parsePartialFrom so missing required fields are not an error here.
                // The finally block merges whatever was decoded even when parsing fails, and the
                // exception still propagates, so a caller catching it finds the builder holding
                // the fields read before the failure.
                SystemMessage parsedMessage = null;
                try {
                    parsedMessage = SystemMessage.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message was attached by the catch blocks of the parsing
                    // constructor.
                    parsedMessage = (SystemMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message mask; setters and merges set bits, clear methods
             * remove them.
             */
            private int bitField0;

            private int msgType_ ;
            /**
             * required int32 msgType = 1;
             */
            public boolean hasMsgType() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }
            /**
             * required int32 msgType = 1;
             */
            public int getMsgType() {
                return msgType_;
            }
            /**
             * required int32 msgType = 1;
             */
            public SystemMessageBuilder setMsgType(int value) {
                // Marks presence as well as storing the value, so setting 0 still satisfies the
                // required-field check in build.
                bitField0 |= 0x00000001;
                msgType_ = value;
                // Reports the change to the base class, which passes it on to a parent builder if
                // one is attached.
                onChanged();
                return this;
            }
            /**
             * required int32 msgType = 1;
             */
            public SystemMessageBuilder clearMsgType() {
                // Unsets the field, so build fails again until msgType is set anew.
                bitField0 = (bitField0 & ~0x00000001);
                msgType_ = 0;
                onChanged();
                return this;
            }

            private int msgSubType_ ;
            /**
             * optional int32 msgSubType = 2;
             */
            public boolean hasMsgSubType() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }
            /**
             * optional int32 msgSubType = 2;
             */
            public int getMsgSubType() {
                return msgSubType_;
            }
            /**
             * optional int32 msgSubType = 2;
             */
            public SystemMessageBuilder setMsgSubType(int value) {
                bitField0 |= 0x00000002;
                msgSubType_ = value;
                onChanged();
                return this;
            }
            /**
             * optional int32 msgSubType = 2;
             */
            public SystemMessageBuilder clearMsgSubType() {
                bitField0 = (bitField0 & ~0x00000002);
                msgSubType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Starts as an empty String; after setContentBytes or a merge it may hold a ByteString
             * instead.
             */
            private Object content_ = "";
            /**
             * required string content = 3;
             */
            public boolean hasContent() {
                return ((bitField0 & 0x00000004) == 0x00000004);
            }
            /**
             * required string content = 3;
             */
            public String getContent() {
                // Same lazy decode as SystemMessage.getContent, with the two branches in the
                // opposite order.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        content_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * required string content = 3;
             */
            public ByteString
            getContentBytes() {
                // Encodes once and caches the ByteString, as the message's getContentBytes does.
                Object ref = content_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * required string content = 3;
             */
            public SystemMessageBuilder setContent(
                    String value) {
                // Rejects null up front, since a null would otherwise fail later inside getContent
                // or writeTo; clearContent is the way to unset the field.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                content_ = value;
                onChanged();
                return this;
            }
            /**
             * required string content = 3;
             */
            public SystemMessageBuilder clearContent() {
                bitField0 = (bitField0 & ~0x00000004);
                // Resets to the default instance's content, which initFields set to an empty
                // string.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }
            /**
             * required string content = 3;
             */
            public SystemMessageBuilder setContentBytes(
                    ByteString value) {
                // Stores the bytes without UTF-8 validation; getContent decodes them on read,
                // while writeTo sends the original bytes unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                content_ = value;
                onChanged();
                return this;
            }

            private long messageOn_ ;
            /**
             * required int64 messageOn = 4;
             */
            public boolean hasMessageOn() {
                return ((bitField0 & 0x00000008) == 0x00000008);
            }
            /**
             * required int64 messageOn = 4;
             */
            public long getMessageOn() {
                return messageOn_;
            }
            /**
             * required int64 messageOn = 4;
             */
            public SystemMessageBuilder setMessageOn(long value) {
                // Accepts any long, including negatives; writeTo encodes a negative value as a
                // ten-byte varint.
                bitField0 |= 0x00000008;
                messageOn_ = value;
                onChanged();
                return this;
            }
            /**
             * required int64 messageOn = 4;
             */
            public SystemMessageBuilder clearMessageOn() {
                bitField0 = (bitField0 & ~0x00000008);
                messageOn_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Same String-or-ByteString storage as content_, starting as an empty String.
             */
            private Object unsupported_ = "";
            /**
             * optional string unsupported = 5;
             */
            public boolean hasUnsupported() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }
            /**
             * optional string unsupported = 5;
             */
            public String getUnsupported() {
                // Mirrors the builder's getContent: decodes lazily and caches only valid UTF-8.
                Object ref = unsupported_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        unsupported_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * optional string unsupported = 5;
             */
            public ByteString
            getUnsupportedBytes() {
                // Mirrors getContentBytes, caching the encoded form.
                Object ref = unsupported_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    unsupported_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * optional string unsupported = 5;
             */
            public SystemMessageBuilder setUnsupported(
                    String value) {
                // Rejects null for the same reason as setContent; clearUnsupported unsets the
                // field instead.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000010;
                unsupported_ = value;
                onChanged();
                return this;
            }
            /**
             * optional string unsupported = 5;
             */
            public SystemMessageBuilder clearUnsupported() {
                bitField0 = (bitField0 & ~0x00000010);
                // Resets to the default instance's empty string, not to null.
                unsupported_ = getDefaultInstance().getUnsupported();
                onChanged();
                return this;
            }
            /**
             * optional string unsupported = 5;
             */
            public SystemMessageBuilder setUnsupportedBytes(
                    ByteString value) {
                // Stores raw bytes without validation, decoded only when getUnsupported is called.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000010;
                unsupported_ = value;
                onChanged();
                return this;
            }

        }

        /**
         * Shared decoder: parsePartialFrom builds a message straight from the stream, and
         * AbstractParser supplies the byte-array, ByteString, stream and delimited variants on top
         * of it, adding the required-field check for the non-partial ones.
         */
        public static Parser<SystemMessage> parser =
                new AbstractParser<SystemMessage>() {
                    public SystemMessage parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new SystemMessage(input, extensionRegistry);
                    }
                };
    }
    /**
     * Read view shared by GetOfflineMessageReq and its builder; sseqNo is the only field and it is
     * optional.
     */
    public interface GetOfflineMessageReqOrBuilder extends MessageOrBuilder {

        /**
         * optional int64 sseqNo = 1;
         */
        boolean hasSseqNo();
        /**
         * optional int64 sseqNo = 1;
         */
        long getSseqNo();
    }
    /**
     * Protobuf type {@code GetOfflineMessageReq}
     */
    public static final class GetOfflineMessageReq extends
            GeneratedMessage
            implements GetOfflineMessageReqOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use GetOfflineMessageReq.newBuilder() to construct.
        private GetOfflineMessageReq(GeneratedMessage.Builder<?> builder) {
            // Keeps the builder's unknown fields; buildPartial copies sseqNo and its presence bit
            // afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Called only for the default instance; sseqNo_ is filled by initFields in the static
         * block below.
         */
        private GetOfflineMessageReq(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared empty request with hasSseqNo false; mergeFromMessage skips it by identity.
         */
        private static final GetOfflineMessageReq defaultInstance = new GetOfflineMessageReq(true);

        static {
            // Sets sseqNo_ to 0 while the mask stays 0, so the default instance reports no sseqNo.
            defaultInstance.initFields();
        }

        public static GetOfflineMessageReq getDefaultInstance() {
            return defaultInstance;
        }

        public GetOfflineMessageReq getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Only tag 8 (field 1 as a varint, 1 << 3 | 0) is handled; every other tag, including
         * field 1 with another wire type, goes to the unknown set. If tag 8 repeats, the last
         * value wins.
         */
        private GetOfflineMessageReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Ends on tag 0 at the end of the input, or on an end-group tag in the default
                    // branch.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0 |= 0x00000001;
                            // readInt64 decodes a plain varint, so a negative value took ten bytes
                            // on the wire.
                            sseqNo_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial request so the builder's stream mergeFrom can still merge
                // it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs whether parsing succeeds or fails, so a partial request still carries its
                // unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProtobuf.getOfflineMessageReqDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the single accessor name in the outer table to this class and its builder on
            // first use.
            return MessageProtobuf.getOfflineMessageReqFieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetOfflineMessageReq.class, GetOfflineMessageReqBuilder.class);
        }

        public Parser<GetOfflineMessageReq> getParserForType() {
            return parser;
        }

        /**
         * Only bit 0x1 is used, and it tracks sseqNo.
         */
        private int bitField0;
        public static final int sseqNoFieldNumber = 1;
        private long sseqNo_;
        /**
         * optional int64 sseqNo = 1;
         */
        public boolean hasSseqNo() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * optional int64 sseqNo = 1;
         */
        public long getSseqNo() {
            return sseqNo_;
        }

        /**
         * Resets sseqNo_ without touching the mask, so nothing counts as present.
         */
        private void initFields() {
            sseqNo_ = 0L;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * No required fields exist, so the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache first; sseqNo is written only when its bit is set, so an empty
            // request serializes to no bytes beyond its unknown fields.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, sseqNo_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: sseqNo = 300 needs a two-byte varint, so with the tag byte the size is 3.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, sseqNo_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            // Delegates to the superclass for Java serialization.
            return super.writeReplace();
        }

        public static GetOfflineMessageReq parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // With no required fields, these overloads fail only on malformed input, never on
            // missing fields.
            return parser.parseFrom(data);
        }
        public static GetOfflineMessageReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static GetOfflineMessageReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }
        public static GetOfflineMessageReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static GetOfflineMessageReq parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return parser.parseFrom(input);
        }

        public static GetOfflineMessageReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        public static GetOfflineMessageReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Length-prefixed read, returning null when the stream is already at its end.
            return parser.parseDelimitedFrom(input);
        }

        public static GetOfflineMessageReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetOfflineMessageReq parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return parser.parseFrom(input);
        }

        public static GetOfflineMessageReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        /**
         * An empty builder already builds successfully, giving a request with hasSseqNo false.
         */
        public static GetOfflineMessageReqBuilder newBuilder() { return GetOfflineMessageReqBuilder.create(); }

        public GetOfflineMessageReqBuilder newBuilderForType() { return newBuilder(); }

        public static GetOfflineMessageReqBuilder newBuilderFrom(GetOfflineMessageReq prototype) {
            // Copies sseqNo only if the prototype has it set, plus its unknown fields.
            return newBuilder().mergeFromMessage(prototype);
        }

        public GetOfflineMessageReqBuilder toBuilder() { return newBuilderFrom(this); }

        @Override
        protected GetOfflineMessageReqBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            GetOfflineMessageReqBuilder builder = new GetOfflineMessageReqBuilder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code GetOfflineMessageReq}
         */
        public static final class GetOfflineMessageReqBuilder extends
                GeneratedMessage.Builder<GetOfflineMessageReqBuilder>
                implements GetOfflineMessageReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageProtobuf.getOfflineMessageReqDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageProtobuf.getOfflineMessageReqFieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetOfflineMessageReq.class, GetOfflineMessageReqBuilder.class);
            }

            // Construct using GetOfflineMessageReq.newBuilder()
            private GetOfflineMessageReqBuilder() {
                maybeForceBuilderInitialization();
            }

            private GetOfflineMessageReqBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static GetOfflineMessageReqBuilder create() {
                return new GetOfflineMessageReqBuilder();
            }

            public GetOfflineMessageReqBuilder clear() {
                // Drops unknown fields, then resets sseqNo together with its presence bit.
                super.clear();
                sseqNo_ = 0L;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            public GetOfflineMessageReqBuilder clone() {
                // Copies through buildPartial into a fresh builder, so the clone and this builder
                // change independently.
                return create().mergeFromMessage(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageProtobuf.getOfflineMessageReqDescriptor;
            }

            public GetOfflineMessageReq getDefaultInstanceForType() {
                return GetOfflineMessageReq.getDefaultInstance();
            }

            public GetOfflineMessageReq build() {
                // isInitialized is always true for this type, so build and buildPartial give the
                // same result.
                GetOfflineMessageReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public GetOfflineMessageReq buildPartial() {
                // Copies sseqNo and its presence bit onto the new request, then notifies the base
                // class.
                GetOfflineMessageReq result = new GetOfflineMessageReq(this);
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.sseqNo_ = sseqNo_;
                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }

            public GetOfflineMessageReqBuilder mergeFrom(Message other) {
                // Typed path for GetOfflineMessageReq; other Message types go to the base class's
                // descriptor-driven merge.
                if (other instanceof GetOfflineMessageReq) {
                    return mergeFromMessage((GetOfflineMessageReq)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetOfflineMessageReqBuilder mergeFromMessage(GetOfflineMessageReq other) {
                // A set sseqNo in other overwrites this builder's value; an unset one leaves it.
                // Example: a builder holding 5 merged with a request lacking sseqNo stays at 5.
                if (other == GetOfflineMessageReq.getDefaultInstance()) return this;
                if (other.hasSseqNo()) {
                    setSseqNo(other.getSseqNo());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                // Always true, since the request declares no required fields.
                return true;
            }

            public GetOfflineMessageReqBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Merges whatever was decoded even when parsing fails, then lets the exception
                // propagate.
                GetOfflineMessageReq parsedMessage = null;
                try {
                    parsedMessage = GetOfflineMessageReq.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetOfflineMessageReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bit 0x1 marks sseqNo as set; it is changed only by setSseqNo, clearSseqNo, clear and
             * merges.
             */
            private int bitField0;

            private long sseqNo_ ;
            /**
             * optional int64 sseqNo = 1;
             */
            public boolean hasSseqNo() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public long getSseqNo() {
                return sseqNo_;
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public GetOfflineMessageReqBuilder setSseqNo(long value) {
                // Marks presence too, so an explicit 0 is still written by writeTo.
                bitField0 |= 0x00000001;
                sseqNo_ = value;
                onChanged();
                return this;
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public GetOfflineMessageReqBuilder clearSseqNo() {
                // Unsets the field, so the built request omits sseqNo on the wire.
                bitField0 = (bitField0 & ~0x00000001);
                sseqNo_ = 0L;
                onChanged();
                return this;
            }

        }

        /**
         * Shared decoder for requests; parsePartialFrom runs the stream constructor above.
         */
        public static Parser<GetOfflineMessageReq> parser =
                new AbstractParser<GetOfflineMessageReq>() {
                    public GetOfflineMessageReq parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetOfflineMessageReq(input, extensionRegistry);
                    }
                };
    }
    /**
     * Same single optional sseqNo as the request view, declared as its own type so requests and
     * responses stay distinct in signatures.
     */
    public interface GetOfflineMessageRespOrBuilder extends MessageOrBuilder {

        /**
         * optional int64 sseqNo = 1;
         */
        boolean hasSseqNo();
        /**
         * optional int64 sseqNo = 1;
         */
        long getSseqNo();
    }
    /**
     * Protobuf type {@code GetOfflineMessageResp}
     */
    public static final class GetOfflineMessageResp extends
            GeneratedMessage
            implements GetOfflineMessageRespOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use GetOfflineMessageResp.newBuilder() to construct.
        private GetOfflineMessageResp(GeneratedMessage.Builder<?> builder) {
            // Keeps the builder's unknown fields; buildPartial fills sseqNo and its bit
            // afterwards.
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private GetOfflineMessageResp(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Shared empty response with hasSseqNo false, skipped by identity in mergeFromMessage.
         */
        private static final GetOfflineMessageResp defaultInstance = new GetOfflineMessageResp(true);

        static {
            // Sets sseqNo_ to 0 while leaving the mask empty.
            defaultInstance.initFields();
        }

        public static GetOfflineMessageResp getDefaultInstance() {
            return defaultInstance;
        }

        public GetOfflineMessageResp getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private GetOfflineMessageResp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, then the same single-field loop as the request: tag 8 sets sseqNo,
            // every other tag goes to the unknown set, and tag 0 ends the loop.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0 |= 0x00000001;
                            sseqNo_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial response so the builder's stream mergeFrom can still use
                // it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Builds the unknown set on both success and failure.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return MessageProtobuf.getOfflineMessageRespDescriptor;
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the response table's accessor name to this class and its builder on first use.
            return MessageProtobuf.getOfflineMessageRespFieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetOfflineMessageResp.class, GetOfflineMessageRespBuilder.class);
        }

        public Parser<GetOfflineMessageResp> getParserForType() {
            return parser;
        }

        /**
         * Bit 0x1 tracks sseqNo; no other bit is used.
         */
        private int bitField0;
        public static final int sseqNoFieldNumber = 1;
        private long sseqNo_;
        /**
         * optional int64 sseqNo = 1;
         */
        public boolean hasSseqNo() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * optional int64 sseqNo = 1;
         */
        public long getSseqNo() {
            return sseqNo_;
        }

        private void initFields() {
            sseqNo_ = 0L;
        }
        private byte memoizedIsInitialized = -1;
        /**
         * No required fields, so this always returns true after caching 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes sseqNo only when present, then the unknown fields; an empty response writes
            // nothing else.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, sseqNo_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: sseqNo = 1 fits in one varint byte, so the size is 1 tag byte + 1 = 2.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, sseqNo_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static GetOfflineMessageResp parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // These overloads fail only on malformed input, since the type has no required fields.
            return parser.parseFrom(data);
        }
        public static GetOfflineMessageResp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static GetOfflineMessageResp parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data);
        }
        public static GetOfflineMessageResp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parser.parseFrom(data, extensionRegistry);
        }

        public static GetOfflineMessageResp parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return parser.parseFrom(input);
        }

        public static GetOfflineMessageResp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        public static GetOfflineMessageResp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parser.parseDelimitedFrom(input);
        }

        public static GetOfflineMessageResp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseDelimitedFrom(input, extensionRegistry);
        }

        public static GetOfflineMessageResp parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return parser.parseFrom(input);
        }

        public static GetOfflineMessageResp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parser.parseFrom(input, extensionRegistry);
        }

        /**
         * An empty builder already builds a valid response with hasSseqNo false.
         */
        public static GetOfflineMessageRespBuilder newBuilder() { return GetOfflineMessageRespBuilder.create(); }

        public GetOfflineMessageRespBuilder newBuilderForType() { return newBuilder(); }

        public static GetOfflineMessageRespBuilder newBuilderFrom(GetOfflineMessageResp prototype) {
            return newBuilder().mergeFromMessage(prototype);
        }

        public GetOfflineMessageRespBuilder toBuilder() { return newBuilderFrom(this); }

        @Override
        protected GetOfflineMessageRespBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            GetOfflineMessageRespBuilder builder = new GetOfflineMessageRespBuilder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code GetOfflineMessageResp}
         */
        public static final class GetOfflineMessageRespBuilder extends
                GeneratedMessage.Builder<GetOfflineMessageRespBuilder>
                implements GetOfflineMessageRespOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return MessageProtobuf.getOfflineMessageRespDescriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return MessageProtobuf.getOfflineMessageRespFieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetOfflineMessageResp.class, GetOfflineMessageRespBuilder.class);
            }

            // Construct using GetOfflineMessageResp.newBuilder()
            private GetOfflineMessageRespBuilder() {
                maybeForceBuilderInitialization();
            }

            private GetOfflineMessageRespBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
            }
            private static GetOfflineMessageRespBuilder create() {
                return new GetOfflineMessageRespBuilder();
            }

            public GetOfflineMessageRespBuilder clear() {
                // Drops unknown fields, then resets sseqNo and its bit together.
                super.clear();
                sseqNo_ = 0L;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            public GetOfflineMessageRespBuilder clone() {
                return create().mergeFromMessage(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return MessageProtobuf.getOfflineMessageRespDescriptor;
            }

            public GetOfflineMessageResp getDefaultInstanceForType() {
                return GetOfflineMessageResp.getDefaultInstance();
            }

            /**
             * Never fails on missing fields, because isInitialized is always true here.
             */
            public GetOfflineMessageResp build() {
                GetOfflineMessageResp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public GetOfflineMessageResp buildPartial() {
                // Copies sseqNo and rebuilds the one-bit mask on the new response.
                GetOfflineMessageResp result = new GetOfflineMessageResp(this);
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.sseqNo_ = sseqNo_;
                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }

            public GetOfflineMessageRespBuilder mergeFrom(Message other) {
                if (other instanceof GetOfflineMessageResp) {
                    return mergeFromMessage((GetOfflineMessageResp)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GetOfflineMessageRespBuilder mergeFromMessage(GetOfflineMessageResp other) {
                // Identity shortcut for the default instance; otherwise a set sseqNo in other
                // overwrites this builder's value.
                if (other == GetOfflineMessageResp.getDefaultInstance()) return this;
                if (other.hasSseqNo()) {
                    setSseqNo(other.getSseqNo());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public GetOfflineMessageRespBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Merges the decoded part even on a parse error, then rethrows.
                GetOfflineMessageResp parsedMessage = null;
                try {
                    parsedMessage = GetOfflineMessageResp.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GetOfflineMessageResp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFromMessage(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0;

            private long sseqNo_ ;
            /**
             * optional int64 sseqNo = 1;
             */
            public boolean hasSseqNo() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public long getSseqNo() {
                return sseqNo_;
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public GetOfflineMessageRespBuilder setSseqNo(long value) {
                // Sets the presence bit too, so an explicit 0 is written on the wire.
                bitField0 |= 0x00000001;
                sseqNo_ = value;
                onChanged();
                return this;
            }
            /**
             * optional int64 sseqNo = 1;
             */
            public GetOfflineMessageRespBuilder clearSseqNo() {
                // Unsets the field and resets its value to 0.
                bitField0 = (bitField0 & ~0x00000001);
                sseqNo_ = 0L;
                onChanged();
                return this;
            }

        }

        /**
         * Shared decoder for responses, running the stream constructor above.
         */
        public static Parser<GetOfflineMessageResp> parser =
                new AbstractParser<GetOfflineMessageResp>() {
                    public GetOfflineMessageResp parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new GetOfflineMessageResp(input, extensionRegistry);
                    }
                };
    }


    /**
     * The body is empty, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    /**
     * File-level descriptor for all three messages, set only by the assigner during the static
     * initializer below.
     */
    static Descriptors.FileDescriptor
            descriptorRoot;
    /**
     * Per-message descriptor, looked up by index from descriptorRoot after the file descriptor is
     * built.
     */
    private static final Descriptors.Descriptor
            systemMessageDescriptor;
    /**
     * Pairs the descriptor with accessor names; ensureFieldAccessorsInitialized binds it to the
     * concrete classes lazily.
     */
    private static GeneratedMessage.FieldAccessorTable
            systemMessageFieldAccessorTable;
    private static final Descriptors.Descriptor
            getOfflineMessageReqDescriptor;
    private static GeneratedMessage.FieldAccessorTable
            getOfflineMessageReqFieldAccessorTable;
    private static final Descriptors.Descriptor
            getOfflineMessageRespDescriptor;
    private static GeneratedMessage.FieldAccessorTable
            getOfflineMessageRespFieldAccessorTable;
    /**
     * Returns the file descriptor built in the static initializer; every per-message descriptor is
     * taken from it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptorRoot;}static {

        // Serialized file descriptor split across concatenated literals and parsed by
        // internalBuildGeneratedFileFrom. Its field numbers and types must match the tag cases in
        // the parsing constructors and the writeTo calls, or descriptor-driven access and the
        // typed code would disagree.
        String[] descriptorData = {
                "\n\025messageProtobuf.proto\"m\n\rSystemMessag" +
                        "e\022\017\n\007msgType\030\001 \002(\005\022\022\n\nmsgSubType\030\002 \001(\005\022\017" +
                        "\n\007content\030\003 \002(\t\022\021\n\tmessageOn\030\004 \002(\003\022\023\n\013u" +
                        "nsupported\030\005 \001(\t\"&\n\024GetOfflineMessageReq" +
                        "\022\016\n\006sseqNo\030\001 \001(\003\"\'\n\025GetOfflineMessageRes" +
                        "p\022\016\n\006sseqNo\030\001 \001(\003B\031\n\027com.c2vl.peace.prot" +
                        "obuf"
        };
        // The library calls MessageDescriptorAssigner with the built descriptor; it stores it in
        // descriptorRoot and returns null, so no extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new MessageDescriptorAssigner();

        // This must run before the lookups below, because getDescriptor() returns descriptorRoot
        // and only the assigner sets it. If the descriptor data is rejected, the error surfaces
        // while this class is being initialized, and none of the three message types can then be
        // used.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        // Indexes 0, 1 and 2 follow the order of message types in the descriptor data; reordering
        // them there would bind the wrong descriptor to each class.
        systemMessageDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are accessor stems: the table finds getMsgType, hasMsgType, setMsgType and the
        // like by reflection, in the descriptor's field order, so renaming an accessor or
        // reordering this list breaks descriptor-driven access.
        systemMessageFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                systemMessageDescriptor,
                new String[]{"MsgType", "MsgSubType", "Content", "MessageOn", "Unsupported"});getOfflineMessageReqDescriptor =
                getDescriptor().getMessageTypes().get(1);
        // Request table; its single stem maps to getSseqNo, hasSseqNo and the builder's setSseqNo.
        getOfflineMessageReqFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                getOfflineMessageReqDescriptor,
                new String[]{"SseqNo"});getOfflineMessageRespDescriptor =
                getDescriptor().getMessageTypes().get(2);
        // Response table with the same stem as the request; it is kept separate because each table
        // binds to its own message and builder classes.
        getOfflineMessageRespFieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                getOfflineMessageRespDescriptor,
                new String[]{"SseqNo"});}

}
