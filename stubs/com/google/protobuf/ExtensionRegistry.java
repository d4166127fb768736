// Stand-in for protobuf-java's com.google.protobuf.ExtensionRegistry, which the lite runtime
// (protobuf-javalite) lacks: Netty's ProtobufDecoder names it in a constructor, so on a JVM the
// decoder cannot be linked without it. Nothing creates one; the decoder takes a null registry.
package com.google.protobuf;

public final class ExtensionRegistry extends ExtensionRegistryLite {
    private ExtensionRegistry() {
    }
}
