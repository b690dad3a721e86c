package app.loader;

import android.os.Process;

/**
 * The "GmsDynamite" thread that holds the dynamite class loader as its context class loader. It
 * runs at the lowest priority and stays parked until it is interrupted, so lookups by name keep
 * finding it in its group.
 */
public final class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        // The lowest priority is used because the thread only ever waits.
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            while (true) {
                try {
                    // wait() sits in a loop, so a spurious wakeup waits again; only an interrupt
                    // ends the thread.
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
