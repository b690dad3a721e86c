package tasks;

/** Context element that asks for the marked-task search; it is its own key. */
public final class TaskMarker {
    /**
     * This is the only instance because the constructor is private, so context lookups can match
     * it by identity.
     */
    public static final TaskMarker KEY = new TaskMarker();

    private TaskMarker() {
    }
}
