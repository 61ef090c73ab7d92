/*
 * Builds a coroutine dispatcher that runs work on the main looper through a Handler whose messages
 * are marked asynchronous where the platform allows it. The file-wide suppression lets it build
 * the kotlinx internal HandlerContext directly. createMainHandler picks how to build the Handler
 * from the API level. The dispatcher field is created once, when the object is first initialised.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

object MainThreadHelper {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmField
    val dispatcher: HandlerDispatcher? = try {
        HandlerContext(createMainHandler(Looper.getMainLooper(), true))
    } catch (loadError: Throwable){
        null
    }

    @JvmStatic
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        return if (async){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                // Handler.createAsync is looked up reflectively from API 28 on
                Handler::class.java.getDeclaredMethod("createAsync",Looper::class.java).invoke(null, looper) as Handler
            }else{
                // Below API 28 the three-argument constructor is reached reflectively, and the
                // final true marks messages asynchronous.
                try {
                    // If the constructor `Handler(Looper,Callback,Boolean)` is not available,
                    // fallback as if async==false
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    ).newInstance(looper, null, true)
                }  catch (noConstructor: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }else{
            // With async false the Handler posts ordinary synchronous messages.
            Handler(looper)
        }
    }
}
