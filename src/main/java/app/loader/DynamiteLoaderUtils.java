/*
 * Collects static helpers: argument and state checks that throw with a message, a coroutine
 * exception router, a character comparison, list and animator helpers, and a lazily created loader
 * thread whose context class loader is cached. getDynamiteClassLoader calls
 * getLoaderThreadContextClassLoader, which calls getOrCreateLoaderThread. All three lock on the
 * class, and the two volatile statics hold the thread and class loader they share.
 */
package app.loader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;


import com.delish.mobilechef.R;
import com.google.android.gms.ads.internal.util.zzbj;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ExceptionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import coroutines.DefaultExceptionHandler;

public class DynamiteLoaderUtils implements zzbj, Action, Callback {
    public static final int[] attrsNameIdTag = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] attrsNameTag = {android.R.attr.name, android.R.attr.tag};
    /**
     * Cached result of getLoaderThreadContextClassLoader; it stays null until a lookup returns a
     * non-null loader.
     */
    public static volatile ClassLoader loaderClassLoader = null;
    /**
     * Loader thread found or started by getOrCreateLoaderThread, reused by every later
     * class-loader lookup.
     */
    public static volatile Thread loaderThread = null;

    /**
     * Routes th to the context's CoroutineExceptionHandler when one is present, otherwise to
     * DefaultExceptionHandler. If the handler throws a different throwable, that one is wrapped in
     * a RuntimeException with th attached as suppressed, and the wrapper goes to the default
     * handler. If the handler rethrows th itself, th goes there unchanged.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable th) {
        try {
            CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, th);
                return;
            }
        } catch (Throwable th2) {
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                ExceptionsKt.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            DefaultExceptionHandler.handle(context, th);
            return;
        }
        DefaultExceptionHandler.handle(context, th);
    }

    /**
     * Equal chars match at once. With ignoreCase, 'a' and 'A' both upper-case to 'A' and match.
     * The extra lower-case comparison catches letters whose upper-case forms differ but whose
     * lower-case forms agree.
     */
    public static final boolean charsMatch(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        if (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)) {
            return true;
        }
        return false;
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns value unchanged when it is zero or more, so the call can wrap an expression.
     */
    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(message);
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Fills the cache on first use. If the lookup returns null, nothing is cached and the next
     * call tries again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        ClassLoader classLoader;
        synchronized (DynamiteLoaderUtils.class) {
            if (loaderClassLoader == null) {
                loaderClassLoader = getLoaderThreadContextClassLoader();
            }
            classLoader = loaderClassLoader;
        }
        return classLoader;
    }

    /**
     * Finds the main looper thread's group and looks there for a subgroup named dynamiteLoader,
     * creating it if absent. It then looks for a thread named GmsDynamite inside that subgroup
     * and, if none exists, starts a new DynamiteLoaderThread. Returns null when the main thread
     * has no group or the enumeration throws SecurityException. If only the start throws, the
     * unstarted thread is returned after logging.
     */
    public static synchronized Thread getOrCreateLoaderThread() {
        Thread thread;
        synchronized (DynamiteLoaderUtils.class) {
            ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
            if (threadGroup == null) {
                thread = null;
            } else {
                ThreadGroup loaderGroup = null;
                Thread existingThread = null;
                synchronized (Void.class) {
                    try {
                        int activeGroupCount = threadGroup.activeGroupCount();
                        ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                        // enumerate fills at most the array's length and returns how many it
                        // filled, so groups that end meanwhile leave no null slot in the scan.
                        activeGroupCount = threadGroup.enumerate(groups);
                        int i = 0;
                        while (true) {
                            if (i >= activeGroupCount) {
                                break;
                            }
                            ThreadGroup group = groups[i];
                            if ("dynamiteLoader".equals(group.getName())) {
                                loaderGroup = group;
                                break;
                            }
                            i++;
                        }
                        if (loaderGroup == null) {
                            loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                        }
                        int activeCount = loaderGroup.activeCount();
                        Thread[] threads = new Thread[activeCount];
                        activeCount = loaderGroup.enumerate(threads);
                        int j = 0;
                        while (true) {
                            if (j >= activeCount) {
                                break;
                            }
                            Thread candidate = threads[j];
                            if ("GmsDynamite".equals(candidate.getName())) {
                                existingThread = candidate;
                                break;
                            }
                            j++;
                        }
                        if (existingThread != null) {
                            thread = existingThread;
                        } else {
                            DynamiteLoaderThread newThread = new DynamiteLoaderThread(loaderGroup);
                            try {
                                // Cleared before start so the new thread does not inherit the
                                // calling thread's context class loader.
                                newThread.setContextClassLoader(null);
                                newThread.start();
                                thread = newThread;
                            } catch (SecurityException e) {
                                thread = newThread;
                                String message = String.valueOf(e.getMessage());
                                Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to enumerate thread/threadgroup ".concat(message) : new String("Failed to enumerate thread/threadgroup "));
                                return thread;
                            }
                        }
                    } catch (SecurityException e2) {
                        String message = String.valueOf(e2.getMessage());
                        Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to enumerate thread/threadgroup ".concat(message) : new String("Failed to enumerate thread/threadgroup "));
                        return null;
                    }
                }
            }
        }
        return thread;
    }

    /**
     * Keeps calling get through interrupts and remembers that one occurred. It re-sets the
     * thread's interrupt flag before returning or rethrowing, so the caller still sees the
     * interrupt. Exceptions from the future, such as ExecutionException, propagate unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * Finds or starts the loader thread on first use and reads its context class loader while
     * holding the thread's monitor. Returns null if no thread could be obtained, or if the read
     * throws SecurityException, which is logged.
     */
    public static synchronized ClassLoader getLoaderThreadContextClassLoader() {
        synchronized (DynamiteLoaderUtils.class) {
            if (loaderThread == null) {
                loaderThread = getOrCreateLoaderThread();
                if (loaderThread == null) {
                    return null;
                }
            }
            ClassLoader classLoader = null;
            synchronized (loaderThread) {
                try {
                    classLoader = loaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    String message = String.valueOf(e.getMessage());
                    Log.w("DynamiteLoaderV2CL", message.length() != 0 ? "Failed to get thread context classloader ".concat(message) : new String("Failed to get thread context classloader "));
                }
            }
            return classLoader;
        }
    }

    /**
     * Returns true only if this call stored value into an empty reference, and false as soon as
     * another non-null value is seen. The loop retries when the compare fails but the reference
     * reads null again, meaning it was cleared in between.
     */
    public static boolean setIfNull(AtomicReference atomicReference, Object value) {
        while (!atomicReference.compareAndSet(null, value)) {
            if (atomicReference.get() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as checkNonNegativeWithMessage, but it throws without a message.
     */
    public static int checkNonNegative(int value) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void zza() {
    }

    /**
     * Size 0 gives Kotlin's shared EmptyList, and size 1 gives an immutable singleton holding the
     * same element. Any larger list is returned as is, not copied.
     */
    public static final List singletonOrEmptyList(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return list;
        }
        return singletonListOf(list.get(0));
    }

    public static final List singletonListOf(Object element) {
        List<Object> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    /**
     * Plays every animator in list together. Example: children with delay 100 and duration 300,
     * and with delay 0 and duration 250, give the placeholder a duration of 400 ms.
     */
    public static void playAllTogether(AnimatorSet animatorSet, List list) {
        int size = list.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
        }
        // Placeholder animator that keeps the set running for the longest child
        ValueAnimator placeholder = ValueAnimator.ofInt(new int[]{0, 0});
        placeholder.setDuration(totalDuration);
        // Inserting at index 0 changes the caller's list, so list must be mutable and ends up one
        // element longer.
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    /**
     * Stores owner as the view's tag under the view_tree_saved_state_registry_owner id, replacing
     * any earlier owner; passing null clears it.
     */
    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * Returns value itself when it is non-null; the message is turned into text only when the
     * exception is thrown.
     */
    public static Object requireNonNullWithMessage(Object value, Object message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(String.valueOf(message));
    }
}
