package com.rydoo.mobile;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.atomic.AtomicReference;

/** Plays the Dart side: calls a method on a channel of MainActivity's engine and keeps the reply. */
final class Dart {
    /** What a notImplemented reply reads as. */
    static final Object NOT_IMPLEMENTED = new Object() {
        // A unique object, so only this instance compares equal. toString only makes assertion
        // failures readable.
        @Override
        public String toString() {
            return "notImplemented";
        }
    };
    /** What a call that got no reply reads as. */
    static final Object NO_REPLY = "no reply";

    private Dart() {
    }

    static MethodChannel channel(MainActivity activity, String name) {
        return new MethodChannel(activity.getFlutterEngine().getDartExecutor().getDartMessenger(), name);
    }

    static Object call(MainActivity activity, String channel, String method, Object arguments) {
        // Starts as NO_REPLY, so a handler that never answers is told apart from a null success.
        AtomicReference<Object> reply = new AtomicReference<>(NO_REPLY);
        channel(activity, channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.set(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Errors become a string so tests can compare them like any other reply.
                reply.set("error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                reply.set(NOT_IMPLEMENTED);
            }
        });
        // Read straight away, so only a reply given during invokeMethod counts; a later one still
        // reads NO_REPLY.
        return reply.get();
    }
}
