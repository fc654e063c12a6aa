/*
 * Defines one protocol buffer message, CompareLikesResultResp, with two required string fields,
 * compareResult (field 1) and roomkey (field 2), along with its Builder and PARSER. The static
 * initializer at the end builds the file descriptor from embedded descriptor data, receives the
 * root through ContentDescriptorAssigner, and derives the message descriptor and the field
 * accessor table used for reflection. Messages come either from the Builder (set fields, then
 * build, which rejects any missing required field) or from PARSER, which reads tags off a
 * CodedInputStream. The message and the builder both hold each string as a String or a ByteString,
 * converting lazily and caching the result.
 */
package com.melrovo.peace.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * The private constructor stops instantiation; all use goes through the nested types and static
 * members.
 */
public final class ContentProtobuf {
	private ContentProtobuf() {
	}

	/**
	 * The body is empty, so calling this leaves the given registry unchanged.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
	}

	/**
	 * Read-only view shared by the message and its Builder, so callers can query fields from
	 * either without building first.
	 */
	public interface CompareLikesResultRespOrBuilder extends
			MessageOrBuilder {

		// required string compareResult = 1;
		boolean hasCompareResult();

		String getCompareResult();

		com.google.protobuf.ByteString getCompareResultBytes();

		// required string roomkey = 2;
		boolean hasRoomkey();

		String getRoomkey();

		com.google.protobuf.ByteString getRoomkeyBytes();
	}

	/**
	 * Fixed once built or parsed, apart from internal caches: the String or ByteString form of
	 * each field, and the memoized initialization check and size.
	 */
	public static final class CompareLikesResultResp extends
			GeneratedMessage implements
			CompareLikesResultRespOrBuilder {
		// Use CompareLikesResultResp.newBuilder() to construct.
		private CompareLikesResultResp(GeneratedMessage.Builder<?> builder) {
			// Called from Builder.buildPartial; only the builder's unknown fields are taken here,
			// and buildPartial assigns the field values and presence bits afterwards.
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance; noInit is unused, and the fields stay null until the
		 * static block calls initFields.
		 */
		private CompareLikesResultResp(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty instance; mergeFromResp compares against it by identity to skip a pointless
		 * merge.
		 */
		private static final CompareLikesResultResp defaultInstance;

		public static CompareLikesResultResp getDefaultInstance() {
			return defaultInstance;
		}

		public CompareLikesResultResp getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Keeps fields this schema does not know, so they survive a parse and are written back out
		 * by writeTo.
		 */
		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		private CompareLikesResultResp(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Sets both fields to their empty defaults first, so an absent field still reads as a
			// String while its presence bit stays clear.
			initFields();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				// Tag = field number × 8 + wire type, so 10 is field 1 and 18 is field 2, both
				// length-delimited; tag 0 means the input has ended.
				while (!done) {
					int tag = input.readTag();
					// In a Java switch the order of the labels does not matter; default still
					// handles only tags other than 0, 10 and 18.
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						// parseUnknownField returns false on an end-group tag, which also ends
						// this message.
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						// The raw bytes are stored without UTF-8 validation; getCompareResult
						// decodes them on first access.
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000001;
						compareResult_ = bs;
						break;
					}
					case 18: {
						com.google.protobuf.ByteString bs = input.readBytes();
						bitField0_ |= 0x00000002;
						roomkey_ = bs;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// A malformed stream still hands back this partly filled message, so
				// Builder.mergeFrom can merge what was read before rethrowing.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are wrapped, so callers handle a single exception type that
				// still carries the partial message.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(
						this);
			} finally {
				// Runs on success and on failure, so the unknown fields read so far are always
				// attached to the message.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return ContentProtobuf.descriptor;
		}

		/**
		 * The shared table binds its reflective accessors on the first call; later calls reuse
		 * them.
		 */
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return ContentProtobuf.fieldAccessorTable.ensureFieldAccessorsInitialized(
					CompareLikesResultResp.class,
					CompareLikesResultResp.Builder.class);
		}

		public Parser<CompareLikesResultResp> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: 0x1 means compareResult is set and 0x2 means roomkey is set. The has
		 * methods and serialization check these bits, not the stored values.
		 */
		private int bitField0_;
		// required string compareResult = 1;
		public static final int COMPARE_RESULT_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; the two getters switch it to whichever form was
		 * last requested.
		 */
		private Object compareResult_;

		public boolean hasCompareResult() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * Decodes the bytes on first call and caches the String only when the bytes are valid
		 * UTF-8; invalid bytes are decoded again on every call but keep their original form for
		 * writing.
		 */
		public String getCompareResult() {
			Object ref = compareResult_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					compareResult_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a String once and caches the ByteString, which getSerializedSize and writeTo
		 * then reuse.
		 */
		public com.google.protobuf.ByteString getCompareResultBytes() {
			Object ref = compareResult_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				compareResult_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		// required string roomkey = 2;
		public static final int ROOMKEY_FIELD_NUMBER = 2;
		/**
		 * Same dual String/ByteString storage as compareResult_, under presence bit 0x2.
		 */
		private Object roomkey_;

		public boolean hasRoomkey() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * Same lazy decoding and cache rule as getCompareResult.
		 */
		public String getRoomkey() {
			Object ref = roomkey_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					roomkey_ = s;
				}
				return s;
			}
		}

		/**
		 * Same caching as getCompareResultBytes.
		 */
		public com.google.protobuf.ByteString getRoomkeyBytes() {
			Object ref = roomkey_;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = com.google.protobuf.ByteString
						.copyFromUtf8((String) ref);
				roomkey_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}

		private void initFields() {
			compareResult_ = "";
			roomkey_ = "";
		}

		/**
		 * -1 means not yet computed, 0 means a required field is missing, and 1 means both are
		 * present.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Both fields are required: a parsed message that carried only tag 10 returns false here
		 * and caches 0.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			if (!hasCompareResult()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasRoomkey()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * getSerializedSize runs first so the size is memoized before output. Only fields whose
		 * presence bit is set are written, in field-number order, followed by the unknown fields.
		 */
		public void writeTo(com.google.protobuf.CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getCompareResultBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getRoomkeyBytes());
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * The result is cached, which is valid because the message does not change. For example, a
		 * 3-byte compareResult adds 1 tag byte + 1 length byte + 3 = 5.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(1, getCompareResultBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.CodedOutputStream
						.computeBytesSize(2, getRoomkeyBytes());
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Defers to the superclass replacement object for Java serialization.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * Every parseFrom overload delegates to PARSER; the AbstractParser entry points throw when
		 * a required field is missing, unlike parsePartialFrom.
		 */
		public static CompareLikesResultResp parseFrom(
				com.google.protobuf.ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CompareLikesResultResp parseFrom(
				com.google.protobuf.ByteString data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CompareLikesResultResp parseFrom(
				byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static CompareLikesResultResp parseFrom(
				byte[] data,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static CompareLikesResultResp parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static CompareLikesResultResp parseFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Delimited variants read a varint length prefix first, so several messages can follow one
		 * another in the same stream.
		 */
		public static CompareLikesResultResp parseDelimitedFrom(
				InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static CompareLikesResultResp parseDelimitedFrom(
				InputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static CompareLikesResultResp parseFrom(
				com.google.protobuf.CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static CompareLikesResultResp parseFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static CompareLikesResultResp.Builder newBuilder() {
			return Builder.create();
		}

		public CompareLikesResultResp.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Returns a new builder holding the prototype's set fields and unknown fields.
		 */
		public static CompareLikesResultResp.Builder newBuilderFrom(
				CompareLikesResultResp prototype) {
			return newBuilder().mergeFromResp(prototype);
		}

		public CompareLikesResultResp.Builder toBuilder() {
			return newBuilderFrom(this);
		}

		/**
		 * Builds a builder attached to a parent, so its onChanged calls notify that parent.
		 */
		@Override
		protected CompareLikesResultResp.Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			CompareLikesResultResp.Builder builder = new CompareLikesResultResp.Builder(
					parent);
			return builder;
		}

		/**
		 * Mutable counterpart with its own presence bits and field objects; build and buildPartial
		 * copy these into a new message.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<CompareLikesResultResp.Builder> implements
				ContentProtobuf.CompareLikesResultRespOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return ContentProtobuf.descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return ContentProtobuf.fieldAccessorTable.ensureFieldAccessorsInitialized(
						CompareLikesResultResp.class,
						CompareLikesResultResp.Builder.class);
			}

			// Construct using com.melrovo.peace.protobuf.ContentProtobuf.CompareLikesResultResp.newBuilder()
			private Builder() {
				// The hook is empty, so this call has no effect for this builder.
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			/**
			 * Both fields are strings, so there are no nested field builders to create here.
			 */
			private void maybeForceBuilderInitialization() {
			}

			private static CompareLikesResultResp.Builder create() {
				return new CompareLikesResultResp.Builder();
			}

			/**
			 * Resets both values to the empty default and clears both presence bits, leaving the
			 * builder as if newly created.
			 */
			public CompareLikesResultResp.Builder clear() {
				super.clear();
				compareResult_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				roomkey_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			/**
			 * Copies by way of buildPartial, so a builder missing required fields can still be
			 * cloned.
			 */
			public CompareLikesResultResp.Builder clone() {
				return create().mergeFromResp(
						buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
				return ContentProtobuf.descriptor;
			}

			public CompareLikesResultResp getDefaultInstanceForType() {
				return CompareLikesResultResp.getDefaultInstance();
			}

			/**
			 * Throws UninitializedMessageException when either required field is unset;
			 * buildPartial skips this check.
			 */
			public CompareLikesResultResp build() {
				CompareLikesResultResp result = buildPartial();
				if (!result.isInitialized()) {
					throw com.google.protobuf.AbstractMessage.Builder
							.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Values are copied even when their presence bit is clear, so unset fields carry their
			 * defaults while the has methods return false. Both value types cannot change, so
			 * later builder edits do not reach the returned message.
			 */
			public CompareLikesResultResp buildPartial() {
				CompareLikesResultResp result = new CompareLikesResultResp(
						this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.compareResult_ = compareResult_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.roomkey_ = roomkey_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Uses the typed merge when given this message type; any other Message goes through
			 * the superclass's reflective merge.
			 */
			public CompareLikesResultResp.Builder mergeFrom(
					Message other) {
				if (other instanceof CompareLikesResultResp) {
					return mergeFromResp((CompareLikesResultResp) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Only fields set in other overwrite this builder; unset ones leave the current values
			 * alone, and unknown fields are merged in.
			 */
			public CompareLikesResultResp.Builder mergeFromResp(
					CompareLikesResultResp other) {
				if (other == CompareLikesResultResp.getDefaultInstance())
					return this;
				if (other.hasCompareResult()) {
					bitField0_ |= 0x00000001;
					compareResult_ = other.compareResult_;
					onChanged();
				}
				if (other.hasRoomkey()) {
					bitField0_ |= 0x00000002;
					roomkey_ = other.roomkey_;
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not memoized, because the builder can still change between calls.
			 */
			public final boolean isInitialized() {
				if (!hasCompareResult()) {

					return false;
				}
				if (!hasRoomkey()) {

					return false;
				}
				return true;
			}

			/**
			 * If parsing fails, the partly read message is still merged in the finally block
			 * before the exception propagates, so the builder keeps whatever arrived.
			 */
			public CompareLikesResultResp.Builder mergeFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws IOException {
				CompareLikesResultResp parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (CompareLikesResultResp) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFromResp(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Same bit layout as the message: 0x1 for compareResult, 0x2 for roomkey.
			 */
			private int bitField0_;

			// required string compareResult = 1;
			private Object compareResult_ = "";

			public boolean hasCompareResult() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/**
			 * Same lazy decoding as the message getter: the decoded String is cached only when the
			 * bytes are valid UTF-8.
			 */
			public String getCompareResult() {
				Object ref = compareResult_;
				if (!(ref instanceof String)) {
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						compareResult_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Caches the encoded bytes in place of the String for later reuse.
			 */
			public com.google.protobuf.ByteString getCompareResultBytes() {
				Object ref = compareResult_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					compareResult_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * Null is rejected; any other value, including an empty string, marks the field
			 * present.
			 */
			public CompareLikesResultResp.Builder setCompareResult(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				compareResult_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the default instance's value and clears bit 0x1, so hasCompareResult
			 * becomes false.
			 */
			public CompareLikesResultResp.Builder clearCompareResult() {
				bitField0_ = (bitField0_ & ~0x00000001);
				compareResult_ = getDefaultInstance().getCompareResult();
				onChanged();
				return this;
			}

			/**
			 * The bytes are stored without UTF-8 validation and are decoded only when read as a
			 * String.
			 */
			public CompareLikesResultResp.Builder setCompareResultBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				compareResult_ = value;
				onChanged();
				return this;
			}

			// required string roomkey = 2;
			private Object roomkey_ = "";

			/**
			 * Checks bit 0x2 of the builder's own presence bits.
			 */
			public boolean hasRoomkey() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * Same lazy decoding and caching rule as getCompareResult.
			 */
			public String getRoomkey() {
				Object ref = roomkey_;
				if (!(ref instanceof String)) {
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						roomkey_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Same caching as getCompareResultBytes.
			 */
			public com.google.protobuf.ByteString getRoomkeyBytes() {
				Object ref = roomkey_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b = com.google.protobuf.ByteString
							.copyFromUtf8((String) ref);
					roomkey_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}

			/**
			 * Same rules as setCompareResult: null throws, and any value sets presence bit 0x2.
			 */
			public CompareLikesResultResp.Builder setRoomkey(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				roomkey_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the default roomkey and clears bit 0x2.
			 */
			public CompareLikesResultResp.Builder clearRoomkey() {
				bitField0_ = (bitField0_ & ~0x00000002);
				roomkey_ = getDefaultInstance().getRoomkey();
				onChanged();
				return this;
			}

			/**
			 * Stores the raw bytes unchecked and marks roomkey present.
			 */
			public CompareLikesResultResp.Builder setRoomkeyBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				roomkey_ = value;
				onChanged();
				return this;
			}
		}

		/**
		 * Each parse goes through the stream constructor; AbstractParser adds the byte-array and
		 * stream entry points and the required-field check.
		 */
		public static Parser<CompareLikesResultResp> PARSER = new AbstractParser<CompareLikesResultResp>() {
			public CompareLikesResultResp parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new CompareLikesResultResp(input, extensionRegistry);
			}
		};

		static {
			// The noInit constructor leaves both fields null, so initFields must run here to give
			// the default instance its empty-string values.
			defaultInstance = new CompareLikesResultResp(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Set by ContentDescriptorAssigner during this class's static initialization; null before
	 * then.
	 */
	static com.google.protobuf.Descriptors.FileDescriptor descriptorRoot;

	/**
	 * Returns the file descriptor, which exists only once the static block below has run.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor4() {
		return descriptorRoot;
	}

	/**
	 * Message descriptor shared by CompareLikesResultResp and its Builder for reflection.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor descriptor;

	/**
	 * Reflective accessor table, created in the static block once the descriptor exists.
	 */
	private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;

	static {
		// Serialized file descriptor split across string literals; it defines the schema used for
		// reflection.
		String[] descriptorData = { "\n\25contentProtobuf.proto\"@\n\26Compa"
				+ "reLikesResultResp\022\025\n\rcompareResult\030\001 \002(" + "\t\022\017\n\007roomkey\030\002 \002(\tB\031\n\027com.c2vl.peace.p"
				+ "rotobuf" };
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new ContentDescriptorAssigner();
		// Builds the file with no dependencies and calls the assigner, which sets descriptorRoot;
		// the next line relies on that having happened.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {}, assigner);
		// Takes the first message type declared in the built file.
		descriptor = getDescriptor4().getMessageTypes().get(0);
		// Accessor lookup is by reflection, so these camel-case names must match the method names
		// such as getCompareResult and setRoomkey; renaming either side breaks the table.
		fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				descriptor,
				new String[] { "CompareResult", "Roomkey", });
	}
}
