package b3;

/** A configured value. */
public interface ConfigFlag {
    Object getValue();
}
