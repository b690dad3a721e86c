/*
 * Tests the dynamite loader binder proxies against a fake Peer binder, and the helpers in
 * DynamiteLoaderUtils. The helpers cover loader thread and class loader caching, coroutine
 * exception routing, argument checks, uninterruptible future reads, list and animator helpers, and
 * the view-tree saved-state owner. Peer records what each proxy call wrote and replies with a
 * chosen binder or a SecurityException. The loader thread and class loader live in fields on U
 * that survive between tests, so reset clears them after every test.
 */
package app.loader

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import app.ads.identifier.BinderProxyBase
import app.loader.DynamiteLoaderUtils as U
import com.google.android.gms.dynamic.ObjectWrapper
import java.io.IOException
import java.net.URLClassLoader
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamiteLoaderTest {
    /** Plays the Play services loader: checks the token, records code and arguments, replies. */
    class Peer(private val token: String) : Binder() {
        /**
         * The last request as code, context binder, module name and int, then an optional fifth
         * value.
         */
        var got: List<Any?> = emptyList()
        var out: IBinder? = null
        var fail = false

        override fun onTransact(code: Int, d: Parcel, r: Parcel?, flags: Int): Boolean {
            d.enforceInterface(token)
            got = mutableListOf(code, d.readStrongBinder(), d.readString(), d.readInt()).apply {
                // Code 7 carries a trailing long. Other codes carry an extra binder only when more
                // data follows, and a written null binder still takes a slot, so it is read back
                // as null.
                if (code == 7) add(d.readLong()) else if (d.dataAvail() > 0) add(d.readStrongBinder())
            }
            // On fail the proxy reads the written exception and rethrows it. Otherwise out is the
            // reply binder the proxy wraps, and null gives a null result.
            if (fail) r!!.writeException(SecurityException("no")) else { r!!.writeNoException(); r.writeStrongBinder(out) }
            return true
        }
    }

    @After fun reset() {
        // Interrupting and clearing the cached thread and class loader makes the next test's
        // getOrCreateLoaderThread build a new thread.
        U.loaderThread?.interrupt()
        U.loaderThread = null
        U.loaderClassLoader = null
    }

    @Test fun proxiesSendCodeArgumentsAndReadWrapper() {
        val ctx = ObjectWrapper.wrap("ctx"); val extra = ObjectWrapper.wrap("x"); val out = ObjectWrapper.wrap("out")
        val p = Peer("com.google.android.gms.dynamite.IDynamiteLoader").apply { this.out = out.asBinder() }
        val v1 = DynamiteLoaderProxy(p)
        assertSame(out, v1.createModuleContext(ctx, "mod", 5))
        assertEquals(listOf(4, ctx, "mod", 5), p.got)
        assertSame(out, v1.createModuleContextForVersion(ctx, "m", true, 42L))
        // The boolean travels as int 1 for true and 0 for false, as the next call with false
        // shows.
        assertEquals(listOf(7, ctx, "m", 1, 42L), p.got)
        v1.createModuleContextForVersion(ctx, "m", false, 42L)
        assertEquals(listOf(7, ctx, "m", 0, 42L), p.got)
        v1.createModuleContextWithFallback(ctx, "m", 3, extra)
        assertEquals(listOf(8, ctx, "m", 3, extra), p.got)
        p.out = null
        // With out null the reply binder is null and getModuleVersion returns null. A null context
        // is sent as a null binder.
        assertNull(v1.getModuleVersion(null, "m", 2))
        assertEquals(listOf(2, null, "m", 2), p.got)
        p.fail = true
        assertThrows(SecurityException::class.java) { v1.createModuleContext(ctx, "m", 1) }

        val p2 = Peer("com.google.android.gms.dynamite.IDynamiteLoaderV2").apply { this.out = out.asBinder() }
        val v2 = DynamiteLoaderV2Proxy(p2)
        assertSame(out, v2.createModuleContextV2(ctx, "a", 1, extra))
        assertEquals(listOf(2, ctx, "a", 1, extra), p2.got)
        assertSame(out, v2.createModuleContextWithFallbackV2(ctx, "b", 2, null))
        // The null extra is still written as a binder slot, so Peer records it as null.
        assertEquals(listOf(3, ctx, "b", 2, null), p2.got)
        // The one-argument base keeps the advertising-id token.
        BinderProxyBase(p).newRequestParcel().apply {
            // Rewinds to the start so enforceInterface reads the token that was written first; it
            // throws if that token is not the advertising-id one.
            setDataPosition(0)
            enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            recycle()
        }
    }

    @Test fun loaderThreadAndClassLoader() {
        val t = U.getOrCreateLoaderThread()
        assertTrue(t.isAlive)
        assertEquals("GmsDynamite", t.name)
        assertEquals("dynamiteLoader", t.threadGroup!!.name)
        // The loader's group is made directly under the main thread's group.
        assertSame(Looper.getMainLooper().thread.threadGroup, t.threadGroup!!.parent)
        assertSame(t, U.getOrCreateLoaderThread())
        // The new thread has no context class loader yet, so the getter returns null and caches
        // nothing. Once one is set, it is returned and kept in loaderClassLoader.
        assertNull(U.getDynamiteClassLoader())
        assertSame(t, U.loaderThread)
        assertNull(U.loaderClassLoader)
        val l = URLClassLoader(arrayOf())
        t.contextClassLoader = l
        assertSame(l, U.getDynamiteClassLoader())
        assertSame(l, U.loaderClassLoader)
    }

    @Test fun coroutineExceptionRouting() {
        val th = IllegalStateException("th")
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        var caught: Throwable? = null
        thread.setUncaughtExceptionHandler { _, e -> caught = e }
        try {
            var handled: Throwable? = null
            // A CoroutineExceptionHandler in the context gets the exception. Without one, it goes
            // to the current thread's uncaught-exception handler. If the handler throws a
            // different exception, a new exception goes to the uncaught handler, with that one as
            // cause and the original as suppressed. If the handler rethrows the same exception, it
            // passes on unwrapped.
            U.handleCoroutineException(CoroutineExceptionHandler { _, e -> handled = e }, th)
            assertSame(th, handled)
            assertNull(caught)
            U.handleCoroutineException(EmptyCoroutineContext, th)
            assertSame(th, caught)
            val e2 = IOException()
            U.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw e2 }, th)
            assertEquals("Exception while trying to handle coroutine exception", caught!!.message)
            assertSame(e2, caught!!.cause)
            assertArrayEquals(arrayOf(th), caught!!.suppressed)
            U.handleCoroutineException(CoroutineExceptionHandler { _, e -> throw e }, th)
            assertSame(th, caught)
        } finally {
            // Restored in finally so a failing assertion does not leave the test's handler on the
            // runner thread.
            thread.uncaughtExceptionHandler = old
        }
    }

    @Test fun charsAndChecks() {
        assertFalse(U.charsMatch('a', 'A', false))
        assertTrue(U.charsMatch('a', 'A', true))
        // Case-insensitive matching compares case-mapped single chars. U+212A lowercases to k,
        // while U+00DF has no single-char uppercase, so it never equals S.
        assertTrue(U.charsMatch('\u212A', 'k', true))
        assertFalse(U.charsMatch('\u00DF', 'S', true))
        // checkArgument uses the value's string form as the message, and checkNonNegative without
        // a message leaves it null.
        assertEquals("5", assertThrows(IllegalArgumentException::class.java) { U.checkArgument(false, 5) }.message)
        assertEquals("m", assertThrows(IllegalArgumentException::class.java) { U.checkNonNegativeWithMessage(-1, "m") }.message)
        assertEquals(3, U.checkNonNegativeWithMessage(3, "m"))
        assertEquals("s", assertThrows(IllegalStateException::class.java) { U.checkState(false, "s") }.message)
        assertNull(assertThrows(IllegalArgumentException::class.java) { U.checkNonNegative(-1) }.message)
        assertEquals("m", assertThrows(NullPointerException::class.java) { U.requireNonNullWithMessage(null, "m") }.message)
        assertEquals("x", U.requireNonNullWithMessage("x", "m"))
    }

    /** A future whose first get is interrupted. */
    private fun interruptedOnce(f: Future<Any?>) = object : Future<Any?> by f {
        var n = 0
        // n counts calls, so only the first get throws and every later call reaches the real
        // future.
        override fun get(): Any? = if (n++ == 0) throw InterruptedException() else f.get()
    }

    @Test fun uninterruptibleGetAndSetIfNull() {
        assertEquals("v", U.getUninterruptibly(interruptedOnce(CompletableFuture.completedFuture("v"))))
        // getUninterruptibly retries after the interrupt and sets the flag again.
        // Thread.interrupted checks and clears it, so it does not leak into later assertions or
        // tests.
        assertTrue(Thread.interrupted())
        assertThrows(ExecutionException::class.java) {
            // Retrying does not swallow the future's own failure: ExecutionException still
            // propagates, and the flag is still restored.
            U.getUninterruptibly(interruptedOnce(CompletableFuture.failedFuture(IOException())))
        }
        assertTrue(Thread.interrupted())
        val ref = AtomicReference<Any>()
        // setIfNull stores only into an empty reference and reports whether it stored.
        assertTrue(U.setIfNull(ref, "a"))
        assertFalse(U.setIfNull(ref, "b"))
        assertEquals("a", ref.get())
    }

    @Test fun listsAnimatorsAndViewTag() {
        // An empty input maps to the shared Kotlin empty list instance and one element to an
        // immutable single-element list. Longer lists come back as the same object.
        assertSame(emptyList<Any>(), U.singletonOrEmptyList(ArrayList<Any>()))
        val one = U.singletonOrEmptyList(arrayListOf("x"))
        assertEquals(listOf("x"), one)
        assertThrows(UnsupportedOperationException::class.java) { one.add("y") }
        val two = arrayListOf("a", "b")
        assertSame(two, U.singletonOrEmptyList(two))

        val a1 = ValueAnimator.ofInt(0, 1).apply { startDelay = 100; duration = 200 }
        val a2 = ValueAnimator.ofInt(0, 1).apply { duration = 250 }
        val set = AnimatorSet()
        val list = arrayListOf(a1, a2)
        // playAllTogether inserts one animator at the front whose duration is the longest end
        // time, max(100 + 200, 250) = 300, then plays all three. The list must be mutable, so the
        // listOf call below fails.
        U.playAllTogether(set, list)
        assertEquals(3, list.size)
        assertEquals(300, list[0].duration)
        assertEquals(3, set.childAnimations.size)
        assertThrows(UnsupportedOperationException::class.java) { U.playAllTogether(AnimatorSet(), listOf(a1)) }

        val view = View(RuntimeEnvironment.getApplication())
        val owner = object : SavedStateRegistryOwner {
            // Both members throw if called, so passing shows the helper only stores the owner for
            // ViewTreeSavedStateRegistryOwner lookup.
            override val lifecycle: Lifecycle get() = error("unused")
            override fun getSavedStateRegistry(): SavedStateRegistry = error("unused")
        }
        U.setSavedStateRegistryOwner(view, owner)
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(view))
    }
}
