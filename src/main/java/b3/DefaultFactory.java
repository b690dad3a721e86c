package b3;

/** One of the factories MediaExtractorUtils keeps. */
public final class DefaultFactory {
}
