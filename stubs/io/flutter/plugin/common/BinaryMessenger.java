// Stand-in for the Flutter embedding (not served): an in-process messenger whose messages pass
// as objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Delivers a message to the handler that the other side set on this channel. */
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means that no handler answered the message. */
        void reply(Object reply);
    }
}
