/*
 * Defines two protocol buffer message types: SendHeader, with thirteen numbered fields of which
 * sendType and target are required, and SendModel, which pairs a required SendHeader with a
 * required byte body. Each type has an immutable message class, a mutable builder and a read-only
 * interface that both implement. Data enters through builder setters followed by build or
 * buildPartial, or through a parser whose private constructor reads tags from a CodedInputStream.
 * It leaves through writeTo, which emits only fields whose presence bit is set and then any
 * unknown fields kept from parsing. The outer class's static initializer builds the descriptors
 * and accessor tables that getDescriptor and reflective access read.
 */
package com.melrovo.peace.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ProtobufModel {
  /**
   * The private constructor means no instance is ever made; every member reached from outside is
   * static or a nested type.
   */
  private ProtobufModel() {}
  /**
   * The body is empty, so passing a registry leaves it exactly as it was.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * The read side shared by SendHeader and its builder, so code that only inspects fields can
   * accept either. Each has method reports the presence bit, not whether the value differs from
   * its default. When a field is absent, the getters return "" for strings, 0 for ints and false
   * for bools, because those are the starting values in both the message and the builder.
   */
  public interface SendHeaderOrBuilder
      extends MessageOrBuilder {

    // required int32 sendType = 1;
    /**
     * <code>required int32 sendType = 1;</code>
     */
    boolean hasSendType();
    /**
     * <code>required int32 sendType = 1;</code>
     */
    int getSendType();

    // required string target = 2;
    /**
     * <code>required string target = 2;</code>
     */
    boolean hasTarget();
    /**
     * <code>required string target = 2;</code>
     */
    String getTarget();
    /**
     * <code>required string target = 2;</code>
     */
    com.google.protobuf.ByteString
        getTargetBytes();

    // optional bool push = 3;
    /**
     * <code>optional bool push = 3;</code>
     */
    boolean hasPush();
    /**
     * <code>optional bool push = 3;</code>
     */
    boolean getPush();

    // optional string userId = 4;
    /**
     * <code>optional string userId = 4;</code>
     */
    boolean hasUserId();
    /**
     * <code>optional string userId = 4;</code>
     */
    String getUserId();
    /**
     * <code>optional string userId = 4;</code>
     */
    com.google.protobuf.ByteString
        getUserIdBytes();

    // optional string title = 5;
    /**
     * <code>optional string title = 5;</code>
     */
    boolean hasTitle();
    /**
     * <code>optional string title = 5;</code>
     */
    String getTitle();
    /**
     * <code>optional string title = 5;</code>
     */
    com.google.protobuf.ByteString
        getTitleBytes();

    // optional string sound = 6;
    /**
     * <code>optional string sound = 6;</code>
     */
    boolean hasSound();
    /**
     * <code>optional string sound = 6;</code>
     */
    String getSound();
    /**
     * <code>optional string sound = 6;</code>
     */
    com.google.protobuf.ByteString
        getSoundBytes();

    // optional bool production = 7;
    /**
     * <code>optional bool production = 7;</code>
     */
    boolean hasProduction();
    /**
     * <code>optional bool production = 7;</code>
     */
    boolean getProduction();

    // optional int32 iosVersion = 8;
    /**
     * <code>optional int32 iosVersion = 8;</code>
     */
    boolean hasIosVersion();
    /**
     * <code>optional int32 iosVersion = 8;</code>
     */
    int getIosVersion();

    // optional int32 offlineType = 9;
    /**
     * <code>optional int32 offlineType = 9;</code>
     */
    boolean hasOfflineType();
    /**
     * <code>optional int32 offlineType = 9;</code>
     */
    int getOfflineType();

    // optional string from = 10;
    /**
     * <code>optional string from = 10;</code>
     */
    boolean hasFrom();
    /**
     * <code>optional string from = 10;</code>
     */
    String getFrom();
    /**
     * <code>optional string from = 10;</code>
     */
    com.google.protobuf.ByteString
        getFromBytes();

    // optional int32 offMsgType = 11;
    /**
     * <code>optional int32 offMsgType = 11;</code>
     */
    boolean hasOffMsgType();
    /**
     * <code>optional int32 offMsgType = 11;</code>
     */
    int getOffMsgType();

    // optional int32 readCount = 12;
    /**
     * <code>optional int32 readCount = 12;</code>
     */
    boolean hasReadCount();
    /**
     * <code>optional int32 readCount = 12;</code>
     */
    int getReadCount();

    // optional string deviceId = 13;
    /**
     * <code>optional string deviceId = 13;</code>
     */
    boolean hasDeviceId();
    /**
     * <code>optional string deviceId = 13;</code>
     */
    String getDeviceId();
    /**
     * <code>optional string deviceId = 13;</code>
     */
    com.google.protobuf.ByteString
        getDeviceIdBytes();
  }
  /**
   * Protobuf type {@code SendHeader}
   */
  public static final class SendHeader extends
      GeneratedMessage
      implements SendHeaderOrBuilder {
    // Use SendHeader.newBuilder() to construct.
    private SendHeader(GeneratedMessage.Builder<?> builder) {
      // Only buildPartial calls this constructor. The field values and the presence mask are
      // assigned by buildPartial after this returns, so until then the string fields are still
      // null here. The unknown fields come from the builder.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to make the default instance. It skips the builder-based
     * superclass setup, and the static block calls initFields right after it so the fields get
     * their defaults.
     */
    private SendHeader(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * One shared instance with every field at its default and no presence bits set.
     * mergeFromSendHeader compares against it by identity, and clearX methods in the builder read
     * their string defaults from it.
     */
    private static final SendHeader defaultInstance;
    public static SendHeader getDefaultInstance() {
      return defaultInstance;
    }

    public SendHeader getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds every tag the parse loop did not recognise. writeTo appends these and
     * getSerializedSize counts them, so fields from a newer layout survive a parse and write round
     * trip unchanged.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses by reading tag and value pairs until readTag returns 0 at end of input or
     * parseUnknownField returns false. A tag is (field number << 3) | wire type, so 8 is field 1
     * as a varint, 18 is field 2 length-delimited, and 106 is 13 << 3 = 104 plus 2. When a field
     * repeats in the input, its case runs again and overwrites the value, so the last occurrence
     * wins. String fields are kept as raw ByteString here, and decoding waits until a getter asks.
     */
    private SendHeader(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets defaults before any tag is read, so a field missing from the input reads as "" or 0
      // instead of null, and its presence bit stays clear.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A return of 0 means no more bytes; the case 0 branch below turns that into loop exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java switch matches by value, so placing default first does not change which case
            // runs. Any tag without its own case is copied into the unknown-field builder. A false
            // return, which the library gives for an end-group tag, stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Marks sendType present. The value is a varint int32, so a negative sendType takes
              // ten bytes on the wire, while 1 takes one.
              bitField0_ |= 0x00000001;
              sendType_ = input.readInt32();
              break;
            }
            case 18: {
              // The bytes are read first and the bit is set after, so an exception during
              // readBytes leaves target unmarked.
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              target_ = bs;
              break;
            }
            // Tag 24 is field 3 with wire type 0; booleans travel as a one-byte varint.
            case 24: {
              bitField0_ |= 0x00000004;
              push_ = input.readBool();
              break;
            }
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              userId_ = bs;
              break;
            }
            case 42: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000010;
              title_ = bs;
              break;
            }
            case 50: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              sound_ = bs;
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              production_ = input.readBool();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              iosVersion_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              offlineType_ = input.readInt32();
              break;
            }
            case 82: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000200;
              from_ = bs;
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              offMsgType_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              readCount_ = input.readInt32();
              break;
            }
            // Tag 106 is field 13, the highest in this type, and maps to bit 0x00001000, which is
            // bit 12.
            case 106: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00001000;
              deviceId_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception. The builder's mergeFrom reads it
        // back and merges whatever fields were parsed before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped, so callers of this constructor only ever see
        // InvalidProtocolBufferException, carrying the partial message as well.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a message handed out through the exception
        // has its unknown fields set and never null.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor the outer static block takes from index 0 of the file's message
      // types.
      return ProtobufModel.sendHeaderDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The first call binds reflective accessors for both the message and builder classes; later
      // calls return the same table.
      return ProtobufModel.sendHeaderFieldAccessorTable
          .ensureFieldAccessorsInitialized(SendHeader.class, SendHeader.SendHeaderBuilder.class);
    }

    /**
     * The one parser instance for this type. Every static parseFrom and parseDelimitedFrom below
     * goes through it, and SendModel's constructor passes it to readMessage for field 1.
     */
    public static Parser<SendHeader> PARSER =
        new SendHeaderParser();

    private static final class SendHeaderParser extends AbstractParser<SendHeader> {
      public SendHeader parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Builds the message straight from the stream without checking required fields.
        // AbstractParser's parseFrom methods call this and then throw if isInitialized returns
        // false, so missing sendType or target fails there rather than here.
        return new SendHeader(input, extensionRegistry);
      }
    }

    public Parser<SendHeader> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask for all thirteen fields: bit k is field k+1, from 0x00000001 for sendType up
     * to 0x00001000 for deviceId. Setting a field to its default value is different from leaving
     * the bit clear.
     */
    private int bitField0_;
    // required int32 sendType = 1;
    public static final int SEND_TYPE_FIELD_NUMBER = 1;
    private int sendType_;
    /**
     * <code>required int32 sendType = 1;</code>
     */
    public boolean hasSendType() {
      // Example: with bitField0_ equal to 0x3, hasSendType and hasTarget are true and every other
      // has method returns false.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 sendType = 1;</code>
     */
    public int getSendType() {
      return sendType_;
    }

    // required string target = 2;
    public static final int TARGET_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString, whichever form was last produced. The getters below
     * convert between the two and store the result back.
     */
    private Object target_;
    /**
     * <code>required string target = 2;</code>
     */
    public boolean hasTarget() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string target = 2;</code>
     */
    public String getTarget() {
      // When the stored form is a ByteString, it is decoded on each call. The decoded String is
      // cached back only when bs.isValidUtf8() holds; otherwise every call decodes again.
      Object ref = target_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          target_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string target = 2;</code>
     */
    public com.google.protobuf.ByteString
        getTargetBytes() {
      // Converts a stored String to UTF-8 bytes once and stores the ByteString in its place.
      // writeTo and getSerializedSize both come through here, so after serialisation the field
      // holds bytes and the next getTarget decodes again.
      Object ref = target_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        target_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional bool push = 3;
    public static final int PUSH_FIELD_NUMBER = 3;
    private boolean push_;
    /**
     * <code>optional bool push = 3;</code>
     */
    public boolean hasPush() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool push = 3;</code>
     */
    public boolean getPush() {
      return push_;
    }

    // optional string userId = 4;
    public static final int USER_ID_FIELD_NUMBER = 4;
    private Object userId_;
    /**
     * <code>optional string userId = 4;</code>
     */
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional string userId = 4;</code>
     */
    public String getUserId() {
      // Same two-form scheme as target: a ByteString from the parser becomes a String on first
      // read if it is valid UTF-8.
      Object ref = userId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string userId = 4;</code>
     */
    public com.google.protobuf.ByteString
        getUserIdBytes() {
      Object ref = userId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        // Replacing the String with its encoded bytes means the next getUserId decodes these bytes
        // again before returning.
        userId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string title = 5;
    public static final int TITLE_FIELD_NUMBER = 5;
    private Object title_;
    /**
     * <code>optional string title = 5;</code>
     */
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string title = 5;</code>
     */
    public String getTitle() {
      // Decoding invalid UTF-8 still returns a String, with replacement characters, but the raw
      // bytes stay stored so getTitleBytes and writeTo keep the original bytes.
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string title = 5;</code>
     */
    public com.google.protobuf.ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        title_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional string sound = 6;
    public static final int SOUND_FIELD_NUMBER = 6;
    private Object sound_;
    /**
     * <code>optional string sound = 6;</code>
     */
    public boolean hasSound() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string sound = 6;</code>
     */
    public String getSound() {
      Object ref = sound_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sound_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string sound = 6;</code>
     */
    public com.google.protobuf.ByteString
        getSoundBytes() {
      Object ref = sound_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        sound_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional bool production = 7;
    public static final int PRODUCTION_FIELD_NUMBER = 7;
    private boolean production_;
    /**
     * <code>optional bool production = 7;</code>
     */
    public boolean hasProduction() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional bool production = 7;</code>
     */
    public boolean getProduction() {
      return production_;
    }

    // optional int32 iosVersion = 8;
    public static final int IOS_VERSION_FIELD_NUMBER = 8;
    private int iosVersion_;
    /**
     * <code>optional int32 iosVersion = 8;</code>
     */
    public boolean hasIosVersion() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int32 iosVersion = 8;</code>
     */
    public int getIosVersion() {
      return iosVersion_;
    }

    // optional int32 offlineType = 9;
    public static final int OFFLINE_TYPE_FIELD_NUMBER = 9;
    private int offlineType_;
    /**
     * <code>optional int32 offlineType = 9;</code>
     */
    public boolean hasOfflineType() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 offlineType = 9;</code>
     */
    public int getOfflineType() {
      return offlineType_;
    }

    // optional string from = 10;
    public static final int FROM_FIELD_NUMBER = 10;
    private Object from_;
    /**
     * <code>optional string from = 10;</code>
     */
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string from = 10;</code>
     */
    public String getFrom() {
      // The from field uses the same lazy decoding; the getter name comes from the field name, not
      // from any direction of travel in this code.
      Object ref = from_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string from = 10;</code>
     */
    public com.google.protobuf.ByteString
        getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        from_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 offMsgType = 11;
    public static final int OFF_MSG_TYPE_FIELD_NUMBER = 11;
    private int offMsgType_;
    /**
     * <code>optional int32 offMsgType = 11;</code>
     */
    public boolean hasOffMsgType() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int32 offMsgType = 11;</code>
     */
    public int getOffMsgType() {
      return offMsgType_;
    }

    // optional int32 readCount = 12;
    public static final int READ_COUNT_FIELD_NUMBER = 12;
    private int readCount_;
    /**
     * <code>optional int32 readCount = 12;</code>
     */
    public boolean hasReadCount() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int32 readCount = 12;</code>
     */
    public int getReadCount() {
      return readCount_;
    }

    // optional string deviceId = 13;
    public static final int DEVICE_ID_FIELD_NUMBER = 13;
    private Object deviceId_;
    /**
     * <code>optional string deviceId = 13;</code>
     */
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional string deviceId = 13;</code>
     */
    public String getDeviceId() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string deviceId = 13;</code>
     */
    public com.google.protobuf.ByteString
        getDeviceIdBytes() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Resets only values, never presence bits. It is called at the start of parsing and once on
     * the default instance. Because target, userId, title, sound, from and deviceId start as "",
     * their getters never return null on those instances.
     */
    private void initFields() {
      sendType_ = 0;
      target_ = "";
      push_ = false;
      userId_ = "";
      title_ = "";
      sound_ = "";
      production_ = false;
      iosVersion_ = 0;
      offlineType_ = 0;
      from_ = "";
      offMsgType_ = 0;
      readCount_ = 0;
      deviceId_ = "";
    }
    /**
     * A three-state cache: -1 means not yet checked, 0 means a required field is missing, 1 means
     * complete. A message's presence bits are not reassigned after construction in the code here,
     * so one check is enough.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only sendType and target are tested. Optional fields never affect the result, and an empty
      // target still counts as present if its bit is set.
      if (!hasSendType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTarget()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Fills the size cache before writing, so later size queries for this message are answered
      // from the memo.
      getSerializedSize();
      // Fields are written in ascending field-number order, each only when its presence bit is
      // set. This matches the order and conditions used in getSerializedSize, so the computed
      // length equals the bytes actually written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, sendType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getTargetBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, push_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getTitleBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getSoundBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBool(7, production_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, iosVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, offlineType_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getFromBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, offMsgType_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, readCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeBytes(13, getDeviceIdBytes());
      }
      // Unknown fields go last, after all known ones, so a round-trip copy may reorder them
      // relative to the input bytes.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 marks "not computed", since a real serialized size is never negative.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: sendType = 5 costs one tag byte plus one varint byte, 2 in all, while sendType
        // = -1 costs 1 + 10 = 11 bytes because negative int32 values are sign-extended to ten
        // bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, sendType_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Length-delimited cost is tag plus length prefix plus payload; for target "abc" that is 1
        // + 1 + 3 = 5 bytes. It calls getTargetBytes, which also caches the encoded form.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getTargetBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, push_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getUserIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getTitleBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getSoundBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(7, production_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, iosVersion_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, offlineType_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getFromBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, offMsgType_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, readCount_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(13, getDeviceIdBytes());
      }
      // Adds the unknown fields kept from parsing, so the total covers everything writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Java serialization goes through the superclass's writeReplace below instead of this class's
     * fields directly.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Delegates to GeneratedMessage's replacement object, so Java serialization is handled by
      // the superclass and not by the fields declared here.
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes straight to PARSER. These versions reject input that lacks
     * sendType or target by throwing, unlike the builder's mergeFrom, which accepts partial data.
     */
    public static SendHeader parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SendHeader parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a complete byte array. Bytes after the message's last field are not skipped; they are
     * read as further fields.
     */
    public static SendHeader parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SendHeader parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, so it is for one message per stream. Use parseDelimitedFrom
     * when several messages share a stream.
     */
    public static SendHeader parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SendHeader parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes. The library returns null when
     * the stream is already at end before the prefix.
     */
    public static SendHeader parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SendHeader parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SendHeader parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SendHeader parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A fresh builder whose fields are all at their defaults with no presence bits set.
     */
    public static SendHeader.SendHeaderBuilder newBuilder() { return SendHeader.SendHeaderBuilder.create(); }
    public SendHeader.SendHeaderBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every present field of the prototype into a new builder. If the prototype is the
     * default instance itself, the identity shortcut in mergeFromSendHeader leaves the builder
     * empty.
     */
    public static SendHeader.SendHeaderBuilder newBuilderFrom(SendHeader prototype) {
      return newBuilder().mergeFromSendHeader(prototype);
    }
    public SendHeader.SendHeaderBuilder toBuilder() { return newBuilderFrom(this); }

    /**
     * Makes a builder tied to a parent builder, so its onChanged calls reach that parent;
     * SendModel's nested field builder relies on this.
     */
    @Override
    protected SendHeader.SendHeaderBuilder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      SendHeader.SendHeaderBuilder builder = new SendHeader.SendHeaderBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code SendHeader}
     */
    public static final class SendHeaderBuilder extends
        GeneratedMessage.Builder<SendHeader.SendHeaderBuilder>
       implements SendHeaderOrBuilder {
      /**
       * Returns the same descriptor as the message class, so reflection sees one type through
       * both.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ProtobufModel.sendHeaderDescriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ProtobufModel.sendHeaderFieldAccessorTable
            .ensureFieldAccessorsInitialized(SendHeader.class, SendHeader.SendHeaderBuilder.class);
      }

      // Construct using ProtobufModel.SendHeader.newBuilder()
      private SendHeaderBuilder() {
        // Called from both constructors so field-builder setup, when the library flag asks for it,
        // happens at creation time.
        maybeForceBuilderInitialization();
      }

      private SendHeaderBuilder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * SendHeader has no message-typed fields, so the if block has nothing to prepare, unlike
       * SendModel's version.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static SendHeader.SendHeaderBuilder create() {
        return new SendHeader.SendHeaderBuilder();
      }

      /**
       * Resets each value and clears its presence bit in matching pairs. super.clear() also drops
       * unknown fields, so a cleared builder builds a message equal to the default values.
       */
      public SendHeader.SendHeaderBuilder clear() {
        super.clear();
        sendType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        target_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        push_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        sound_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        production_ = false;
        bitField0_ = (bitField0_ & ~0x00000040);
        iosVersion_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        offlineType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        offMsgType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        readCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a new builder. Presence bits
       * carry over because the merge only sets fields that are present.
       */
      public SendHeader.SendHeaderBuilder clone() {
        return SendHeader.SendHeaderBuilder.create().mergeFromSendHeader(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ProtobufModel.sendHeaderDescriptor;
      }

      public SendHeader getDefaultInstanceForType() {
        return SendHeader.getDefaultInstance();
      }

      /**
       * buildPartial plus the required-field check: it throws UninitializedMessageException if
       * sendType or target was never set. Example: newBuilder().setSendType(1).build() throws,
       * because target is missing.
       */
      public SendHeader build() {
        SendHeader result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value whether or not its bit is set, but rebuilds the mask bit by bit, so
       * only present fields report has as true. Example: a builder with bits 0x5 gives a message
       * where hasSendType and hasPush are true and hasTarget is false, even if target holds text.
       */
      public SendHeader buildPartial() {
        SendHeader result = new SendHeader(this);
        // The builder's mask is copied to a local first, so the result's mask is assembled
        // separately and assigned once at the end.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sendType_ = sendType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.target_ = target_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.push_ = push_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.title_ = title_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.sound_ = sound_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.production_ = production_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.iosVersion_ = iosVersion_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.offlineType_ = offlineType_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.offMsgType_ = offMsgType_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.readCount_ = readCount_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.deviceId_ = deviceId_;
        // The message's mask is set only after all values are copied, since has checks and writeTo
        // read this mask.
        result.bitField0_ = to_bitField0_;
        // Tells the builder base that a message has been built, so the next change is reported to
        // any parent builder again.
        onBuilt();
        return result;
      }

      /**
       * A SendHeader takes the fast typed merge. Any other Message goes to the reflective merge in
       * the superclass, which matches fields by descriptor.
       */
      public SendHeader.SendHeaderBuilder mergeFrom(Message other) {
        if (other instanceof SendHeader) {
          return mergeFromSendHeader((SendHeader)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields the other message has present, leaving this builder's other
       * fields unchanged. String fields copy the stored object, String or ByteString, without
       * converting it. Example: merging a message with only title set replaces title and keeps
       * this builder's sendType.
       */
      public SendHeader.SendHeaderBuilder mergeFromSendHeader(SendHeader other) {
        // Identity check against the shared default instance: nothing in it is present, so the
        // merge can return at once.
        if (other == SendHeader.getDefaultInstance()) return this;
        if (other.hasSendType()) {
          setSendType(other.getSendType());
        }
        if (other.hasTarget()) {
          bitField0_ |= 0x00000002;
          target_ = other.target_;
          onChanged();
        }
        if (other.hasPush()) {
          setPush(other.getPush());
        }
        if (other.hasUserId()) {
          bitField0_ |= 0x00000008;
          userId_ = other.userId_;
          onChanged();
        }
        if (other.hasTitle()) {
          bitField0_ |= 0x00000010;
          title_ = other.title_;
          onChanged();
        }
        if (other.hasSound()) {
          bitField0_ |= 0x00000020;
          sound_ = other.sound_;
          onChanged();
        }
        if (other.hasProduction()) {
          setProduction(other.getProduction());
        }
        if (other.hasIosVersion()) {
          setIosVersion(other.getIosVersion());
        }
        if (other.hasOfflineType()) {
          setOfflineType(other.getOfflineType());
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00000200;
          from_ = other.from_;
          onChanged();
        }
        if (other.hasOffMsgType()) {
          setOffMsgType(other.getOffMsgType());
        }
        if (other.hasReadCount()) {
          setReadCount(other.getReadCount());
        }
        if (other.hasDeviceId()) {
          bitField0_ |= 0x00001000;
          deviceId_ = other.deviceId_;
          onChanged();
        }
        // Merges unknown fields too, so data the parser did not recognise carries through
        // toBuilder and build.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same rule as the message's check, but computed every time with no cache, since builder
       * state can change between calls.
       */
      public final boolean isInitialized() {
        if (!hasSendType()) {
          
          return false;
        }
        if (!hasTarget()) {
          
          return false;
        }
        return true;
      }

      /**
       * Merges whatever the parser produced, even on failure. The finally block merges the partial
       * message taken from the exception before the exception is rethrown, so fields read before
       * the error stay in this builder.
       */
      public SendHeader.SendHeaderBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SendHeader parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The parse constructor attached itself to the exception before throwing, so this yields
          // the half-read SendHeader.
          parsedMessage = (SendHeader) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromSendHeader(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence mask, separate from any built message's; buildPartial copies it
       * into the result.
       */
      private int bitField0_;

      // required int32 sendType = 1;
      private int sendType_ ;
      /**
       * <code>required int32 sendType = 1;</code>
       */
      public boolean hasSendType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 sendType = 1;</code>
       */
      public int getSendType() {
        return sendType_;
      }
      /**
       * <code>required int32 sendType = 1;</code>
       */
      public SendHeader.SendHeaderBuilder setSendType(int value) {
        // The bit is set even when value is 0, so setSendType(0) makes the field present and it is
        // written to the wire.
        bitField0_ |= 0x00000001;
        sendType_ = value;
        // Tells the builder base that state changed; if this builder is nested under a SendModel
        // builder, the parent learns of it too.
        onChanged();
        return this;
      }
      /**
       * <code>required int32 sendType = 1;</code>
       */
      public SendHeader.SendHeaderBuilder clearSendType() {
        // Clearing drops the bit and restores 0, so the field disappears from the wire and build()
        // fails again until it is set.
        bitField0_ = (bitField0_ & ~0x00000001);
        sendType_ = 0;
        onChanged();
        return this;
      }

      // required string target = 2;
      private Object target_ = "";
      /**
       * <code>required string target = 2;</code>
       */
      public boolean hasTarget() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string target = 2;</code>
       */
      public String getTarget() {
        Object ref = target_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            target_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string target = 2;</code>
       */
      public com.google.protobuf.ByteString
          getTargetBytes() {
        Object ref = target_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          target_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string target = 2;</code>
       */
      public SendHeader.SendHeaderBuilder setTarget(
          String value) {
        // Null is rejected before anything changes, so a failed call leaves the builder as it was.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        target_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string target = 2;</code>
       */
      public SendHeader.SendHeaderBuilder clearTarget() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's target, which is "" from initFields.
        target_ = getDefaultInstance().getTarget();
        onChanged();
        return this;
      }
      /**
       * <code>required string target = 2;</code>
       */
      public SendHeader.SendHeaderBuilder setTarget(
          com.google.protobuf.ByteString value) {
        // Stores the bytes as given without checking UTF-8. Invalid bytes are written out
        // unchanged, and getTarget returns a decoded String without caching it.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        target_ = value;
        onChanged();
        return this;
      }

      // optional bool push = 3;
      private boolean push_ ;
      /**
       * <code>optional bool push = 3;</code>
       */
      public boolean hasPush() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool push = 3;</code>
       */
      public boolean getPush() {
        return push_;
      }
      /**
       * <code>optional bool push = 3;</code>
       */
      public SendHeader.SendHeaderBuilder setPush(boolean value) {
        // setPush(false) and clearPush() differ on the wire: the first writes field 3 as tag 24
        // plus a zero byte, 2 bytes, and the second writes nothing.
        bitField0_ |= 0x00000004;
        push_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool push = 3;</code>
       */
      public SendHeader.SendHeaderBuilder clearPush() {
        bitField0_ = (bitField0_ & ~0x00000004);
        push_ = false;
        onChanged();
        return this;
      }

      // optional string userId = 4;
      private Object userId_ = "";
      /**
       * <code>optional string userId = 4;</code>
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string userId = 4;</code>
       */
      public String getUserId() {
        Object ref = userId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string userId = 4;</code>
       */
      public com.google.protobuf.ByteString
          getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          userId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string userId = 4;</code>
       */
      public SendHeader.SendHeaderBuilder setUserId(
          String value) {
        // Same rules as setTarget: the argument must not be null and it always marks userId
        // present, even for "".
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        userId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string userId = 4;</code>
       */
      public SendHeader.SendHeaderBuilder clearUserId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // getDefaultInstance refers to SendHeader's shared default, whose userId is "".
        userId_ = getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string userId = 4;</code>
       */
      public SendHeader.SendHeaderBuilder setUserId(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        userId_ = value;
        onChanged();
        return this;
      }

      // optional string title = 5;
      private Object title_ = "";
      /**
       * <code>optional string title = 5;</code>
       */
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string title = 5;</code>
       */
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            title_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string title = 5;</code>
       */
      public com.google.protobuf.ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          title_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string title = 5;</code>
       */
      public SendHeader.SendHeaderBuilder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Marks the bit only after the null check passes, so the bit and the value change together.
  bitField0_ |= 0x00000010;
        title_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string title = 5;</code>
       */
      public SendHeader.SendHeaderBuilder clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000010);
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      /**
       * <code>optional string title = 5;</code>
       */
      public SendHeader.SendHeaderBuilder setTitle(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        title_ = value;
        onChanged();
        return this;
      }

      // optional string sound = 6;
      private Object sound_ = "";
      /**
       * <code>optional string sound = 6;</code>
       */
      public boolean hasSound() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string sound = 6;</code>
       */
      public String getSound() {
        Object ref = sound_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            sound_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string sound = 6;</code>
       */
      public com.google.protobuf.ByteString
          getSoundBytes() {
        Object ref = sound_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          sound_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string sound = 6;</code>
       */
      public SendHeader.SendHeaderBuilder setSound(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        // Stores the String as given; conversion to bytes waits until getSoundBytes,
        // getSerializedSize or writeTo needs it.
        sound_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string sound = 6;</code>
       */
      public SendHeader.SendHeaderBuilder clearSound() {
        bitField0_ = (bitField0_ & ~0x00000020);
        sound_ = getDefaultInstance().getSound();
        onChanged();
        return this;
      }
      /**
       * <code>optional string sound = 6;</code>
       */
      public SendHeader.SendHeaderBuilder setSound(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        sound_ = value;
        onChanged();
        return this;
      }

      // optional bool production = 7;
      private boolean production_ ;
      /**
       * <code>optional bool production = 7;</code>
       */
      public boolean hasProduction() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional bool production = 7;</code>
       */
      public boolean getProduction() {
        return production_;
      }
      /**
       * <code>optional bool production = 7;</code>
       */
      public SendHeader.SendHeaderBuilder setProduction(boolean value) {
        // Sets production present even for false, which takes 2 bytes on the wire as field 7.
        bitField0_ |= 0x00000040;
        production_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool production = 7;</code>
       */
      public SendHeader.SendHeaderBuilder clearProduction() {
        bitField0_ = (bitField0_ & ~0x00000040);
        production_ = false;
        onChanged();
        return this;
      }

      // optional int32 iosVersion = 8;
      private int iosVersion_ ;
      /**
       * <code>optional int32 iosVersion = 8;</code>
       */
      public boolean hasIosVersion() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int32 iosVersion = 8;</code>
       */
      public int getIosVersion() {
        return iosVersion_;
      }
      /**
       * <code>optional int32 iosVersion = 8;</code>
       */
      public SendHeader.SendHeaderBuilder setIosVersion(int value) {
        // An iosVersion of 0 set here is still written, as tag 64 plus one zero byte.
        bitField0_ |= 0x00000080;
        iosVersion_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 iosVersion = 8;</code>
       */
      public SendHeader.SendHeaderBuilder clearIosVersion() {
        bitField0_ = (bitField0_ & ~0x00000080);
        iosVersion_ = 0;
        onChanged();
        return this;
      }

      // optional int32 offlineType = 9;
      private int offlineType_ ;
      /**
       * <code>optional int32 offlineType = 9;</code>
       */
      public boolean hasOfflineType() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int32 offlineType = 9;</code>
       */
      public int getOfflineType() {
        return offlineType_;
      }
      /**
       * <code>optional int32 offlineType = 9;</code>
       */
      public SendHeader.SendHeaderBuilder setOfflineType(int value) {
        // offlineType is stored as given; no range check is made on the int.
        bitField0_ |= 0x00000100;
        offlineType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 offlineType = 9;</code>
       */
      public SendHeader.SendHeaderBuilder clearOfflineType() {
        bitField0_ = (bitField0_ & ~0x00000100);
        offlineType_ = 0;
        onChanged();
        return this;
      }

      // optional string from = 10;
      private Object from_ = "";
      /**
       * <code>optional string from = 10;</code>
       */
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string from = 10;</code>
       */
      public String getFrom() {
        Object ref = from_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            from_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string from = 10;</code>
       */
      public com.google.protobuf.ByteString
          getFromBytes() {
        Object ref = from_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          from_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string from = 10;</code>
       */
      public SendHeader.SendHeaderBuilder setFrom(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // from is held as a String until bytes are asked for.
  bitField0_ |= 0x00000200;
        from_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 10;</code>
       */
      public SendHeader.SendHeaderBuilder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000200);
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 10;</code>
       */
      public SendHeader.SendHeaderBuilder setFrom(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        from_ = value;
        onChanged();
        return this;
      }

      // optional int32 offMsgType = 11;
      private int offMsgType_ ;
      /**
       * <code>optional int32 offMsgType = 11;</code>
       */
      public boolean hasOffMsgType() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int32 offMsgType = 11;</code>
       */
      public int getOffMsgType() {
        return offMsgType_;
      }
      /**
       * <code>optional int32 offMsgType = 11;</code>
       */
      public SendHeader.SendHeaderBuilder setOffMsgType(int value) {
        // Any int is accepted; a negative offMsgType takes ten varint bytes plus its tag.
        bitField0_ |= 0x00000400;
        offMsgType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 offMsgType = 11;</code>
       */
      public SendHeader.SendHeaderBuilder clearOffMsgType() {
        bitField0_ = (bitField0_ & ~0x00000400);
        offMsgType_ = 0;
        onChanged();
        return this;
      }

      // optional int32 readCount = 12;
      private int readCount_ ;
      /**
       * <code>optional int32 readCount = 12;</code>
       */
      public boolean hasReadCount() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional int32 readCount = 12;</code>
       */
      public int getReadCount() {
        return readCount_;
      }
      /**
       * <code>optional int32 readCount = 12;</code>
       */
      public SendHeader.SendHeaderBuilder setReadCount(int value) {
        // readCount is stored as given; no range check is made, so a negative count is kept and
        // costs ten varint bytes.
        bitField0_ |= 0x00000800;
        readCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 readCount = 12;</code>
       */
      public SendHeader.SendHeaderBuilder clearReadCount() {
        bitField0_ = (bitField0_ & ~0x00000800);
        readCount_ = 0;
        onChanged();
        return this;
      }

      // optional string deviceId = 13;
      private Object deviceId_ = "";
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public String getDeviceId() {
        Object ref = deviceId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            deviceId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public com.google.protobuf.ByteString
          getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          deviceId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public SendHeader.SendHeaderBuilder setDeviceId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Like the other string setters, it records presence even when the value is "".
  bitField0_ |= 0x00001000;
        deviceId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public SendHeader.SendHeaderBuilder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00001000);
        deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string deviceId = 13;</code>
       */
      public SendHeader.SendHeaderBuilder setDeviceId(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The ByteString overload lets callers pass bytes already encoded, skipping a String round trip.
  bitField0_ |= 0x00001000;
        deviceId_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // Runs once when SendHeader is loaded; after initFields the default instance reads as all
      // defaults with no presence bits.
      defaultInstance = new SendHeader(true);
      defaultInstance.initFields();
    }
  }

  /**
   * The read side shared by SendModel and its builder. getSendHeaderOrBuilder lets a builder
   * expose its nested header builder without building it.
   */
  public interface SendModelOrBuilder
      extends MessageOrBuilder {

    // required .SendHeader sendHeader = 1;
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    boolean hasSendHeader();
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    SendHeader getSendHeader();
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    SendHeaderOrBuilder getSendHeaderOrBuilder();

    // required bytes sendBody = 2;
    /**
     * <code>required bytes sendBody = 2;</code>
     */
    boolean hasSendBody();
    /**
     * <code>required bytes sendBody = 2;</code>
     */
    com.google.protobuf.ByteString getSendBody();
  }
  /**
   * Protobuf type {@code SendModel}
   */
  public static final class SendModel extends
      GeneratedMessage
      implements SendModelOrBuilder {
    // Use SendModel.newBuilder() to construct.
    private SendModel(GeneratedMessage.Builder<?> builder) {
      // Only buildPartial calls this; the header, body and mask are filled in there after it
      // returns.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; the static block then runs initFields.
     */
    private SendModel(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty SendModel; the merge shortcut compares against it by identity.
     */
    private static final SendModel defaultInstance;
    public static SendModel getDefaultInstance() {
      return defaultInstance;
    }

    public SendModel getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tags this parser did not match; they are written back after the body in writeTo.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * The parse loop knows two tags: 10 is field 1 (1 << 3 | 2), the nested header, and 18 is
     * field 2 (2 << 3 | 2), the body. Everything else goes to unknown fields, and the loop ends on
     * tag 0 or when parseUnknownField returns false.
     */
    private SendModel(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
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
            // A header field that appears more than once is merged, not replaced: a first header
            // with sendType = 1 followed by one with only target "a" gives a header that has both.
            case 10: {
              SendHeader.SendHeaderBuilder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Only a header already marked present is carried into the merge, so the first
                // occurrence is taken as read.
                subBuilder = sendHeader_.toBuilder();
              }
              // readMessage reads a length prefix and parses the nested bytes with SendHeader's
              // parser, which does not check required fields. A header without target is accepted
              // here, and SendModel's isInitialized rejects it later.
              sendHeader_ = input.readMessage(SendHeader.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFromSendHeader(sendHeader_);
                // buildPartial is used because the merged header may still lack required fields;
                // the outer check covers that.
                sendHeader_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // The body is kept as raw bytes; nothing here checks its contents or length beyond
              // what readBytes reads.
              sendBody_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands the partly read SendModel to the caller through the exception, as SendHeader's
        // parser does.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Set in the finally block so even a failed parse leaves unknownFields non-null.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ProtobufModel.sendModelDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ProtobufModel.sendModelFieldAccessorTable
          .ensureFieldAccessorsInitialized(SendModel.class, SendModel.SendModelBuilder.class);
    }

    /**
     * SendModel's single parser; every static parse method below uses it.
     */
    public static Parser<SendModel> PARSER =
        new SendModelParser();

    private static final class SendModelParser extends AbstractParser<SendModel> {
      public SendModel parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Skips the required-field check; the parseFrom wrappers do it afterwards.
        return new SendModel(input, extensionRegistry);
      }
    }

    public Parser<SendModel> getParserForType() {
      return PARSER;
    }

    /**
     * Two bits: 0x1 for sendHeader and 0x2 for sendBody.
     */
    private int bitField0_;
    // required .SendHeader sendHeader = 1;
    public static final int SEND_HEADER_FIELD_NUMBER = 1;
    private SendHeader sendHeader_;
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    public boolean hasSendHeader() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    public SendHeader getSendHeader() {
      return sendHeader_;
    }
    /**
     * <code>required .SendHeader sendHeader = 1;</code>
     */
    public SendHeaderOrBuilder getSendHeaderOrBuilder() {
      // A built message is never modified in the code here, so the message itself serves as its
      // own read-only view.
      return sendHeader_;
    }

    // required bytes sendBody = 2;
    public static final int SEND_BODY_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString sendBody_;
    /**
     * <code>required bytes sendBody = 2;</code>
     */
    public boolean hasSendBody() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required bytes sendBody = 2;</code>
     */
    public com.google.protobuf.ByteString getSendBody() {
      return sendBody_;
    }

    /**
     * The header starts as SendHeader's default instance and the body as ByteString.EMPTY, so a
     * parsed message missing either still returns non-null objects.
     */
    private void initFields() {
      sendHeader_ = SendHeader.getDefaultInstance();
      sendBody_ = com.google.protobuf.ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Cached like SendHeader's check. It needs both presence bits and also a complete nested
     * header. Example: both bits set but a header without target gives false, and 0 is stored in
     * the cache.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasSendHeader()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSendBody()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // The nested check uses the header's own cache, so repeated calls do not rescan its fields.
      if (!getSendHeader().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws IOException {
      // Computes and caches both this message's size and the header's, since writeMessage writes
      // the header's length from its cached size before its bytes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Writes tag 10, then the header's byte length, then the header itself.
        output.writeMessage(1, sendHeader_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, sendBody_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Nested cost is tag + length prefix + header bytes; a 5-byte header costs 1 + 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, sendHeader_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A body of 300 bytes costs 1 tag byte, 2 length bytes (300 needs two varint bytes) and
        // the 300 bytes, 303 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, sendBody_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization is routed through the superclass's replacement, as for SendHeader.
      return super.writeReplace();
    }

    /**
     * Like SendHeader's overloads, these throw if the header or body is absent or the header is
     * incomplete.
     */
    public static SendModel parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SendModel parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SendModel parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SendModel parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SendModel parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SendModel parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a length-prefixed SendModel; the library returns null if the stream ends before the
     * prefix.
     */
    public static SendModel parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SendModel parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SendModel parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SendModel parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder with the default header, an empty body and no presence bits set.
     */
    public static SendModel.SendModelBuilder newBuilder() { return SendModel.SendModelBuilder.create(); }
    public SendModel.SendModelBuilder newBuilderForType() { return newBuilder(); }
    public static SendModel.SendModelBuilder newBuilderFrom(SendModel prototype) {
      // Merging keeps the prototype's header as its own object for now; a later mergeSendHeader
      // combines fields only if this builder already has a non-default header.
      return newBuilder().mergeFromSendModel(prototype);
    }
    public SendModel.SendModelBuilder toBuilder() { return newBuilderFrom(this); }

    @Override
    protected SendModel.SendModelBuilder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      // The nested variant, tied to a parent so the parent hears of changes.
      SendModel.SendModelBuilder builder = new SendModel.SendModelBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code SendModel}
     */
    public static final class SendModelBuilder extends
        GeneratedMessage.Builder<SendModel.SendModelBuilder>
       implements SendModelOrBuilder {
      /**
       * Same descriptor as SendModel, so reflection treats the builder and the message as one
       * type.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ProtobufModel.sendModelDescriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ProtobufModel.sendModelFieldAccessorTable
            .ensureFieldAccessorsInitialized(SendModel.class, SendModel.SendModelBuilder.class);
      }

      // Construct using ProtobufModel.SendModel.newBuilder()
      private SendModelBuilder() {
        maybeForceBuilderInitialization();
      }

      private SendModelBuilder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, the header moves into its field
       * builder at construction instead of on first getSendHeaderBuilder.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getSendHeaderFieldBuilder();
        }
      }
      private static SendModel.SendModelBuilder create() {
        return new SendModel.SendModelBuilder();
      }

      /**
       * If a header field builder exists, it is cleared and kept, not dropped, so a SendHeader
       * builder obtained earlier through getSendHeaderBuilder still feeds this builder. Both bits
       * are then cleared.
       */
      public SendModel.SendModelBuilder clear() {
        super.clear();
        if (sendHeaderBuilder == null) {
          sendHeader_ = SendHeader.getDefaultInstance();
        } else {
          sendHeaderBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        // The body returns to the shared empty ByteString and its bit is cleared on the next line.
        sendBody_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * The copy is made by building a partial message and merging it into a fresh builder, so the
       * header arrives through mergeSendHeader.
       */
      public SendModel.SendModelBuilder clone() {
        return SendModel.SendModelBuilder.create().mergeFromSendModel(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ProtobufModel.sendModelDescriptor;
      }

      public SendModel getDefaultInstanceForType() {
        return SendModel.getDefaultInstance();
      }

      /**
       * Throws unless both fields are present and the header has sendType and target.
       */
      public SendModel build() {
        SendModel result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Takes the header from whichever storage is active: the plain field or the field builder.
       * The mask is rebuilt bit by bit as in SendHeader.
       */
      public SendModel buildPartial() {
        SendModel result = new SendModel(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (sendHeaderBuilder == null) {
          result.sendHeader_ = sendHeader_;
        } else {
          // Asks the field builder for the message it currently holds, reflecting any edits made
          // through getSendHeaderBuilder.
          result.sendHeader_ = sendHeaderBuilder.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sendBody_ = sendBody_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public SendModel.SendModelBuilder mergeFrom(Message other) {
        if (other instanceof SendModel) {
          return mergeFromSendModel((SendModel)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * The header is merged field by field through mergeSendHeader, while the body is replaced
       * outright, since bytes have no subfields.
       */
      public SendModel.SendModelBuilder mergeFromSendModel(SendModel other) {
        if (other == SendModel.getDefaultInstance()) return this;
        if (other.hasSendHeader()) {
          mergeSendHeader(other.getSendHeader());
        }
        if (other.hasSendBody()) {
          setSendBody(other.getSendBody());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * getSendHeader reads from either storage, so this works before and after the field builder
       * is created.
       */
      public final boolean isInitialized() {
        if (!hasSendHeader()) {
          
          return false;
        }
        if (!hasSendBody()) {
          
          return false;
        }
        if (!getSendHeader().isInitialized()) {
          
          return false;
        }
        return true;
      }

      /**
       * Like SendHeader's version: fields parsed before an error are merged in the finally block
       * and the exception is then rethrown.
       */
      public SendModel.SendModelBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SendModel parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The parse constructor attached the partly read SendModel to the exception, so this
          // yields whatever was read before the error.
          parsedMessage = (SendModel) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFromSendModel(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own mask; buildPartial copies it into the message.
       */
      private int bitField0_;

      // required .SendHeader sendHeader = 1;
      private SendHeader sendHeader_ = SendHeader.getDefaultInstance();
      /**
       * Null until getSendHeaderFieldBuilder runs. From then on it owns the header and sendHeader_
       * is null, so every header accessor checks this field first.
       */
      private SingleFieldBuilder<
          SendHeader, SendHeader.SendHeaderBuilder, SendHeaderOrBuilder> sendHeaderBuilder;
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public boolean hasSendHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendHeader getSendHeader() {
        // Returns the plain field or the builder's current message, whichever is in use.
        if (sendHeaderBuilder == null) {
          return sendHeader_;
        } else {
          return sendHeaderBuilder.getMessage();
        }
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendModel.SendModelBuilder setSendHeader(SendHeader value) {
        // On the plain path null is rejected before storing. Either way the presence bit is set
        // after the value is in place.
        if (sendHeaderBuilder == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sendHeader_ = value;
          onChanged();
        } else {
          sendHeaderBuilder.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendModel.SendModelBuilder setSendHeader(
          SendHeader.SendHeaderBuilder builderForValue) {
        // Calls build() on the given builder, so a header lacking sendType or target throws here
        // and this builder is left unchanged.
        if (sendHeaderBuilder == null) {
          sendHeader_ = builderForValue.build();
          onChanged();
        } else {
          sendHeaderBuilder.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendModel.SendModelBuilder mergeSendHeader(SendHeader value) {
        // Combines rather than replaces when a non-default header is already present. Example: a
        // current header with sendType = 2 merged with one holding only target "x" gives sendType
        // 2 and target "x". With no header present, value is stored as given.
        if (sendHeaderBuilder == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              sendHeader_ != SendHeader.getDefaultInstance()) {
            sendHeader_ =
              SendHeader.newBuilderFrom(sendHeader_).mergeFromSendHeader(value).buildPartial();
          } else {
            sendHeader_ = value;
          }
          onChanged();
        } else {
          sendHeaderBuilder.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendModel.SendModelBuilder clearSendHeader() {
        // Restores the default header, or clears the field builder in place so outstanding nested
        // builders stay attached, then drops the bit.
        if (sendHeaderBuilder == null) {
          sendHeader_ = SendHeader.getDefaultInstance();
          onChanged();
        } else {
          sendHeaderBuilder.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendHeader.SendHeaderBuilder getSendHeaderBuilder() {
        // Marks the header present before any nested field is set, so hasSendHeader is true right
        // away, while build() still fails until the nested builder has sendType and target.
        bitField0_ |= 0x00000001;
        onChanged();
        return getSendHeaderFieldBuilder().getBuilder();
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      public SendHeaderOrBuilder getSendHeaderOrBuilder() {
        // Returns the live nested builder when one exists, letting callers read unbuilt edits
        // without building.
        if (sendHeaderBuilder != null) {
          return sendHeaderBuilder.getMessageOrBuilder();
        } else {
          return sendHeader_;
        }
      }
      /**
       * <code>required .SendHeader sendHeader = 1;</code>
       */
      private SingleFieldBuilder<
          SendHeader, SendHeader.SendHeaderBuilder, SendHeaderOrBuilder> 
          getSendHeaderFieldBuilder() {
        // Created lazily on first need, starting from the current header, with this builder as the
        // parent for change events and the builder's clean state passed along.
        if (sendHeaderBuilder == null) {
          sendHeaderBuilder = new SingleFieldBuilder<
              SendHeader, SendHeader.SendHeaderBuilder, SendHeaderOrBuilder>(
                  getSendHeader(),
                  getParentForChildren(),
                  isClean());
          // The plain field is nulled so the header has only one owner; reading sendHeader_
          // directly after this would give null.
          sendHeader_ = null;
        }
        return sendHeaderBuilder;
      }

      // required bytes sendBody = 2;
      private com.google.protobuf.ByteString sendBody_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>required bytes sendBody = 2;</code>
       */
      public boolean hasSendBody() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required bytes sendBody = 2;</code>
       */
      public com.google.protobuf.ByteString getSendBody() {
        return sendBody_;
      }
      /**
       * <code>required bytes sendBody = 2;</code>
       */
      public SendModel.SendModelBuilder setSendBody(com.google.protobuf.ByteString value) {
        // Any ByteString is accepted, including EMPTY, which still marks the body present and
        // satisfies the required check.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        sendBody_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required bytes sendBody = 2;</code>
       */
      public SendModel.SendModelBuilder clearSendBody() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's body, ByteString.EMPTY, with the bit cleared.
        sendBody_ = getDefaultInstance().getSendBody();
        onChanged();
        return this;
      }
    }

    static {
      // Sets up the shared empty SendModel; its initFields points the header at SendHeader's
      // default instance.
      defaultInstance = new SendModel(true);
      defaultInstance.initFields();
    }
  }

  /**
   * The four fields below are assigned once in the static block at the end of this class; each
   * message class's getDescriptor and accessor-table methods read them.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    sendHeaderDescriptor;
  private static
    GeneratedMessage.FieldAccessorTable sendHeaderFieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    sendModelDescriptor;
  private static
    GeneratedMessage.FieldAccessorTable sendModelFieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the file descriptor, which the static block below must have built before any message
    // type's descriptor is read.
    return descriptorRoot;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptorRoot;
  static {
    // The serialized file descriptor, split into string pieces and joined by the library; its
    // contents are read only by internalBuildGeneratedFileFrom.
    String[] descriptorData = {
      "\n\023protobufModel.proto\"\356\001\n\nSendHeader\022\020\n\010s" +
      "endType\030\001 \002(\005\022\016\n\006target\030\002 \002(\t\022\014\n\004push\030\003 \001" +
      "(\010\022\016\n\006userId\030\004 \001(\t\022\r\n\005title\030\005 \001(\t\022\r\n\005soun" +
      "d\030\006 \001(\t\022\022\n\nproduction\030\007 \001(\010\022\022\n\niosVersio" +
      "n\030\010 \001(\005\022\023\n\013offlineType\030\t \001(\005\022\f\n\004from\030\n \001(" +
      "\t\022\022\n\noffMsgType\030\013 \001(\005\022\021\n\treadCount\030\014 \001(\005" +
      "\022\020\n\010deviceId\030\r \001(\t\">\n\tSendModel\022\037\n\nsendH" +
      "eader\030\001 \002(\0132\013.SendHeader\022\020\n\010sendBody\030\002 \002" +
      "(\014B\031\n\027com.c2vl.peace.protobuf"
    };
    // The assigner is handed to the library together with the descriptor data; the empty array
    // below means this file depends on no other descriptor files.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new ProtobufModelDescriptorAssigner();
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // getDescriptor() reads descriptorRoot, which must therefore be set by the time
    // internalBuildGeneratedFileFrom returns. Index 0 is taken as SendHeader and index 1 as
    // SendModel.
    sendHeaderDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow the descriptor's field order. Each name is joined with get, set, has
    // and clear prefixes to find methods reflectively, so "SendType" resolves to getSendType,
    // setSendType, hasSendType and clearSendType; renaming a method without changing its entry
    // here breaks reflection.
    sendHeaderFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        sendHeaderDescriptor,
        new String[] { "SendType", "Target", "Push", "UserId", "Title", "Sound", "Production", "IosVersion", "OfflineType", "From", "OffMsgType", "ReadCount", "DeviceId", });
    sendModelDescriptor =
      getDescriptor().getMessageTypes().get(1);
    // Two entries, in field order: "SendHeader" binds the nested-message accessors and "SendBody"
    // binds the bytes accessors.
    sendModelFieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        sendModelDescriptor,
        new String[] { "SendHeader", "SendBody", });
  }
}
