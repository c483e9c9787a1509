/*
 * Parses a protobuf-lite message whose only field, number 1, is a string-to-string map, and
 * exposes that map read-only. parseStream hands the stream to the runtime, which calls
 * dynamicMethod to create an instance, runs MERGE_FROM_STREAM to fill entries_ and then freezes
 * it. writeTo and getSerializedSize encode the same entries back.
 */
package com.torbenia.wwdz.wwdznet.storage.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ConfigProto extends
		GeneratedMessageLite<ConfigProto, ConfigProto.Builder2> implements
		MessageLiteOrBuilder {
	private ConfigProto() {}
	/**
	 * Starts as the shared empty map, which cannot be modified, so parsing copies it before the
	 * first insert.
	 */
	private MapFieldLite<String, String> entries_ =
			MapFieldLite.emptyMapField();

	private MapFieldLite<String, String>
	internalGetEntries() {
		return entries_;
	}

	public static ConfigProto parseStream(InputStream inputStream) throws IOException {
		return parseFrom(DEFAULT_INSTANCE, inputStream);
	}

	public Map<String, String> getMap() {
		return java.util.Collections.unmodifiableMap(
				internalGetEntries());
	}

	/**
	 * Throws on a null key; a present key returns its stored value, and an absent key returns
	 * defaultValue.
	 */
	public String getOrDefault(String key,String defaultValue) {
		if (key == null) { throw new NullPointerException(); }
		java.util.Map<String, String> map = internalGetEntries();
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}



	@java.lang.Override
	public final void writeTo(CodedOutputStream output)
			throws java.io.IOException {
		for (java.util.Map.Entry<String, String> entry
				: internalGetEntries().entrySet()) {
			EntryDefaults.defaultEntry.serializeTo(output, 1,
					entry.getKey(), entry.getValue());
		}
	}

	private static final ConfigProto DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new ConfigProto();
		DEFAULT_INSTANCE.makeImmutable();
	}


	/**
	 * Describes each map entry as a string key and a string value, both defaulting to "", for
	 * encoding and decoding.
	 */
	private static final class EntryDefaults {
		static final MapEntryLite<
				String, String> defaultEntry =
				MapEntryLite
						.<String, String>newDefaultInstance(
								WireFormat.FieldType.STRING,
								"",
								WireFormat.FieldType.STRING,
								"");
	}

	@java.lang.Override
	public final int getSerializedSize() {
		// -1 marks the size as not yet computed. The result is cached because the entries do not
		// change once the message is frozen.
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		for (java.util.Map.Entry<String, String> entry
				: internalGetEntries().entrySet()) {
			size += EntryDefaults.defaultEntry
					.computeMessageSize(1, entry.getKey(), entry.getValue());
		}

		memoizedSerializedSize = size;
		return size;
	}

	@java.lang.Override
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new ConfigProto();
			}
			case IS_INITIALIZED: {
				// The message has no required fields, so the initialization check is answered with
				// a non-null instance.
				return DEFAULT_INSTANCE;
			}
			case MAKE_IMMUTABLE: {
				entries_.makeImmutable();
				return null;
			}
			case NEW_BUILDER: {
				return new Builder2();
			}
			case VISIT: {
				Visitor visitor = (Visitor) arg0;
				ConfigProto other = (ConfigProto) arg1;
				entries_ = visitor.visitMap(
						entries_, other.internalGetEntries());
				if (visitor == GeneratedMessageLite.MergeFromVisitor
						.INSTANCE) {
				}
				return this;
			}
			case MERGE_FROM_STREAM: {
				CodedInputStream input = (CodedInputStream) arg0;
				ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
				boolean done = false;
				while (!done) {
					try {
						int tag = input.readTag();
						switch (tag) {
							// A tag of 0 means the input has ended.
							case 0:
								done = true;
								break;
							// Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 =
							// 10. Each such tag carries one map entry.
							case 10: {
								if (!entries_.isMutable()) {
									entries_ =
											entries_.mutableCopy();
								}
								EntryDefaults.defaultEntry.parseInto(entries_, input, extensionRegistry);
								break;
							}
							default: {
								// Fields with any other tag are skipped; skipField returns false
								// on an end-group tag, which also ends parsing.
								if (!input.skipField(tag)) {
									done = true;
								}
								break;
							}
						}
					} catch (InvalidProtocolBufferException e) {
						// Parse failures are rethrown as unchecked exceptions that carry the
						// partly filled message.
						throw new RuntimeException(e.setUnfinishedMessage(this));
					} catch (IOException e) {
						throw new RuntimeException(
								new InvalidProtocolBufferException(
										e.getMessage()).setUnfinishedMessage(this));
					} finally {
					}
				}
			}
			// After the read loop ends, MERGE_FROM_STREAM falls through to here and returns the
			// default instance.
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				// Double-checked locking on the volatile PARSER creates one parser lazily, and all
				// threads share it.
				if (null == PARSER) {
					synchronized (ConfigProto.class) {
						if (null == PARSER) {
							PARSER =
									new DefaultInstanceBasedParser<ConfigProto>(
											DEFAULT_INSTANCE);
						}
					}
				}
				return PARSER;
			}
		}
		throw new UnsupportedOperationException();
	}

	public static final class Builder2 extends
			GeneratedMessageLite.Builder<
					ConfigProto, Builder2> implements
			MessageLiteOrBuilder {
		private Builder2() {
			super(DEFAULT_INSTANCE);
		}

	}
	private static volatile com.google.protobuf.Parser<ConfigProto> PARSER;
}
