/*
 * Groups static helpers that share no state except the cached Custom Tabs package name: an
 * ancestor search over task trees, a parser that walks SEI messages in a ByteReader and passes
 * qualifying caption bytes to each SampleOutput, Parcel writers that put an int header before each
 * field, factories that map HPKE parameter ids to AEAD, KDF and KEM objects, and a browser-package
 * resolver. The variable-length Parcel writers depend on a fixed order. beginObjectHeader reserves
 * a size slot and returns the position after it, the caller writes the body, and
 * finishObjectHeader fills in the size. As an InstanceFactory it yields a fresh TreeSet on each
 * create call.
 */
package app.codec;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.C;

import app.tree.TreeNode;

import common.ByteReader;
import common.DefaultHpkeAead;
import common.HpkeAead;
import common.HpkeKdf;
import common.HpkeKem;
import common.HpkeParams;
import common.SampleOutput;
import common.SizedHpkeAead;

import factory.InstanceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import task.Task;
import task.TaskContext;

import tasks.BoundaryTask;
import tasks.MarkedTask;
import tasks.TaskMarker;

public final class CompatUtil implements InstanceFactory {
    /**
     * Holds the last non-null result of getCustomTabsPackageName; once set, later calls return it
     * without querying the PackageManager again. A null result is stored as null, so the lookup
     * reruns on the next call.
     */
    public static String cachedPackageName = null;

    // Walks up the parents of the task until a marked task is found or a boundary task ends the search.
    public static MarkedTask findMarkedTask(Task task, TaskContext context) {
        // A task that is not a TreeNode has no parents to walk, and a context with no
        // TaskMarker.KEY entry also ends the search; both give null.
        if (!(task instanceof TreeNode)) {
            return null;
        }
        if (context.get(TaskMarker.KEY) == null) {
            return null;
        }
        TreeNode node = (TreeNode) task;
        MarkedTask marked;
        while (true) {
            // The boundary test runs on the current node before stepping up, so a BoundaryTask
            // start, or a BoundaryTask ancestor that was not itself a MarkedTask, stops the walk
            // with null; each new parent is tested for MarkedTask first.
            if (!(node instanceof BoundaryTask)) {
                node = node.getParent();
                // Reaching a node with no parent also ends the walk with null.
                if (node != null) {
                    if (node instanceof MarkedTask) {
                        marked = (MarkedTask) node;
                        break;
                    }
                    continue;
                }
            }
            marked = null;
            break;
        }
        if (marked != null) {
            throw null;
        }
        return marked;
    }

    /**
     * Reads SEI messages one after another from the buffer's position to its limit and passes
     * caption payloads to readCeaPayload. Each message resumes at the end of its declared payload,
     * so bytes a payload reader leaves unread do not shift the next message.
     */
    public static void consumeSeiMessages(long presentationTimeUs, ByteReader seiBuffer, SampleOutput[] outputs) {
        // At least two bytes must remain to hold a type and a size; a single trailing byte is left
        // unread.
        while (seiBuffer.limit - seiBuffer.position > 1) {
            int payloadType = 0;
            int payloadTypeByte;
            // Type and size use the same encoding: bytes are summed while each read byte is 255,
            // and the first byte below 255 ends the value. Example: FF FF 05 gives 255+255+5 =
            // 515, and FF 03 gives 258.
            do {
                // Running out of bytes in the middle of a value marks that value as -1.
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadType = -1;
                    break;
                }

                payloadTypeByte = seiBuffer.readUnsignedByte();
                payloadType += payloadTypeByte;
            } while (payloadTypeByte == 255);

            int payloadSize = 0;
            int payloadSizeByte;
            do {
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadSize = -1;
                    break;
                }

                payloadSizeByte = seiBuffer.readUnsignedByte();
                payloadSize += payloadSizeByte;
            } while (payloadSizeByte == 255);

            int nextPayloadPosition = seiBuffer.position + payloadSize;
            // A size of -1, or one larger than the bytes left, means the message cannot be
            // bounded, so parsing jumps to the limit and the outer loop ends.
            if (payloadSize == -1 || payloadSize > seiBuffer.limit - seiBuffer.position) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");

                nextPayloadPosition = seiBuffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int providerData = 0;
                // Provider 49 carries an extra 4-byte value before the user data type code, and
                // that value is checked below. Provider 47 instead has one byte after that code,
                // which is skipped.
                if (providerCode == 49) {
                    providerData = seiBuffer.readInt();
                    providerCode = 49;
                }

                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 47) {
                    seiBuffer.skipBytes(1);
                    providerCode = 47;
                }

                // A caption needs country 181, one of the two provider codes and user data type 3;
                // for provider 49 the 4-byte value must also match.
                boolean messageIsSupportedCeaCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    messageIsSupportedCeaCaption = messageIsSupportedCeaCaption && providerData == 1195456820;
                }

                if (messageIsSupportedCeaCaption) {
                    readCeaPayload(presentationTimeUs, seiBuffer, outputs);
                }
            }

            // Repositions from wherever parsing stopped, whether readCeaPayload read past the
            // payload end or stopped short of it.
            seiBuffer.setPosition(nextPayloadPosition);
        }

    }

    /**
     * Expects the buffer to sit at a preamble byte. Nothing is written unless bit 0x40 is set; its
     * low 5 bits count the 3-byte entries that follow one more skipped byte.
     */
    public static void readCeaPayload(long presentationTimeUs, ByteReader cleanDataBuffer, SampleOutput[] outputChannels) {
        int preambleFlags = cleanDataBuffer.readUnsignedByte();
        // With the bit clear only the preamble byte is consumed and no output is touched.
        if ((preambleFlags & 64) != 0) {
            cleanDataBuffer.skipBytes(1);
            // Example: preamble 0x43 has 0x40 set, and 0x43 & 31 = 3, so 9 bytes go to each
            // output.
            int ccCount = preambleFlags & 31;
            // The entries' start position is saved so each output can rewind to it and receive the
            // same bytes.
            int cleanDataBufferEndPosition = cleanDataBuffer.position;
            int ccSize = ccCount * 3;
            SampleOutput[] channels = outputChannels;
            int channelCount = outputChannels.length;

            for(int index = 0; index < channelCount; ++index) {
                SampleOutput output = channels[index];
                cleanDataBuffer.setPosition(cleanDataBufferEndPosition);
                output.sampleData(cleanDataBuffer, ccSize);
                // Data is still written for an unset time, but no metadata.
                if (presentationTimeUs != C.TIME_UNSET) {
                    output.sampleMetadata(presentationTimeUs, 1, ccSize, 0, null);
                }
            }

        }
    }

    @Override
    public Object create() {
        // Each call returns a new empty TreeSet with natural ordering, so the elements added to it
        // must be mutually Comparable.
        return new TreeSet();
    }

    /**
     * Writes a 4-byte size slot, lets the parcelable write itself, then seeks back to fill the
     * slot with the body's byte count and returns to the end. Example: slot at 100 and body from
     * 104 to 140, so 36 is written at 100 and the position ends at 140. The initial 1 is always
     * overwritten.
     */
    public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataStartPosition = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int dataEndPosition = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        int dataSize = dataEndPosition - dataStartPosition;
        parcel.writeInt(dataSize);
        parcel.setDataPosition(dataEndPosition);
    }

    /**
     * startPos must be the value beginObjectHeader returned, since the size slot sits in the 4
     * bytes before it. Example: startPos 208 and position 260, so 52 is written at 204 and the
     * position goes back to 260.
     */
    public static void finishObjectHeader(Parcel parcel, int startPos) {
        int pos = parcel.dataPosition();
        parcel.setDataPosition(startPos - 4);
        int size = pos - startPos;
        parcel.writeInt(size);
        parcel.setDataPosition(pos);
    }

    /**
     * Casting and comparing back detects truncation. 3000000000L casts to -1294967296, which
     * differs, so it throws; any value from Integer.MIN_VALUE to Integer.MAX_VALUE comes back
     * unchanged.
     */
    public static int checkedToInt(long value) {
        int i = (int) value;
        if (i == value) {
            return i;
        } else {
            throw new IllegalArgumentException(String.format("Out of range: %s", Long.valueOf(value)));
        }
    }

    /**
     * Fixed-size fields put the payload byte count in the high 16 bits of the header and param in
     * the low 16, then write the value. Example: param 3 gives header 0x00040003. param must stay
     * below 65536 or its bits mix into the count. A boolean is stored as the int 1 or 0.
     */
    public static void writeBoolean(Parcel parcel, int param, boolean val) {
        int header = param;
        header |= 4 << (4 * 4);
        parcel.writeInt(header);
        int iVal = val ? 1 : 0;
        parcel.writeInt(iVal);
    }
    /**
     * Uses the same 4-byte header layout as writeBoolean; the float follows directly.
     */
    public static void writeFloat(Parcel parcel, int param, float val) {

        int header = param;
        header |= 4 << (4 * 4);
        parcel.writeInt(header);
        parcel.writeFloat(val);
    }

    public static void writeInt(Parcel parcel, int param, int val) {
        int header = param;
        header |= 4 << (4 * 4);
        parcel.writeInt(header);
        parcel.writeInt(val);
    }

    /**
     * A long takes 8 bytes, so the count half is 8: param 3 gives header 0x00080003.
     */
    public static void writeLong(Parcel parcel, int param, long val) {
        int header = param;
        header |= 8 << (4 * 4);
        parcel.writeInt(header);
        parcel.writeLong(val);
    }

    /**
     * Marks a variable-length field by setting every high header bit, so any high bits of param
     * are lost: param 5 gives 0xFFFF0005. A zero placeholder follows for the size. The returned
     * position, just past that placeholder, is what finishObjectHeader needs.
     */
    public static int beginObjectHeader(Parcel parcel, int param) {
        int header = param;
        header |= 0xFFFF << 16;
        parcel.writeInt(header);

        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Like each object writer below, a null value writes nothing at all, neither header nor size,
     * so the field is simply absent from the parcel.
     */
    public static void writeBundle(Parcel parcel, int pos, Bundle bundle) {
        if(bundle == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, pos);

        parcel.writeBundle(bundle);
        finishObjectHeader(parcel, index);
    }

    public static void writeByteArray(Parcel parcel, int param, byte[] val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeByteArray(val);
        finishObjectHeader(parcel, index);
    }

    public static void writeBinder(Parcel parcel, int param, IBinder val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeStrongBinder(val);
        finishObjectHeader(parcel, index);
    }

    public static void writeIntArray(Parcel parcel, int param, int[] val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeIntArray(val);
        finishObjectHeader(parcel, index);
    }

    public static void writeParcelable(Parcel parcel, int param, Parcelable val, int flags) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        val.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, index);
    }

    public static void writeString(Parcel parcel, int param, String val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeString(val);
        finishObjectHeader(parcel, index);
    }

    public static void writeStringArray(Parcel parcel, int param, String[] val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeStringArray(val);
        finishObjectHeader(parcel, index);
    }

    public static void writeStringList(Parcel parcel, int param, List val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        parcel.writeStringList(val);
        finishObjectHeader(parcel, index);
    }

    /**
     * The body is a count followed by one entry per element. A null element is written as 0; any
     * other is a size-prefixed body from writeNestedParcelable using the caller's flags.
     */
    public static void writeParcelableArray(Parcel parcel, int param, Parcelable[] val, int flags) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        int N = val.length;
        parcel.writeInt(N);
        for(int i = 0; i < N; i++) {
            Parcelable item = val[i];
            if(item == null) {
                parcel.writeInt(0);
            }else {
                writeNestedParcelable(parcel, item, flags);
            }
        }
        finishObjectHeader(parcel, index);
    }

    /**
     * Uses the same layout as writeParcelableArray, but items are written with flags 0. Each
     * element is cast to Parcelable, so a non-Parcelable element throws ClassCastException.
     */
    public static void writeParcelableList(Parcel parcel, int param, List val) {
        if(val == null)
        {
            return;
        }
        int index = beginObjectHeader(parcel, param);

        final int N = val.size();
        parcel.writeInt(N);
        for(int i = 0; i < N; i++) {
            Parcelable item = (Parcelable) val.get(i);
            if(item == null) {
                parcel.writeInt(0);
            }else {
                writeNestedParcelable(parcel, item, 0);
            }
        }
        finishObjectHeader(parcel, index);
    }

    /**
     * AEAD id 3 gives SizedHpkeAead(16), id 4 gives SizedHpkeAead(32) and id 5 gives
     * DefaultHpkeAead; any other id throws IllegalArgumentException.
     */
    public static HpkeAead createAead(HpkeParams aeadId) {
        if (aeadId.getAeadId() == 3) {
            return new SizedHpkeAead(16);
        } else if (aeadId.getAeadId() == 4) {
            return new SizedHpkeAead(32);
        } else if (aeadId.getAeadId() == 5) {
            return new DefaultHpkeAead();
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
        }
    }
    /**
     * When no result is cached, the choice goes in this order: no supporting package gives null,
     * and exactly one is taken as is. Otherwise the default link handler wins if it supports the
     * service and no activity claims specific web URLs; after that, STABLE_PACKAGE, BETA_PACKAGE,
     * DEV_PACKAGE and LOCAL_PACKAGE are tried in turn. With several candidates and none of these,
     * the result is null and is not cached.
     */
    public static String getCustomTabsPackageName(Context context) {
        if (cachedPackageName != null) {
            return cachedPackageName;
        }
        PackageManager pm = context.getPackageManager();
        // A plain web-link VIEW intent finds both the default handler and every activity that can
        // open links.
        Intent browserIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(browserIntent, 0);
        String defaultViewHandlerPackageName = null;
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(browserIntent, 0);
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        // An activity's package counts only if that package also resolves a service for
        // ACTION_CUSTOM_TABS_CONNECTION.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }
        if (packagesSupportingCustomTabs.isEmpty()) {
            cachedPackageName = null;
        } else if (packagesSupportingCustomTabs.size() == 1) {
            cachedPackageName = packagesSupportingCustomTabs.get(0);
        } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                && !hasSpecializedHandlerIntents(context, browserIntent)
                && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            cachedPackageName = defaultViewHandlerPackageName;
        } else if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
            cachedPackageName = STABLE_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
            cachedPackageName = BETA_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
            cachedPackageName = DEV_PACKAGE;
        } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
            cachedPackageName = LOCAL_PACKAGE;
        }
        return cachedPackageName;
    }

    /**
     * GET_RESOLVED_FILTER fills info.filter. Any handler whose filter names both a data authority
     * and a data path makes this true. A RuntimeException from the PackageManager is logged and
     * treated as false.
     */
    private static final boolean hasSpecializedHandlerIntents(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List handlers = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (handlers != null && !handlers.isEmpty()) {
                for (Object handler : handlers) {
                    ResolveInfo info = (ResolveInfo) handler;
                    IntentFilter filter = info.filter;
                    if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 && info.activityInfo != null) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
        }

        return false;
    }

    /**
     * Only KDF id 3 is recognized; any other id throws IllegalArgumentException.
     */
    public static HpkeKdf createKdf(HpkeParams kdfId) {
        if (kdfId.getKdfId() == 3) {
            return new HpkeKdf();
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
        }
    }

    /**
     * Only KEM id 3 is recognized, built on a fresh HpkeKdf with the argument 8; any other id
     * throws IllegalArgumentException.
     */
    public static HpkeKem createKem(HpkeParams kemId) {
        if (kemId.getKemId() == 3) {
            return new HpkeKem(new HpkeKdf(), 8);
        } else {
            throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
        }
    }
    /**
     * Fallback packages, tried in the order STABLE, BETA, DEV, LOCAL when several packages qualify
     * and the default handler is not chosen.
     */
    public static final String DEV_PACKAGE = "com.chrome.dev";
    public static final String BETA_PACKAGE = "com.chrome.beta";
    public static final String STABLE_PACKAGE = "com.android.chrome";
    public static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
}
