/*
 * Launching runs the activity's full setup so that its Flutter engine and view factories exist.
 * Views are built through the engine's platform view registry as view id 0. Method calls go out on
 * the com.garsalio.newflash channel.
 */
package com.garsalio.newflashmobile

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric

/** Plays the Dart side in the tests: starts the app as Android does and calls it as Dart would. */
object Dart {
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun createView(activity: MainActivity, type: String, args: Map<String, Any?>) =
        activity.flutterEngine.platformViewsController.registry.getFactory(type).create(activity, 0, args)

    /** Makes the call and returns the reply that came back, or "none". */
    fun call(activity: MainActivity, method: String, argument: Any?): String {
        var reply = "none"
        activity.flutterEngine.dartExecutor.binaryMessenger.send("com.garsalio.newflash", MethodCall(method, argument), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = "success: $result" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error: $errorCode $errorMessage" }
            override fun notImplemented() { reply = "not implemented" }
        })
        // The reply is read as soon as send returns, so a reply made later is not seen and "none"
        // comes back.
        return reply
    }
}
