/*
 * Checks MainThreadHelper under Robolectric. Work handed to its dispatcher runs on the main looper
 * once that looper is idled. Handlers from createMainHandler mark sent messages asynchronous only
 * when asked to.
 */
package app.mainthread

import android.os.Looper
import android.os.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class MainThreadHelperTest {

    @Test
    fun dispatcherRunsWhatIsDispatchedOnTheMainLooper() {
        var ranOn: Looper? = null

        MainThreadHelper.dispatcher!!.dispatch(EmptyCoroutineContext) { ranOn = Looper.myLooper() }
        // Idling runs whatever the dispatch posted to the main looper, which sets ranOn.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Looper.getMainLooper(), ranOn)
    }

    @Test
    fun createMainHandlerIsAsyncOnlyWhenAsked() {
        val asynchronous = listOf(true, false).map { async ->
            val message = Message.obtain()
            MainThreadHelper.createMainHandler(Looper.getMainLooper(), async).sendMessage(message)
            // The flag is read after sendMessage, which applies the handler's async setting to the
            // message.
            message.isAsynchronous
        }

        assertEquals(listOf(true, false), asynchronous)
    }
}
