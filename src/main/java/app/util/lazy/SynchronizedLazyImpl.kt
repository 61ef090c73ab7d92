/*
 * Holds a value that is computed on first read, using double-checked locking. A volatile field
 * starts as the unset marker, and readers return it directly once it is set. Otherwise a reader
 * synchronizes on the given lock or on this object, rechecks the field, runs the initializer,
 * stores the result and drops the initializer. If the initializer throws, the field stays unset
 * and a later read retries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.lazy

import java.io.Serializable
import kotlin.UNINITIALIZED_VALUE as UninitializedValue

@PublishedApi
internal class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /**
     * Reads value only once it is set, so printing never triggers initialization.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
