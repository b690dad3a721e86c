package common;

/**
 * Big-endian reader over a byte array. Every read moves {@code position} forward; {@code limit} is
 * the number of valid bytes.
 */
public class ByteReader {
    /**
     * Reads check neither limit nor the array end; reading past the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int readUnsignedByte() {
        return data[position++] & 255;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // readInt can return a negative value; readUnsignedInt masks it to 0..4294967295.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reads FLAC's UTF-8 style coded number: the leading 1 bits of the first byte give the byte
     * count (none means one byte), and each further byte must be 10xxxxxx and adds six bits. The
     * position moves only when the whole number is valid.
     */
    public long readUtf8Long() {
        int first = data[position] & 255;
        // Inverting the byte moved to the top turns its leading 1 bits into leading zeros. For
        // example, 0xC3 gives 2.
        int ones = Integer.numberOfLeadingZeros(~(first << 24));
        // One leading 1 marks a continuation byte, and 0xFF (eight ones) cannot start a number.
        if (ones == 1 || ones > 7) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + first);
        }
        int length = ones == 0 ? 1 : ones;
        // For example, C3 81 gives (0xC3 & 31) = 3 and then (3 << 6) | 1 = 193.
        long value = first & (127 >> ones);
        for (int i = 1; i < length; i++) {
            int next = data[position + i] & 255;
            if ((next & 192) != 128) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + next);
            }
            value = (value << 6) | (next & 63);
        }
        position += length;
        return value;
    }
}
