/*
 * Static argument and index checks that throw with formatted messages, color and theme-attribute
 * helpers, string helpers, and the styleable attribute arrays of the SDK's custom views. The index
 * checks build their failure text through boundsMessage or LenientFormatter, so callers only get a
 * message once a range test has already failed. The class also acts as a ComponentModule and
 * Provider: create wraps the ServiceKey provider of a CameraImpl registry in a ProviderImpl, and
 * get reads its value from ConfigHolder. The helper methods keep no state between calls.
 */
package ui.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.n_2;
import androidx.viewpager.widget.ViewPager;

import colorutils.ColorMath;

import comparison.Comparisons;

import components.CameraImpl;
import components.ComponentModule;
import components.ComponentRegistry;

import config.ConfigHolder;

import format.LenientFormatter;

import functions.Callback;

import java.io.File;

import pager.ProfileComponent;

import providers.Provider;
import providers.ProviderRegistry;
import providers.ProviderSlot;

import services.ProviderImpl;
import services.ServiceKey;

import tasks.TaskExecutor;

import text.StringChecks;

import theme.ThemeUtils;

import landedor.com.R;

public final class UiCheckUtils implements ComponentModule, Provider {
    /**
     * INSTANCE and DEFAULT are two separate objects, so comparing them by identity yields false.
     */
    public static final UiCheckUtils INSTANCE = new UiCheckUtils();
    public static final TaskExecutor TASK_EXECUTOR = new TaskExecutor();
    public static final UiCheckUtils DEFAULT = new UiCheckUtils();

    // Styleable attribute sets of the SDK's custom views.
    public static final int[] APPLICANT_DATA_FIELD_ATTRS = {R.attr.sns_applicantDataFieldLayout,
            R.attr.sns_applicantDataFieldViewStyle};
    public static final int[] APPLICANT_DATA_PHONE_FIELD_ATTRS = {R.attr.sns_applicantDataPhoneFieldLayout,
            R.attr.sns_applicantDataPhoneFieldViewStyle};
    public static final int[] BACKGROUND_VIEW_ATTRS = {android.R.attr.background, R.attr.sns_BackgroundViewStyle};
    public static final int[] BOTTOM_SHEET_VIEW_ATTRS = {android.R.attr.background, R.attr.sns_BottomSheetViewStyle};
    public static final int[] CHECK_GROUP_ATTRS = {android.R.attr.divider, android.R.attr.showDividers,
            R.attr.sns_CheckGroupStyle, R.attr.sns_checkBackgroundColor};
    public static final int[] DOTS_PROGRESS_VIEW_ATTRS = {R.attr.sns_DotsProgressViewStyle,
            R.attr.sns_dotsProgressDotBackgroundColor, R.attr.sns_dotsProgressDotCompleteColor,
            R.attr.sns_dotsProgressMinGap};
    public static final int[] FILE_ITEM_VIEW_ATTRS = {android.R.attr.textColor, R.attr.background,
            R.attr.boxBackgroundColor, R.attr.boxStrokeColor, R.attr.boxStrokeWidth, R.attr.sns_endIconTint,
            R.attr.sns_fileItemViewLayout, R.attr.sns_fileItemViewStyle, R.attr.sns_startIconTint};
    public static final int[] FLAG_VIEW_ATTRS = {R.attr.shapeAppearanceOverlay, R.attr.sns_FlagViewStyle,
            R.attr.strokeColor, R.attr.strokeWidth};
    public static final int[] FLAGGED_INPUT_LAYOUT_ATTRS = {R.attr.sns_FlaggedInputLayoutStyle,
            R.attr.sns_flagMarginEnd, R.attr.sns_flagMarginStart};
    public static final int[] FRAME_VIEW_ATTRS = {R.attr.sns_FrameDrawable, R.attr.sns_FrameFillColor,
            R.attr.sns_FramePaddingBottom, R.attr.sns_FramePaddingLeft, R.attr.sns_FramePaddingRight,
            R.attr.sns_FramePaddingTop, R.attr.sns_FrameViewStyle};
    public static final int[] IMAGE_BUTTON_ATTRS = {android.R.attr.background, android.R.attr.tint,
            android.R.attr.backgroundTint, R.attr.sns_ImageButtonStyle};
    public static final int[] IMAGE_VIEW_ATTRS = {android.R.attr.tint, android.R.attr.backgroundTint,
            R.attr.sns_ImageViewStyle};
    public static final int[] PROOFACE_VIEW_ATTRS = {android.R.attr.padding, android.R.attr.paddingLeft,
            android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom,
            R.attr.sns_ProofaceCapturingRectColor, R.attr.sns_ProofaceCapturingRectStroke,
            R.attr.sns_ProofaceCompleteOverlayColor, R.attr.sns_ProofaceMarkerActiveColor,
            R.attr.sns_ProofaceMarkerInActiveColor, R.attr.sns_ProofaceMarkerPadding, R.attr.sns_ProofaceMarkerSize,
            R.attr.sns_ProofaceMarkerStroke, R.attr.sns_ProofaceOverlayColor,
            R.attr.sns_ProofaceRecognizingAnimationSpeed, R.attr.sns_ProofaceRecognizingColor,
            R.attr.sns_ProofaceRecognizingStroke, R.attr.sns_ProofaceViewStyle};
    public static final int[] PIN_FIELD_ATTRS = {R.attr.sns_PinFieldStyle, R.attr.sns_cornerRadius,
            R.attr.sns_distanceInBetween, R.attr.sns_fieldBgColor, R.attr.sns_fieldColor, R.attr.sns_highlightColor,
            R.attr.sns_highlightEnabled, R.attr.sns_highlightSingleFieldMode, R.attr.sns_highlightType,
            R.attr.sns_isCursorEnabled, R.attr.sns_isCustomBackground, R.attr.sns_lineThickness,
            R.attr.sns_noOfFields};
    public static final int[] PROGRESS_VIEW_ATTRS = {R.attr.shapeAppearance, R.attr.sns_ProgressViewStyle,
            R.attr.sns_dimColor, R.attr.sns_progressBackgroundColor, R.attr.sns_progressViewLayout};
    public static final int[] RADIO_GROUP_ATTRS = {android.R.attr.divider, android.R.attr.showDividers,
            R.attr.sns_RadioGroupStyle, R.attr.sns_radioBackgroundColor};
    public static final int[] STEP_VIEW_ATTRS = {R.attr.elevation, R.attr.sns_StepViewStyle, R.attr.sns_iconEnd,
            R.attr.sns_iconStart, R.attr.sns_stepBackgroundColor, R.attr.sns_stepIconTintColor,
            R.attr.sns_stepStrokeColor, R.attr.sns_stepStrokeWidth, R.attr.sns_stepSubtitleTextColor,
            R.attr.sns_stepTitleTextColor, R.attr.sns_stepViewLayout, R.attr.sns_subtitle, R.attr.sns_title};
    public static final int[] TEXT_BUTTON_ATTRS = {android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.gravity, android.R.attr.background, android.R.attr.paddingLeft,
            android.R.attr.paddingRight, android.R.attr.minHeight, R.attr.backgroundTint, R.attr.rippleColor,
            R.attr.sns_TextButtonStyle};
    public static final int[] TEXT_INPUT_LAYOUT_ATTRS = {R.attr.sns_TextInputLayoutStyle,
            R.attr.sns_editorBackgroundColor};
    public static final int[] TEXT_VIEW_ATTRS = {android.R.attr.textAppearance, android.R.attr.gravity,
            android.R.attr.background, R.attr.sns_BodyTextViewStyle, R.attr.sns_CaptionTextViewStyle,
            R.attr.sns_H1TextViewStyle, R.attr.sns_H2TextViewStyle, R.attr.sns_Subtitle1TextViewStyle,
            R.attr.sns_Subtitle2PrimaryTextViewStyle, R.attr.sns_Subtitle2TextViewStyle, R.attr.sns_textColor};
    public static final int[] TOOLBAR_VIEW_ATTRS = {R.attr.sns_ToolbarViewStyle, R.attr.sns_iconClose,
            R.attr.sns_toolbarIconTint, R.attr.sns_toolbarViewLayout};

    /**
     * Returns the listener it registered so the caller can remove it later with
     * removeOnPageChangeListener. For example, a mask of 6 sets both bits and registers a listener
     * with no callbacks, while a mask of 0 keeps both.
     */
    public static ViewPager.OnPageChangeListener addPageListener(ViewPager viewPager, Callback firstCallback, Callback secondCallback, int i) {
        // Bits 2 and 4 of the mask leave out the first and the second callback.
        final Callback first = (i & 2) != 0 ? null : firstCallback;
        final Callback second = (i & 4) != 0 ? null : secondCallback;
        final ProfileComponent listener = new ProfileComponent(null, first, second);
        viewPager.addOnPageChangeListener(listener);
        return listener;
    }

    /**
     * Builds the text for an index already known to be out of range; it does not test the upper
     * bound itself. A negative index wins over everything else, and a negative size throws instead
     * of returning a message. Example: boundsMessage(7, 4, "start index") gives "start index (7)
     * must not be greater than size (4)".
     */
    public static String boundsMessage(int i, int i2, String str) {
        if (i < 0) {
            return LenientFormatter.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            return LenientFormatter.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            throw new IllegalArgumentException(n_2.b(26, "negative size: ", i2));
        }
    }

    /**
     * Upper-cases the first character only when it is an ASCII lowercase letter, since '{' is the
     * character right after 'z'. "hello" becomes "Hello", while "" and "Éclair" come back
     * unchanged.
     */
    public static final String capitalize(String str) {
        if (str.length() == 0) {
            return str;
        }
        char charAt = str.charAt(0);
        if ((('a' <= charAt && charAt < '{') ? 1 : 0) == 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(Character.toUpperCase(charAt));
        String substring = str.substring(1);
        sb.append(substring);
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Accepts 0 to size minus 1 and returns the index unchanged. Example: checkElementIndex(3, 3)
     * throws "index (3) must be less than size (3)", and a negative size with a non-negative index
     * throws IllegalArgumentException instead.
     */
    public static int checkElementIndex(int i, int i2) {
        if (i >= 0 && i < i2) {
            return i;
        }
        String str;
        if (i >= 0) {
            if (i2 < 0) {
                throw new IllegalArgumentException(n_2.b(26, "negative size: ", i2));
            }
            str = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            str = LenientFormatter.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(str);
    }

    /**
     * Valid when 0 <= start <= end <= size. A bad start is reported first, then a bad end, and
     * only then end < start. Example: (2, 5, 4) fails on the end and reports "end index (5) must
     * not be greater than size (4)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String str;
        if (i >= 0 && i2 >= i && i2 <= i3) {
            return;
        }
        if (i < 0 || i > i3) {
            str = boundsMessage(i, i3, "start index");
        } else if (i2 < 0 || i2 > i3) {
            str = boundsMessage(i2, i3, "end index");
        } else {
            str = LenientFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(str);
    }

    /**
     * Scales the color's existing alpha by i2/255 with integer division, keeping the RGB. Example:
     * alpha 200 with i2 = 128 gives 25600 / 255 = 100.
     */
    public static int withAlpha(int i, int i2) {
        return ColorMath.setAlpha(i, Color.alpha(i) * i2 / 255);
    }

    /**
     * Falls back to i2 only when ThemeUtils finds no value for the attribute; otherwise it returns
     * the raw TypedValue.data.
     */
    public static int resolveThemeInt(Context context, int i, int i2) {
        TypedValue resolveAttr = ThemeUtils.resolveAttr(context, i);
        if (resolveAttr != null) {
            return resolveAttr.data;
        }
        return i2;
    }

    public static int resolveViewThemeInt(View view, int i) {
        // Passes the view class's canonical name along to ThemeUtils with the attribute; an
        // anonymous or local view class has a null canonical name.
        return ThemeUtils.resolveAttrInt(view.getContext(), i, view.getClass().getCanonicalName());
    }

    // Lays the overlay color, scaled by the given alpha, over the background color.
    public static int blendColor(int backgroundColor, int overlayColor, float alpha) {
        // The overlay alpha is rounded, so an opaque overlay at 0.5 gets round(127.5) = 128.
        return ColorMath.blend(ColorMath.setAlpha(overlayColor, Math.round(Color.alpha(overlayColor) * alpha)), backgroundColor);
    }

    /**
     * Needs the "is" prefix plus at least one more character, and then passes when
     * Comparisons.compare ranks that third character below 97 or above 122, the codes of 'a' and
     * 'z'. So "isVisible" passes, while "is" and "island" fail.
     */
    public static final boolean isBooleanGetter(String str) {
        if (!StringChecks.startsWith(str, "is", false)) {
            return false;
        }
        if (str.length() == 2) {
            return false;
        }
        char charAt = str.charAt(2);
        return Comparisons.compare(97, charAt) > 0 || Comparisons.compare(charAt, 122) > 0;
    }

    /**
     * The regex strips an optional underscore-and-digits suffix together with ".apk". Example:
     * "base-master_2.apk" gives "", "base-hdpi.apk" gives "config.hdpi", "feature-en.apk" gives
     * "feature.config.en", and "feature-master.apk" gives "feature".
     */
    public static String getSplitName(File file) {
        if (file.getName().endsWith(".apk")) {
            String replaceFirst = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            if (replaceFirst.equals("base-master") || replaceFirst.equals("base-main")) {
                return "";
            } else if (replaceFirst.startsWith("base-")) {
                return replaceFirst.replace("base-", "config.");
            } else {
                return replaceFirst.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
            }
        } else {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
    }

    @Override
    public Object get() {
        ProviderSlot slot = ProviderRegistry.current;
        // The value is whatever the provider held by ConfigHolder.instance returns at call time;
        // nothing is cached here.
        return ConfigHolder.instance.get().get();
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

    /**
     * Returns the argument so a check can sit inline in an assignment; a null message becomes the
     * text "null".
     */
    public static Object checkNotNull(Object obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    /**
     * Unlike checkElementIndex, this accepts an index equal to size, so the range is 0 to size
     * inclusive. Example: (4, 4) passes, while (5, 4) throws.
     */
    public static int checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(boundsMessage(i, i2, "index"));
        }
        return i;
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * Intended for iterator remove(): the fixed message says that remove() came again without a
     * next() in between.
     */
    public static void checkRemoveState(boolean z) {
        if (!z) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
    }

    /**
     * Both null counts as equal; a null first argument with a non-null second gives false without
     * calling equals.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == obj2 || (obj != null && obj.equals(obj2))) return true;
        return false;
    }

    public static boolean isLightColor(int i) {
        // 0 is transparent black, and it is rejected before the luminance is computed. Any other
        // color counts as light only when ColorMath.luminance returns more than 0.5.
        if (i == 0 || ColorMath.luminance(i) <= 0.5d) {
            return false;
        }
        return true;
    }

    /**
     * Same test as equalsNullable: true for the same reference or when obj.equals(obj2) holds, and
     * true when both are null.
     */
    public static boolean sameOrEqual(Object obj, Object obj2) {
        if (obj == obj2 || (obj != null && obj.equals(obj2))) return true;
        return false;
    }

    public static boolean sameOrEqualCopy(Object obj, Object obj2) {
        if (obj == obj2 || (obj != null && obj.equals(obj2))) return true;
        return false;
    }

    @Override
    public Object create(ComponentRegistry componentRegistry) {
        // The registry must be a CameraImpl, or the cast throws ClassCastException. Each call
        // builds a new ProviderImpl.
        return new ProviderImpl(((CameraImpl) componentRegistry).getProvider(ServiceKey.class));
    }
}
