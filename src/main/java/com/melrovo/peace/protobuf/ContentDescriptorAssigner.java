/*
 * Callback passed by ContentProtobuf's static initializer; it stores the built file descriptor in
 * ContentProtobuf.descriptorRoot and returns null, so no extensions are applied.
 */
package com.melrovo.peace.protobuf;

final class ContentDescriptorAssigner
		implements
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public com.google.protobuf.ExtensionRegistry assignDescriptors(
			com.google.protobuf.Descriptors.FileDescriptor root) {
		ContentProtobuf.descriptorRoot = root;
		return null;
	}
}
