/*
 * Starts a suspending block with a receiver directly and hands its result or exception to
 * completion, invoking the block as a plain function that takes the continuation.
 */
@file:JvmName("CoroutineRunner")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Runs the block on the calling thread, without dispatching, until it first suspends
fun <R, T> runCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context elements are installed for the synchronous run and
        // restored in finally, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes completion itself later; otherwise the returned value is delivered
    // now.
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}
