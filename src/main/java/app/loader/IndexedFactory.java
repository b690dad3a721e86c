package app.loader;

/** One of the factories MediaExtractorUtils keeps; it holds the index it was made with. */
public final class IndexedFactory {
    /**
     * The index is stored as given, with no bounds check.
     */
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
