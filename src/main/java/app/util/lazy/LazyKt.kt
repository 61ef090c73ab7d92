/*
 * Returns a Lazy that computes its value on first access, under a lock.
 */
package app.util.lazy

public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
