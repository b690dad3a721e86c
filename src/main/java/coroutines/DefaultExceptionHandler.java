package coroutines;

import kotlin.coroutines.CoroutineContext;

/** Last-resort delivery of a coroutine exception that no handler in the context took. */
public final class DefaultExceptionHandler {
    private DefaultExceptionHandler() {
    }

    /** Passes the exception to the current thread's uncaught-exception handler. */
    public static void handle(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // A thread with no handler of its own returns its group, so this is not null for the
        // running thread.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
