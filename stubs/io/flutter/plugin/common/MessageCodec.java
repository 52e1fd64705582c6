// Stand-in for the Flutter embedding (not served): values pass as objects, so a codec only names
// the encoding that a channel would use.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
