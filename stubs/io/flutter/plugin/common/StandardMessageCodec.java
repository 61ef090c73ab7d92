// Stand-in for Flutter's embedding (the host engine): the codec that view factories name for their
// creation args. The args reach the factories already decoded (Map, ArrayList, Double, String).
package io.flutter.plugin.common;

public class StandardMessageCodec {
    /**
     * Encodes nothing, unlike Flutter's codec.
     */
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
