package task;

/** Elements of a task's context, looked up by key. */
public interface TaskContext {
    /** Returns the element for the key, or null when absent. */
    Object get(Object key);
}
