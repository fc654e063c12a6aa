/*
 * Descriptor callback that stores the built file descriptor in AgoraProtobuf.descriptorRoot;
 * returning null means no extension registry is applied.
 */
package com.melrovo.peace.protobuf;

final class AgoraDescriptorAssigner implements
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public com.google.protobuf.ExtensionRegistry assignDescriptors(
			com.google.protobuf.Descriptors.FileDescriptor root) {
		AgoraProtobuf.descriptorRoot = root;
		return null;
	}
}
