package app.loader;

/** A configured value. */
public interface ConfigFlag {
    /**
     * This returns Object, so callers cast it to the type they expect.
     */
    Object getValue();
}
