package client;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One call to run on a connected client of type A, completing a task of T, with the features the
 * service must offer for it.
 */
public final class TaskCall<A, T> {
    public final Feature[] features;
    public final RemoteCall<A, TaskCompletionSource<T>> call;
    public final boolean autoResolve;
    public final int methodKey;

    private TaskCall(Builder<A, T> builder) {
        this.features = builder.features;
        this.call = builder.call;
        this.autoResolve = builder.autoResolve;
        this.methodKey = builder.methodKey;
    }

    public static final class Builder<A, T> {
        /**
         * Empty by default, so a call that needs no features runs on any connected service.
         */
        public Feature[] features = new Feature[0];
        public RemoteCall<A, TaskCompletionSource<T>> call;
        /**
         * autoResolve and methodKey are carried along, but ApiClientBase reads neither.
         */
        public boolean autoResolve = true;
        public int methodKey;

        public TaskCall<A, T> build() {
            // call is the only required part; features may stay empty.
            if (call == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new TaskCall<>(this);
        }
    }
}
