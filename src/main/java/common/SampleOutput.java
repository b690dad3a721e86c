package common;

import androidx.media3.extractor.TrackOutput;

/** Receives the sample bytes and their timing, handed in by whoever reads the stream. */
public interface SampleOutput {
    /** Takes the next {@code length} bytes of the reader, moving its position past them. */
    void sampleData(ByteReader data, int length);

    /**
     * As in TrackOutput, offset counts the bytes written after this sample's data ends.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData);
}
