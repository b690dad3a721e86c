package app.loader;

/** One of the factories MediaExtractorUtils keeps. */
public final class DefaultFactory {
}
