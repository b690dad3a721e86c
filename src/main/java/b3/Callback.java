package b3;

/** Marker interface; it declares no members. */
public interface Callback {
}
