/*
 * Tests the static helpers behind the media extractors. They cover FLAC frame header validation
 * with its sample-number output, block-size lookup, ByteReader's variable-length coded numbers,
 * session id generation, and small list and layer checks. Test bytes come from hex strings through
 * hex, and each FLAC case runs against a StreamInfo built by info.
 */
package app.loader;

import static app.loader.MediaExtractorUtils.*;
import static org.junit.Assert.*;

import androidx.media3.extractor.FlacFrameReader.SampleNumberHolder;
import common.ByteReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaExtractorUtilsTest {
    public static ByteReader hex(String s) {
        // The leading 01 byte stops BigInteger from dropping leading zero bytes or adding a sign
        // byte, and it is cut off afterwards. For example, "0AFFFF" becomes 01 0A FF FF and then
        // 0A FF FF.
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return new ByteReader(java.util.Arrays.copyOfRange(b, 1, b.length));
    }

    static StreamInfo info(int channels, int rate) {
        return new StreamInfo(channels, 4, rate, 9, 4096);
    }

    @Test
    public void flacFrameHeader() {
        SampleNumberHolder h = new SampleNumberHolder();
        assertTrue(isValidFlacFrameHeader(hex("FFF8C91803CB"), info(2, 44100), 0xFFF8, h));
        assertEquals(12288, h.sampleNumber);
        // variable block size: the coded number is the sample number; 16-bit block size and kHz rate follow
        ByteReader r = hex("FFF97C18C4800FFF2C72");
        assertTrue(isValidFlacFrameHeader(r, info(2, 44000), 0xFFF9, h));
        assertEquals(256, h.sampleNumber);
        assertEquals(10, r.position);
        // Each rejected case differs from the accepted one in one header byte, the expected sync
        // value, the channel count or the last StreamInfo value.
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91803CC"), info(2, 44100), 0xFFF8, h));
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91803CB"), info(2, 44100), 0xFFF9, h));
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91803CB"), info(1, 44100), 0xFFF8, h));
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91903CB"), info(2, 44100), 0xFFF8, h));
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91880CB"), info(2, 44100), 0xFFF8, h));
        assertFalse(isValidFlacFrameHeader(hex("FFF8C91803CB"), new StreamInfo(2, 4, 44100, 9, 1024), 0xFFF8, h));
    }

    @Test
    public void blockSizesAndCodedNumbers() {
        ByteReader r = hex("0AFFFF");
        int[] keys = {1, 3, 8, 15, 0};
        int[] sizes = {192, 1152, 256, 32768, -1};
        // The five keys read no bytes. Key 6 then reads one byte plus one, 0x0A + 1 = 11, and key
        // 7 reads the next two bytes plus one, 0xFFFF + 1 = 65536.
        for (int i = 0; i < keys.length; i++) assertEquals(sizes[i], getBlockSize(r, keys[i]));
        assertEquals(11, getBlockSize(r, 6));
        assertEquals(65536, getBlockSize(r, 7));
        r = hex("FE8182838485867FC4C0");
        // FE starts a seven-byte sequence whose six continuation bytes give six bits each: 1, 2,
        // 3, 4, 5, 6 joined give 0x420C4146. A single byte below 0x80, here 7F, is its own value.
        assertEquals(0x420C4146L, r.readUtf8Long());
        assertEquals(127, r.readUtf8Long());
        try {
            r.readUtf8Long();
            fail();
        } catch (NumberFormatException e) {
            // The bad sequence throws and leaves the position at its first byte.
            assertEquals(8, r.position);
        }
    }

    @Test
    public void sessionIdListsAndFlacLookup() throws Exception {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            int id = generateSessionId();
            assertTrue(id > 0);
            ids.add(id);
        }
        // Fifty draws that are not all equal show the id is not a constant.
        assertTrue(ids.size() > 1);
        List<Object> list = new ArrayList<>();
        // A supplier's value is added only when it is non-empty.
        addIfNotEmpty(list, () -> "");
        addIfNotEmpty(list, () -> "a");
        assertEquals(List.of("a"), list);
        assertTrue(isLayerOneOrTwo(2) && !isLayerOneOrTwo(3));
        try {
            defaultInstance.createFlacExtractorConstructor();
            fail();
        } catch (ClassNotFoundException expected) {
        }
    }
}
