package app.loader;

/** One of the factories MediaExtractorUtils keeps; it holds the flag it was made with. */
public final class FlagFactory {
    /**
     * The flag is stored as given, with no range check.
     */
    public final int flag;

    public FlagFactory(int flag) {
        this.flag = flag;
    }
}
