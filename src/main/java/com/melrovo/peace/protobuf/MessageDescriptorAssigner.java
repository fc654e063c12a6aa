/*
 * Descriptor callback that stores the built file descriptor in MessageProtobuf.descriptorRoot;
 * returning null means no extension registry is applied afterwards.
 */
package com.melrovo.peace.protobuf;

final class MessageDescriptorAssigner implements
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
        MessageProtobuf.descriptorRoot = root;
        return null;
    }
}
