/*
 * Tests CombinedContext, a left-nested chain of coroutine context elements, using a key K and an
 * element E whose key is K of its name, so elements are found by name. Lookup, fold order,
 * toString, minusKey and equality are checked on the chain A, B, C.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import org.junit.Assert.*
import org.junit.Test

class CombinedContextTest {
    data class K(val n: String) : CoroutineContext.Key<E>
    data class E(val n: String, val v: Int = 0) : CoroutineContext.Element {
        override val key get() = K(n)
        override fun toString() = n
    }

    private val a = E("A"); private val b = E("B"); private val c = E("C")
    private val abc = CombinedContext(CombinedContext(a, b), c)

    @Test fun getFoldToString() {
        assertSame(b, abc[K("B")])
        assertSame(a, abc[K("A")])
        assertNull(abc[K("D")])
        assertEquals(listOf(a, b, c), abc.fold(listOf<E>()) { l, e -> l + e as E })
        assertEquals("[A, B, C]", abc.toString())
    }

    @Test fun equalsAndHashCode() {
        // Equality ignores order and gives equal hashes, but a different element count or value
        // makes contexts unequal.
        val cab = CombinedContext(CombinedContext(c, a), b)
        assertEquals(abc, cab)
        assertEquals(abc.hashCode(), cab.hashCode())
        assertNotEquals(abc, CombinedContext(a, b))
        assertNotEquals(CombinedContext(a, b), abc)
        assertNotEquals(abc, CombinedContext(CombinedContext(a, b), E("C", 1)))
        assertNotEquals(abc, CombinedContext(CombinedContext(E("A", 1), b), c))
    }

    @Test fun minusKey() {
        // Removing the last element returns the left part itself, removing an absent key returns
        // the same object, and one remaining element comes back bare.
        assertSame(abc.left, abc.minusKey(K("C")))
        assertEquals("[B, C]", abc.minusKey(K("A")).toString())
        assertSame(abc, abc.minusKey(K("D")))
        assertSame(b, CombinedContext(a, b).minusKey(K("A")))
    }
}
