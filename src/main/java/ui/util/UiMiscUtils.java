/*
 * Static helpers for packing two 32-bit values into a long, color contrast, list joining, view
 * lookup, parsing, rounding, biometric error text and lenient string formatting, plus argument and
 * state checks that throw on failure. Each helper works only on its arguments and reads or writes
 * no shared fields. As a ComponentModule and ServiceFactory, get returns a new single-thread
 * executor on every call, so the caller owns it and must shut it down. create builds a
 * ServiceComponent after looking up RequiredService in a CameraImpl registry.
 */
package ui.util;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import colors.AmountKey;
import colors.ColorLuminance;

import com.google.gson.internal.c_2;

import components.CameraImpl;
import components.ComponentModule;
import components.ComponentRegistry;

import factories.ServiceFactory;

import geometry.PackedLong;
import geometry.PackedOffset;

import hashing.HashCodes;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import nodes.NodeSet;

import services.RequiredService;
import services.ServiceComponent;

import tasks.TaskExecutor;

import threads.ThreadFactories;

import landedor.com.R;

public class UiMiscUtils implements ComponentModule, ServiceFactory {
    public static final UiMiscUtils INSTANCE = new UiMiscUtils();

    // Packs the bits of two floats into one long, the first in the high word.
    public static final long packFloats(float f, float f2) {
        long high = Float.floatToIntBits(f);
        // The mask stops a negative bit pattern from spreading over the high word through sign
        // extension. Example: packFloats(1f, 0f) gives 0x3F80000000000000.
        long packed = Float.floatToIntBits(f2) & 0xffffffffL | high << 32;
        PackedOffset.Companion companion = PackedOffset.Companion;
        return packed;
    }

    // Contrast ratio between the foreground and the alpha-adjusted color laid over the background.
    public static final float contrastRatio(long color, float alpha, long foreground, long background) {
        // Both luminances get 0.05 added, and the larger is divided by the smaller, so the ratio
        // is at least 1 whatever the argument order. Example: luminances 1 and 0 give 1.05 / 0.05
        // = 21.
        long composite = ColorLuminance.composite(AmountKey.copyWithAlpha(color, alpha), background);
        float first = ColorLuminance.relativeLuminance(ColorLuminance.composite(foreground, composite)) + 0.05F;
        float second = ColorLuminance.relativeLuminance(composite) + 0.05F;
        return Math.max(first, second) / Math.min(first, second);
    }

    /**
     * Joins the elements with commas and nothing around them. A null element is appended as "null"
     * by StringBuilder. Example: ["a", null, 3] gives "a,null,3", and an empty list gives "".
     */
    public static String joinList(List list) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Object obj = list.get(index);
            if (++count > 1) {
                sb.append(",");
            }
            if (obj == null || (obj instanceof CharSequence)) {
                sb.append((CharSequence) obj);
            } else if (obj instanceof Character) {
                sb.append(((Character) obj).charValue());
            } else {
                sb.append(String.valueOf(obj));
            }
        }
        sb.append("");
        return sb.toString();
    }

    /**
     * Searches only the subtrees of the direct children, never the view itself, and returns the
     * first match in child order. A view that is not a ViewGroup gives null.
     */
    public static View findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A missing key and an unparsable value both return -9223372036854775807, so callers cannot
     * tell the two apart. A value that is not a String throws ClassCastException at the cast.
     */
    public static long parseLongOrDefault(Map map, String key) {
        String value = (String) map.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException unused) {
                return -9223372036854775807L;
            }
        }
        return -9223372036854775807L;
    }

    /**
     * A null context gives an empty string rather than a resource lookup. Codes 7 and 9 share the
     * lockout text, and any code not listed is logged under "BiometricUtils" before the default
     * message is returned.
     */
    public static String biometricErrorMessage(Context context, int code) {
        if (context == null) {
            return "";
        }
        switch (code) {
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + code);
                return context.getString(R.string.default_error_msg);
        }
    }

    /**
     * An explicit rotation other than -1 is used as given. Otherwise the display's rotation is
     * used, and a view with no display returns 0.
     */
    public static float rotationDegrees(View view, int i) {
        if (i != -1) {
            return c_2.t(i);
        }
        Display display = view.getDisplay();
        return display == null ? 0.0F : c_2.t(display.getRotation());
    }

    /**
     * With no existing set, a single name returns the mapped set itself rather than a copy, and
     * that set may be null. Several names collect into a new NodeSet, and an empty array returns
     * null. With an existing set, the mapped sets are added to it in place and the same set is
     * returned.
     */
    public static NodeSet mergeGroups(NodeSet nodeSet, String[] strArr, Map map) {
        if (nodeSet == null) {
            if (strArr == null) {
                return null;
            }
            if (strArr.length == 1) {
                return (NodeSet) map.get(strArr[0]);
            }
            if (strArr.length <= 1) {
                return nodeSet;
            }
            nodeSet = new NodeSet();
            for (String str : strArr) {
                nodeSet.add((NodeSet) map.get(str));
            }
            return nodeSet;
        }
        if (strArr != null && strArr.length == 1) {
            nodeSet.add((NodeSet) map.get(strArr[0]));
        } else if (strArr != null && strArr.length > 1) {
            for (String str2 : strArr) {
                nodeSet.add((NodeSet) map.get(str2));
            }
        }
        return nodeSet;
    }

    /**
     * Values beyond int range clamp to the nearest int limit, and others go through Math.round,
     * which rounds half up. Example: 3e9 gives Integer.MAX_VALUE, 2.5 gives 3 and -2.5 gives -2.
     */
    public static final int roundToInt(double d) {
        if (Double.isNaN(d)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return d > 2.147483647E09 ? Integer.MAX_VALUE : d < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(d);
    }

    /**
     * The caller must make sure chars has room for offset plus str.length(), or the loop throws
     * ArrayIndexOutOfBoundsException partway, after some characters have already been written.
     */
    public static void copyChars(String str, char[] chars, int offset) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            chars[offset + i] = str.charAt(i);
        }
    }

    // Maps a zero-based index to its one-based value, 1 when out of range.
    public static int toOrdinalThree(int i) {
        int[] iArr = {1, 2, 3};
        for (int i2 = 0; i2 < 3; i2++) {
            int i3 = iArr[i2];
            int i4 = i3 - 1;
            if (i3 == 0) {
                throw null;
            }
            // Example: 0 gives 1 and 2 gives 3, while 5 or -1 match nothing and fall through to 1.
            if (i4 == i) {
                return i3;
            }
        }
        return 1;
    }

    /**
     * Each argument is turned into a string and written back into objArr, so an array passed in
     * directly is changed. If toString throws, the slot gets "<Class@hexhash threw
     * ExceptionClass>" and a warning is logged.
     */
    public static String lenientFormat(String str, Object... objArr) {
        String sb;
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            if (obj == null) {
                sb = "null";
            } else {
                try {
                    sb = objArr[i].toString();
                } catch (Exception e) {
                    String name = objArr[i].getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(objArr[i]));
                    StringBuilder sb2 = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    sb2.append(name);
                    sb2.append('@');
                    sb2.append(hexString);
                    sb = sb2.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(String.valueOf(sb)), e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb3 = new StringBuilder(name2.length() + 9 + String.valueOf(sb).length());
                    sb3.append("<");
                    sb3.append(sb);
                    sb3.append(" threw ");
                    sb3.append(name2);
                    sb3.append(">");
                    sb = sb3.toString();
                }
            }
            objArr[i] = sb;
        }
        // The buffer starts at the template length plus 16 characters for each argument, as a size
        // estimate only.
        StringBuilder sb4 = new StringBuilder((objArr.length << 4) + str.length());
        int i2 = 0;
        int i3 = 0;
        // Fills the %s markers from left to right and stops when either the arguments or the
        // markers run out. Example: ("%s and %s", "a") gives "a and %s".
        while (i2 < objArr.length) {
            int indexOf = str.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb4.append((CharSequence) str, i3, indexOf);
            sb4.append((Object) objArr[i2]);
            i3 = indexOf + "%s".length();
            i2++;
        }
        sb4.append((CharSequence) str, i3, str.length());
        // Leftover arguments are appended in square brackets after the text. Example: ("x=%s", 1,
        // 2) gives "x=1 [2]".
        if (i2 < objArr.length) {
            sb4.append(" [");
            sb4.append((Object) objArr[i2]);
            for (int i4 = i2 + 1; i4 < objArr.length; i4++) {
                sb4.append(", ");
                sb4.append((Object) objArr[i4]);
            }
            sb4.append(']');
        }
        return sb4.toString();
    }

    /**
     * Works the same way as toOrdinalThree over 1 to 6: index 5 gives 6, and any other
     * out-of-range index gives 1.
     */
    public static int toOrdinalSix(int i) {
        int[] iArr = {1, 2, 3, 4, 5, 6};
        for (int i2 = 0; i2 < 6; i2++) {
            int i3 = iArr[i2];
            int i4 = i3 - 1;
            if (i3 == 0) {
                throw null;
            }
            if (i4 == i) {
                return i3;
            }
        }
        return 1;
    }

    @Override
    public Object get() {
        // Each call creates a new executor, so two calls never share a thread.
        ExecutorService service = Executors.newSingleThreadExecutor(ThreadFactories.defaultFactory);
        TaskExecutor.checkNotNull(service);
        return service;
    }

    public static final long packInts(int i, int i2) {
        // Puts i in the high word; the mask keeps a negative i2 from overwriting it. Example:
        // packInts(1, -1) gives 0x00000001FFFFFFFF.
        return (i2 & 4294967295L) | ((long) i << 32);
    }

    public static void requireTrue(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireTrueWithMessage(boolean z, Object message) {
        if (!z) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static int checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    public static int checkNonNegativeWithMessage(int i, String message) {
        if (i < 0) {
            throw new IllegalArgumentException(message);
        }
        return i;
    }

    public static Object checkNotNull(Object obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static void checkState(boolean z, String message) {
        if (!z) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Math.round on a float already saturates at the int limits, so only NaN needs an explicit
     * check.
     */
    public static final int roundFloatToInt(float f) {
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f);
    }

    // Rebuilds the value from the high and low 32 bits of the packed long.
    public static final long repack(long packed) {
        // The arithmetic shift followed by the int cast keeps exactly the upper 32 bits, whatever
        // the sign.
        return HashCodes.combine((int) (packed >> 32), PackedLong.lowBits(packed));
    }

    @Override
    public Object create(ComponentRegistry componentRegistry) {
        // The registry must be a CameraImpl, or the cast throws before any lookup. Each call
        // returns a new ServiceComponent.
        RequiredService requiredService = ((CameraImpl) componentRegistry).get(RequiredService.class);
        return new ServiceComponent();
    }
}
