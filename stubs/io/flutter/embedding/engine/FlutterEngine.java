// Stand-in for Flutter's embedding (the host engine): holds the platform view registry and the
// messenger that method channels are set on; runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Ignores the context; Flutter's constructor loads and attaches the native engine.
     */
    public FlutterEngine(Context context) {
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
