// Stand-in for the registrant that the Flutter tool generates for the app's Dart plugins. Those
// plugins are not part of this project, so it registers none.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
