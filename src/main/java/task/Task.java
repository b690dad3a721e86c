package task;

/** A unit of work whose context can be searched. */
public interface Task {
}
