/*
 * Checks runCoroutine, which runs a suspend block with a receiver and reports its outcome to a
 * given Continuation. Completion records every resumeWith, so each test can assert exactly one
 * Result arrived. The Result must be the value, or the exception thrown before the first
 * suspension, or the value after a later resume.
 */
package coroutine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineRunnerTest {
    /**
     * It keeps every result rather than the last one, so a second resume would show up as a second
     * element.
     */
    private class Completion<T> : Continuation<T> {
        val results = mutableListOf<Result<T>>()
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<T>) {
            results += result
        }
    }

    @Test
    fun aBlockThatDoesNotSuspendCompletesOnceWithItsValueOnTheCallingThread() {
        val completion = Completion<String>()
        val caller = Thread.currentThread()

        // The receiver is the string "block", so this inside the lambda is "block".
        runCoroutine({ "$this ran on caller: ${Thread.currentThread() == caller}" }, "block", completion)

        assertEquals(listOf(Result.success("block ran on caller: true")), completion.results)
    }

    @Test
    fun aThrowBeforeTheFirstSuspensionGoesToTheCompletionNotTheCaller() {
        val completion = Completion<Int>()
        val failure = IllegalStateException("no")

        // runCoroutine returns normally here, and the exception reaches the completion as a
        // failure Result.
        runCoroutine<String, Int>({ throw failure }, "block", completion)

        assertEquals(listOf(Result.failure<Int>(failure)), completion.results)
    }

    @Test
    fun aBlockThatSuspendsCompletesItselfOnceWhenResumed() {
        val completion = Completion<Int>()
        var suspended: Continuation<Int>? = null

        // The length of "block" is 5, so resuming with 10 gives 15.
        runCoroutine({ length + suspendCoroutine<Int> { suspended = it } }, "block", completion)
        // Nothing is reported while the block is suspended.
        assertTrue(completion.results.isEmpty())
        suspended!!.resume(10)

        assertEquals(listOf(Result.success(15)), completion.results)
    }
}
