/*
 * Checks lazy: the initializer runs once, under the lock of the Lazy instance itself, and toString
 * shows either the not-initialized text or the value. An initializer that throws leaves the Lazy
 * uninitialized, so the next read runs it again.
 */
package app.util.lazy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LazyTest {

    @Test
    fun theInitializerRunsOnceUnderTheInstancesLock() {
        var runs = 0
        lateinit var value: Lazy<Boolean>
        // lateinit lets the initializer refer to its own Lazy, so holdsLock shows that the lock
        // held during the run is that instance.
        value = lazy { runs++; Thread.holdsLock(value) }
        assertEquals("Lazy value not initialized yet.", value.toString())

        assertTrue(value.value)
        assertTrue(value.value)

        assertEquals(1, runs)
        assertEquals("true", value.toString())
    }

    @Test
    fun aThrowingInitializerRunsAgainOnTheNextRead() {
        var runs = 0
        val value = lazy { if (++runs == 1) throw IllegalStateException("first") else "second" }

        assertThrows(IllegalStateException::class.java) { value.value }
        assertFalse(value.isInitialized())

        assertEquals("second", value.value)
        assertEquals(2, runs)
    }
}
