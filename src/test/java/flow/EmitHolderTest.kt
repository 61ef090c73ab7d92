/*
 * Checks that emitFunction hands the value to the collector and returns Unit when the collector
 * does not suspend.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class EmitHolderTest {

    @Test
    fun emitFunctionEmitsTheValueToTheCollector() {
        val emitted = mutableListOf<Any?>()
        val collector = FlowCollector<Any?> { emitted += it }

        // A no-op continuation is enough, as this collector never suspends.
        val returned = emitFunction(collector, 42, Continuation(EmptyCoroutineContext) {})

        assertEquals(listOf<Any?>(42), emitted)
        assertEquals(Unit, returned)
    }
}
