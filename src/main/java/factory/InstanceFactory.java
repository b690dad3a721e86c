package factory;

/** Makes a new, empty container; each implementer decides which one. */
public interface InstanceFactory {
    /**
     * Returns a new object on every call, so no two callers share one container.
     */
    Object create();
}
