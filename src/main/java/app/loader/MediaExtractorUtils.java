/*
 * Holds media helpers: a FLAC frame-header check with its block-size decoder, a random session id,
 * a list filler for config values, and a reflective lookup of the FLAC extension's extractor
 * constructor. isValidFlacFrameHeader reads the header through the ByteReader and calls
 * getBlockSize for the block-size field. It then checks the closing CRC-8 byte against
 * MediaUtil.crc8Table. The static factory fields and defaultInstance are built once, when the
 * class loads.
 */
package app.loader;

import android.content.res.Configuration;
import android.text.TextUtils;

import common.ByteReader;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.FlacFrameReader.SampleNumberHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import factory.InstanceFactory;

public class MediaExtractorUtils implements ConstructorProvider, InstanceFactory {
    public static final IndexedFactory factory0 = new IndexedFactory(0);
    public static final IndexedFactory factory1 = new IndexedFactory(1);
    public static final FlagFactory factory2 = new FlagFactory(1);
    public static final DefaultFactory factory3 = new DefaultFactory();
    public static final FallbackFactory factory4 = new FallbackFactory();
    public static final MediaExtractorUtils defaultInstance = new MediaExtractorUtils();

    public MediaExtractorUtils() {
    }

    /**
     * Both arguments are ignored; the object is the same as one from the no-argument constructor.
     */
    public MediaExtractorUtils(boolean enabled, Configuration configuration) {
    }

    /**
     * Reads one FLAC frame header from the reader's current position and checks it against
     * streamInfo: sync code, channels, bits per sample, reserved bit, coded sample number, block
     * size, sample rate and CRC-8. The reader is left past the bytes read. sampleNumberHolder is
     * written before the later checks, so it may hold a value even when false is returned.
     */
    public static boolean isValidFlacFrameHeader(ByteReader reader, StreamInfo streamInfo, int expectedSync, SampleNumberHolder sampleNumberHolder) {
        boolean variableBlockSize;
        int startPosition = reader.position;
        long header = reader.readUnsignedInt();
        long syncBits = header >>> 16;
        if (syncBits != ((long) expectedSync)) {
            return false;
        }
        // The lowest of the top 16 bits is the blocking-strategy flag; 1 means variable block
        // size.
        if ((syncBits & 1) == 1) {
            variableBlockSize = true;
        } else {
            variableBlockSize = false;
        }
        int blockSizeKey = (int) ((header >> 12) & 15);
        int sampleRateKey = (int) ((header >> 8) & 15);
        int channelKey = (int) ((header >> 4) & 15);
        int bitsPerSampleKey = (int) ((header >> 1) & 7);
        // Keys 0 to 7 mean key + 1 independent channels. Keys 8 to 10 are stereo decorrelation
        // modes, so they need exactly 2 channels. Keys 11 and above are rejected.
        if (channelKey <= 7) {
            if (channelKey != streamInfo.channels - 1) {
                return false;
            }
        } else if (channelKey > 10 || streamInfo.channels != 2) {
            return false;
        }
        if (bitsPerSampleKey != 0 && bitsPerSampleKey != streamInfo.bitsPerSampleKey) {
            return false;
        }
        if ((1 & header) == 1) {
            return false;
        }
        long sampleNumber;
        try {
            sampleNumber = reader.readUtf8Long();
        } catch (NumberFormatException unused) {
            return false;
        }
        // A fixed-size stream codes a frame number, so it is scaled to a sample number: frame 3
        // with maxBlockSize 4096 gives 12288.
        if (!variableBlockSize) {
            sampleNumber *= (long) streamInfo.maxBlockSize;
        }
        sampleNumberHolder.sampleNumber = sampleNumber;
        int blockSize = getBlockSize(reader, blockSizeKey);
        if (blockSize == -1 || blockSize > streamInfo.maxBlockSize) {
            return false;
        }
        int sampleRate = streamInfo.sampleRate;
        // Key 0 keeps the stream's rate, and keys 1 to 11 must equal the stream's key. Key 12
        // reads a byte in kHz, so 44 gives 44000. Key 13 reads 16 bits in Hz, key 14 reads 16 bits
        // in tens of Hz, and key 15 is rejected.
        if (sampleRateKey != 0) {
            if (sampleRateKey <= 11) {
                if (sampleRateKey != streamInfo.sampleRateKey) {
                    return false;
                }
            } else if (sampleRateKey == 12) {
                if ((reader.readUnsignedByte() * 1000) != sampleRate) {
                    return false;
                }
            } else {
                if (sampleRateKey > 14) {
                    return false;
                }
                int rate = reader.readUnsignedShort();
                if (sampleRateKey == 14) {
                    rate *= 10;
                }
                if (rate != sampleRate) {
                    return false;
                }
            }
        }
        int crc = reader.readUnsignedByte();
        int endPosition = reader.position;
        byte[] data = reader.data;
        // CRC-8 over the header bytes preceding the CRC byte
        int computedCrc = 0;
        for (int p = startPosition; p < endPosition - 1; p++) {
            computedCrc = MediaUtil.crc8Table[computedCrc ^ (data[p] & 255)];
        }
        return crc == computedCrc;
    }

    public static final boolean isLayerOneOrTwo(int value) {
        return value == 1 || value == 2;
    }

    /**
     * Masking the top byte with 127 clears the sign bit, and the loop redraws until the value is
     * non-zero, so the result is a positive 31-bit int.
     */
    public static int generateSessionId() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        int id = 0;
        while (id == 0) {
            secureRandom.nextBytes(bytes);
            id = ((bytes[0] & 127) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        return id;
    }

    /**
     * Key 1 gives 192. Keys 2 to 5 give 576 shifted left by key - 2 (key 3 gives 1152). Keys 6 and
     * 7 read an 8-bit or 16-bit value and add 1. Keys 8 to 15 give 256 shifted left by key - 8
     * (key 12 gives 4096). Key 0 gives -1.
     */
    public static int getBlockSize(ByteReader reader, int blockSizeKey) {
        return blockSizeKey != 1 ? (blockSizeKey < 2 || blockSizeKey > 5) ? blockSizeKey == 6 ? reader.readUnsignedByte() + 1 : blockSizeKey == 7 ? reader.readUnsignedShort() + 1 : blockSizeKey >= 8 && blockSizeKey <= 15 ? 256 << (blockSizeKey + -8) : -1 : 576 << (blockSizeKey + -2) : 192;
    }

    /**
     * Casts the flag's value to String and adds it only when it is neither null nor empty.
     */
    public static void addIfNotEmpty(List list, ConfigFlag flag) {
        String str = (String) flag.getValue();
        if (!TextUtils.isEmpty(str)) {
            list.add(str);
        }
    }

    /**
     * Returns a new, empty ArrayList on every call.
     */
    @Override
    public Object create() {
        return new ArrayList();
    }

    /**
     * Calls FlacLibrary.isAvailable by reflection and returns FlacExtractor's one-int constructor
     * only when that call returns true; otherwise it returns null. If either class is absent,
     * ClassNotFoundException propagates.
     */
    @Override
    public Constructor createFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke((Object) null, new Object[0]))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }
}
