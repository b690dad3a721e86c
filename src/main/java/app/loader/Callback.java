package app.loader;

/** Marker interface; it declares no members. */
public interface Callback {
}
