package app.loader;

/** What a FLAC stream's header says, as the frame header check compares it. */
public final class StreamInfo {
    public final int channels;
    public final int bitsPerSampleKey;
    public final int sampleRate;
    /**
     * sampleRate and sampleRateKey are stored side by side, and the constructor does not check
     * that they agree.
     */
    public final int sampleRateKey;
    public final int maxBlockSize;

    public StreamInfo(int channels, int bitsPerSampleKey, int sampleRate, int sampleRateKey, int maxBlockSize) {
        this.channels = channels;
        this.bitsPerSampleKey = bitsPerSampleKey;
        this.sampleRate = sampleRate;
        this.sampleRateKey = sampleRateKey;
        this.maxBlockSize = maxBlockSize;
    }
}
