/*
 * Tests CompatUtil's static helpers: caption SEI payloads reaching sample outputs, the safe-parcel
 * field layout, HPKE part choice by id with a checked long-to-int cast, Custom Tabs package
 * choice, and the marked-task search up parent links. Out logs received bytes as hex, then each
 * metadata call, so whole results compare as strings. The Custom Tabs tests clear the static
 * cachedPackageName before and after, since a cached name carries between calls.
 */
package app.codec;

import static app.codec.CompatUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.PatternMatcher;
import androidx.media3.extractor.TrackOutput;
import app.loader.MediaExtractorUtilsTest;
import app.tree.TreeNode;
import common.*;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import task.Task;
import task.TaskContext;
import tasks.BoundaryTask;
import tasks.MarkedTask;
import tasks.TaskMarker;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilTest {
    static class Out implements SampleOutput {
        StringBuilder log = new StringBuilder();

        public void sampleData(ByteReader data, int length) {
            while (length-- > 0) log.append(String.format("%02x", data.readUnsignedByte()));
        }

        public void sampleMetadata(long timeUs, int flags, int size, int offset, TrackOutput.CryptoData c) {
            log.append(" " + timeUs + "," + flags + "," + size + "," + offset + "," + c);
        }
    }

    @Test
    public void captionSeiReachesEveryOutput() {
        String msg = "0410B50031474139340342FFFC9420FC94AE", sei = msg + "80";
        Out a = new Out(), b = new Out();
        consumeSeiMessages(1000, MediaExtractorUtilsTest.hex(sei), new SampleOutput[] {a, b});
        // Six payload bytes reach the output, then one metadata call: time 1000, flags 1, size 6,
        // offset 0, no crypto data.
        assertEquals("fc9420fc94ae 1000,1,6,0,null", a.log.toString());
        assertEquals(a.log.toString(), b.log.toString());
        // At time Long.MIN_VALUE + 1 the bytes are still written but no metadata call follows.
        consumeSeiMessages(-9223372036854775807L, MediaExtractorUtilsTest.hex(sei), new SampleOutput[] {a = new Out()});
        assertEquals("fc9420fc94ae", a.log.toString());
        // wrong identifier (GA95), then a size past the end: nothing written, the reader ends at its limit
        ByteReader r = MediaExtractorUtilsTest.hex(msg.replace("47413934", "47413935") + "0420B500");
        consumeSeiMessages(1000, r, new SampleOutput[] {a = new Out()});
        assertEquals("", a.log.toString());
        assertEquals(r.limit, r.position);
    }

    @Test
    public void directvCaptionSkipsItsExtraByte() {
        // provider 47 has no identifier; one byte after the user data type is skipped
        Out a = new Out();
        consumeSeiMessages(1000, MediaExtractorUtilsTest.hex("040DB5002F030042FFFC9420FC94AE80"), new SampleOutput[] {a});
        assertEquals("fc9420fc94ae 1000,1,6,0,null", a.log.toString());
    }

    @Test
    public void safeParcelLayout() {
        Parcel p = Parcel.obtain();
        Bundle item = new Bundle();
        item.putInt("k", 1);
        // The returned start lets finishObjectHeader go back and fill in the size after all fields
        // are written.
        int start = beginObjectHeader(p, 20293);
        writeInt(p, 1, 7);
        writeLong(p, 2, 9L);
        writeString(p, 3, null);
        writeString(p, 4, "ab");
        writeParcelableList(p, 5, Arrays.asList(null, item));
        finishObjectHeader(p, start);
        p.setDataPosition(0);
        // The header is 0xFFFF0000 | 20293 (0x4F45), followed by the byte count of everything
        // after those eight bytes.
        assertEquals(0xFFFF4F45, p.readInt());
        assertEquals(p.dataSize() - 8, p.readInt());
        // Small fields pack size and id into one int: 0x40001 is size 4, id 1, then the value 7;
        // 0x80002 is size 8, id 2, then the long.
        assertArrayEquals(new int[] {0x40001, 7, 0x80002}, new int[] {p.readInt(), p.readInt(), p.readInt()});
        assertEquals(9L, p.readLong());
        // The null string of field 3 wrote nothing. A high half of 0xFFFF means a separate size
        // int follows the id; for field 4 that size spans exactly the string.
        assertEquals(0xFFFF0004, p.readInt());
        int size = p.readInt(), at = p.dataPosition();
        assertEquals("ab", p.readString());
        assertEquals(at + size, p.dataPosition());
        assertEquals(0xFFFF0005, p.readInt());
        assertEquals(p.dataSize() - p.dataPosition() - 4, p.readInt());
        // The list holds its count, 2, then 0 for the null element.
        assertArrayEquals(new int[] {2, 0}, new int[] {p.readInt(), p.readInt()});
        // The non-null element is its byte size, then its data, here a Bundle that ends size bytes
        // later, at the parcel's end.
        size = p.readInt();
        at = p.dataPosition();
        assertEquals(1, p.readBundle().getInt("k"));
        assertEquals(at + size, p.dataPosition());
        assertEquals(p.dataSize(), at + size);
        p.recycle();
    }

    @Test
    public void hpkeChoiceAndCheckedInt() {
        // AEAD id 3 gives 16-byte keys, 4 gives 32-byte keys, and 5 gives DefaultHpkeAead.
        assertEquals(16, ((SizedHpkeAead) createAead(new HpkeParams(3, 3, 3))).keyLength);
        assertEquals(32, ((SizedHpkeAead) createAead(new HpkeParams(3, 3, 4))).keyLength);
        assertTrue(createAead(new HpkeParams(3, 3, 5)) instanceof DefaultHpkeAead);
        assertNotNull(createKem(new HpkeParams(3, 3, 5)).kdf);
        assertNotNull(createKdf(new HpkeParams(3, 3, 5)));
        String[] errors = {"AEAD", "KDF", "KEM"};
        for (int i = 0; i < 3; i++) {
            // Each pass spoils one id and keeps the rest at 3: AEAD 6, then KDF 1, then KEM 1;
            // only that part's factory is called.
            HpkeParams bad = new HpkeParams(i == 2 ? 1 : 3, i == 1 ? 1 : 3, i == 0 ? 6 : 3);
            try {
                if (i == 0) createAead(bad); else if (i == 1) createKdf(bad); else createKem(bad);
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals("Unrecognized HPKE " + errors[i] + " identifier", e.getMessage());
            }
        }
        assertEquals(5, checkedToInt(5L));
        try {
            // Integer.MAX_VALUE + 1, the first value past the int range.
            checkedToInt(2147483648L);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Out of range: 2147483648", e.getMessage());
        }
    }

    static final Intent VIEW = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

    /**
     * Registers pkg for VIEW on the test URL and, if customTabs is set, for the Custom Tabs
     * service action; returns the VIEW entry so a test can give it a filter.
     */
    static ResolveInfo install(ShadowPackageManager pm, String pkg, boolean customTabs) {
        ResolveInfo view = new ResolveInfo();
        view.activityInfo = new ActivityInfo();
        view.activityInfo.packageName = pkg;
        pm.addResolveInfoForIntent(VIEW, view);
        if (customTabs) {
            ResolveInfo service = new ResolveInfo();
            service.serviceInfo = new ServiceInfo();
            service.serviceInfo.packageName = pkg;
            pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage(pkg), service);
        }
        return view;
    }

    @Test
    public void customTabsPackageChoice() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        cachedPackageName = null;
        install(pm, "x.plain", false);
        // x.plain offers no Custom Tabs service, so nothing qualifies and the null result is not
        // cached.
        assertNull(getCustomTabsPackageName(ctx));
        assertNull(cachedPackageName);
        install(pm, "org.other", true);
        assertEquals("org.other", getCustomTabsPackageName(ctx));
        install(pm, "com.chrome.beta", true);
        // The cached org.other is returned although com.chrome.beta is now installed.
        assertEquals("org.other", getCustomTabsPackageName(ctx));
        cachedPackageName = null;
        // Once the cache is cleared, com.chrome.beta is preferred over org.other.
        assertEquals("com.chrome.beta", getCustomTabsPackageName(ctx));
        // the default handler wins once it offers the service
        pm.removeResolveInfosForIntent(VIEW, "x.plain");
        cachedPackageName = null;
        // With x.plain gone, org.other is the first registered VIEW handler and beats
        // com.chrome.beta.
        assertEquals("org.other", getCustomTabsPackageName(ctx));
        cachedPackageName = null;
    }

    @Test
    public void defaultHandlerForOneSiteIsPassedOver() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        cachedPackageName = null;
        ResolveInfo site = install(pm, "com.site.app", true);
        // The filter narrows com.site.app to one site's paths, so it is passed over although it is
        // registered first and offers the service.
        site.filter = new IntentFilter(Intent.ACTION_VIEW);
        site.filter.addDataAuthority("www.example.com", null);
        site.filter.addDataPath("/", PatternMatcher.PATTERN_PREFIX);
        install(pm, "com.chrome.beta", true);
        assertEquals("com.chrome.beta", getCustomTabsPackageName(ctx));
        cachedPackageName = null;
    }

    static class Node implements Task, TreeNode {
        TreeNode parent;

        Node(TreeNode parent) {
            this.parent = parent;
        }

        public TreeNode getParent() {
            return parent;
        }
    }

    static class Marked extends Node implements MarkedTask {
        Marked() {
            super(null);
        }
    }

    static class Boundary extends Node implements BoundaryTask {
        Boundary(TreeNode parent) {
            super(parent);
        }
    }

    @Test
    public void markedTaskSearch() {
        // Answers the marker key with the key itself, as TaskMarker is its own element.
        TaskContext marker = k -> k == TaskMarker.KEY ? k : null;
        // With no marker in the context the result is null, even with a Marked parent.
        assertNull(findMarkedTask(new Node(new Marked()), k -> null));
        assertNull(findMarkedTask(new Task() {}, marker));
        assertNull(findMarkedTask(new Node(new Node(null)), marker));
        // A Boundary ends the search before a Marked node above it, whether it sits above the
        // start or is the start itself.
        assertNull(findMarkedTask(new Node(new Boundary(new Marked())), marker));
        assertNull(findMarkedTask(new Boundary(new Marked()), marker));
        try {
            // A Marked node two parents up makes the search throw NullPointerException.
            findMarkedTask(new Node(new Node(new Marked())), marker);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
