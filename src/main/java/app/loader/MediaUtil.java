package app.loader;

public final class MediaUtil {
    /** CRC-8 lookup table: polynomial 0x07, most significant bit first. */
    public static final int[] crc8Table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                // When the top bit is set, shift and XOR with 0x07; & 255 keeps eight bits. This
                // gives crc8Table[1] == 0x07.
                crc = ((crc & 128) != 0 ? (crc << 1) ^ 7 : crc << 1) & 255;
            }
            crc8Table[i] = crc;
        }
    }

    private MediaUtil() {
    }
}
