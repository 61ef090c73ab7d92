// Stand-in for Flutter's embedding (the host engine): keeps the handler set on each channel name and
// delivers a call to it, as a message from the Dart side would arrive.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Delivers the call to the handler on that channel; with none set, the call is not implemented. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // A thrown exception reaches the sender here; Flutter's channel replies with an error
            // instead.
            handler.onMethodCall(call, result);
        }
    }
}
