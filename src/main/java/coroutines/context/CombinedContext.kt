package coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Chain that grows to the left: element is the newest entry and left holds all the others.
 */
class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // Checks the newest element first, then walks left, and asks the innermost non-combined
        // context directly.
        var cur = this
        // Walk down the left side until an element with the key is found
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Two combined contexts are equal when they hold the same number of elements and every
     * element of this context is found in the other one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Count the elements on both sides by walking down the left chains
        var a = this
        var b: CombinedContext = other
        // Each count starts at 2, covering this node's element and the non-combined context at the
        // end of the chain.
        var sizeA = 2
        var sizeB = 2
        while (true) {
            if(b.left is CombinedContext) {
                b = b.left as CombinedContext
                sizeB++
            }else{
                break
            }

        }

        while (true) {
            if(a.left is CombinedContext){
                a = a.left as CombinedContext
                sizeA++
            }else{
                break
            }

        }

        return if(sizeA != sizeB){
            false
        }else{
            var add = this
            var allEntree = true
            while (true){
                // Elements are looked up by key in the other context, so their order does not
                // affect equality.
                if(other[add.element.key] != add.element){
                    allEntree = false
                    break
                }
                if(add.left is CombinedContext){
                    add = add.left as CombinedContext
                }else{
                    val last = add.left as CoroutineContext.Element
                    if(other[last.key] != last){
                        allEntree = false
                    }
                    break
                }

            }
            allEntree
        }
    }

    /**
     * The sum does not depend on element order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // When nothing was removed, this same instance is returned.
            newLeft === left -> this
            // When only this element remains, it is returned on its own rather than wrapped.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Lists the elements, separated by commas, inside square brackets.
     */
    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

}
