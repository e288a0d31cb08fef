/*
 * Bundles many unrelated single-method callbacks into one class. Each shared instance stores a
 * fixed kind number. Methods that serve more than one role switch on that kind, and methods with a
 * single behaviour ignore it. Callers choose a behaviour by holding the right static instance,
 * such as a Bundle-reading creator or a fragment factory, and pass it wherever the matching
 * interface is expected. The fromBundle branches rebuild player objects from keyed Bundle entries,
 * and some of them hand nested bundles to other creators kept in static fields.
 */
package app.media;

import store.ToggleHandler;

import util.AudioSessionIds;
import util.Checks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.fragment.app.v_2;

import ads.AdSchedule;

import arch.Transform;

import app.di6.TwoStepAuthorizationFragment;

import codec.CodecRanking;
import codec.ToggleKey;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseCommonRegistrar;

import db.SqlDatabase;
import db.SqliteStatement;

import app.deposit.creation.CreateDepositFragment;

import extractor.Extractor;
import extractor.ExtractorRegistry;

import app.helpsupport.HelpAndSupportFragment;

import json.JsonParsers;

import app.nav.FragmentFactoryFn;

import player.BundleItem;
import player.CaptureSession;
import player.FlagRating;
import player.LevelRating;
import player.MediaEntry;
import player.Metadata;
import player.Rating;
import player.ScoreRating;
import player.TrackList;

import primitives.IntLists;

import app.di2.ProfileFlowFragment;

import app.referral.setreferrer.SetReferrerFragment;

import reflect.KProperty;

import remoteconfig.RemoteConfigSettings;

import loan.repayment.LoanRepaymentHistoryFragment;

import vellavex.ui.VellaVexFragment;

import selection.GroupChoice;
import selection.Selector;

import source.StreamGroup;

import storage.CursorOps;

import app.terms.ui.LoggedOutFragment;

import text.CollectionFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;

import card.CardDetailFragment;

import org.openjdk.renmeto.javac.jvm.Pool;
import org.openjdk.renmeto.javac.util.Filter;
import org.openjdk.renmeto.javac.util.Name;

import tasks.ErrorReporter;
import tasks.SuccessStep;
import tasks.Task;

import app.futures.VariantDispatcher;

import app.versioning.LibraryVersionRegistrar;

import wiring.WiredHomeViewFragment;

// One implementation of many single-method interfaces; kind selects the behaviour of each shared instance.
public final class MultiTypeDispatcher implements ViewScaler.ScaleFunction, Transform, CursorOps.Operation,
        ToggleHandler.Function, BundleItem.Creator, ExtractorRegistry.ExtensionLoader.ConstructorSupplier, CodecRanking.Scorer,
        LibraryVersionRegistrar.VersionExtractor, JsonParsers.Parser, SuccessStep,
        FragmentFactoryFn, com.google.android.material.tabs.c_2.b_2, Filter {

    /**
     * One shared instance exists for each kind from 0 to 29. Fields such as Rating.FROM_BUNDLE and
     * GroupChoice.FROM_BUNDLE hold values of this type, and every call on an instance runs only
     * the branch for the kind fixed here.
     */
    public static final MultiTypeDispatcher type0 = new MultiTypeDispatcher(0);
    public static final MultiTypeDispatcher type1 = new MultiTypeDispatcher(1);
    public static final MultiTypeDispatcher type2 = new MultiTypeDispatcher(2);
    public static final MultiTypeDispatcher type3 = new MultiTypeDispatcher(3);
    public static final MultiTypeDispatcher type4 = new MultiTypeDispatcher(4);
    public static final MultiTypeDispatcher type5 = new MultiTypeDispatcher(5);
    public static final MultiTypeDispatcher type6 = new MultiTypeDispatcher(6);
    public static final MultiTypeDispatcher type7 = new MultiTypeDispatcher(7);
    public static final MultiTypeDispatcher type8 = new MultiTypeDispatcher(8);
    public static final MultiTypeDispatcher type9 = new MultiTypeDispatcher(9);
    public static final MultiTypeDispatcher type10 = new MultiTypeDispatcher(10);
    public static final MultiTypeDispatcher type11 = new MultiTypeDispatcher(11);
    public static final MultiTypeDispatcher type12 = new MultiTypeDispatcher(12);
    public static final MultiTypeDispatcher type13 = new MultiTypeDispatcher(13);
    public static final MultiTypeDispatcher type14 = new MultiTypeDispatcher(14);
    public static final MultiTypeDispatcher type15 = new MultiTypeDispatcher(15);
    public static final MultiTypeDispatcher type16 = new MultiTypeDispatcher(16);
    public static final MultiTypeDispatcher type17 = new MultiTypeDispatcher(17);
    public static final MultiTypeDispatcher type18 = new MultiTypeDispatcher(18);
    public static final MultiTypeDispatcher type19 = new MultiTypeDispatcher(19);
    public static final MultiTypeDispatcher type20 = new MultiTypeDispatcher(20);
    public static final MultiTypeDispatcher type21 = new MultiTypeDispatcher(21);
    public static final MultiTypeDispatcher type22 = new MultiTypeDispatcher(22);
    public static final MultiTypeDispatcher type23 = new MultiTypeDispatcher(23);
    public static final MultiTypeDispatcher type24 = new MultiTypeDispatcher(24);
    public static final MultiTypeDispatcher type25 = new MultiTypeDispatcher(25);
    public static final MultiTypeDispatcher type26 = new MultiTypeDispatcher(26);
    public static final MultiTypeDispatcher type27 = new MultiTypeDispatcher(27);
    public static final MultiTypeDispatcher type28 = new MultiTypeDispatcher(28);
    public static final MultiTypeDispatcher type29 = new MultiTypeDispatcher(29);

    /**
     * Set once in the constructor. It selects the branch in readJson, apply, fromBundle and
     * createFragment, and any value without a case falls to that switch's default branch.
     */
    public final int kind;

    public MultiTypeDispatcher(final int kind) {
        this.kind = kind;
    }

    // Returns the FLAC extractor's constructor only when the optional FLAC extension is present.
    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final int[] order = ExtractorRegistry.order;
        // Both classes are reached through reflection, so a missing library class throws
        // ClassNotFoundException to the caller. A present library whose isAvailable returns
        // anything but Boolean.TRUE yields null.
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            // Returns the constructor that takes one int, after checking that the class is a
            // subclass of Extractor.
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    /**
     * Takes the smaller of the width and height ratios, so the scaled view fits inside the target.
     * For example, ratios 2.0 and 1.5 give 1.5.
     */
    @Override
    public float combine(float f, float f2) {
        return Math.min(f, f2);
    }

    /**
     * The switch has only a default branch, so every kind reads a JSON array.
     */
    @Override
    public Object readJson(final JsonReader reader) {
        return switch (kind) {
            default -> JsonParsers.readArray(reader);
        };
    }

    /**
     * Casting to Context means any other argument type throws ClassCastException.
     */
    @Override
    public String extract(final Object context) {
        return FirebaseCommonRegistrar.a((Context) context);
    }

    /**
     * The cast rejects any value that is not a RemoteConfigSettings. The returned task always
     * comes from ErrorReporter.immediate with a null value, whatever the settings hold.
     */
    @Override
    public Task wrap(final Object value) {
        final RemoteConfigSettings settings = (RemoteConfigSettings) value;
        final Task task = ErrorReporter.immediate((Object) null);
        return task;
    }

    /**
     * Scores a codec by its name alone. Names with the OMX.google or c2.android prefix score 1,
     * and other names score 0. The raw MTK audio decoder scores -1 only when the SDK is below 26.
     * For example, that decoder gives -1 on SDK 25 and 0 on SDK 26.
     */
    @Override
    public int getCodecSupport(final Object obj) {
        final ToggleKey toggleKey = (ToggleKey) obj;
        final Pattern pattern = CodecRanking.codecPattern;
        final String codecName = toggleKey.name;
        if (!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            // The prefix test runs first, so a prefixed name never reaches this check.
            if (AudioSessionIds.sdkInt < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Makes no change to the tab. Its only step reads LoggedOutFragment.properties, which triggers
     * that class's static initialization if it has not yet run.
     */
    @Override
    public void j(final TabLayout.g_2 tab, final int position) {
        final KProperty<Object>[] properties = LoggedOutFragment.properties;
    }

    /**
     * The test is delegated to Pool.MethodHandle.a, and the cast requires the key to be a Name.
     */
    @Override
    public boolean accepts(final Object key) {
        return Pool.MethodHandle.a((Name) key);
    }

    /**
     * Kind 1 reports whether the database is open, and kind 2 runs the statement and returns its
     * result. Every other kind advances the cursor and returns a Boolean that is false once the
     * cursor moves past the last row. Switch arms match by value, so putting default first does
     * not shadow cases 1 and 2.
     */
    @Override
    public Object apply(final Object o) {
        return switch (kind) {
            default -> ((Cursor) o).moveToNext();
            case 2 -> ((SqliteStatement) o).execute();
            case 1 -> ((SqlDatabase) o).isOpen();
        };
    }


    /**
     * Each kind rebuilds a different object from keyed Bundle entries. A missing key yields the
     * default passed to the getter, and every kind without a case uses the GroupChoice branch.
     */
    @Override
    public BundleItem fromBundle(final Bundle b) {
            return switch (kind) {
                case 5 -> {
                    // The stored type tag must be 0. A missing tag reads as -1 and fails
                    // checkArgument just like a tag written for another rating type.
                    Checks.checkArgument(b.getInt(CaptureSession.keyFor(0), -1) == 0);
                    // The first boolean records whether a value was set. Only when it is true is
                    // the second boolean read into the constructor; otherwise the no-argument
                    // constructor is used.
                    if (b.getBoolean(CaptureSession.keyFor(1), false)) {
                        yield new CaptureSession(b.getBoolean(CaptureSession.keyFor(2), false));
                    }
                    yield new CaptureSession();
                }
                case 6 -> {
                    final MediaEntry.RequestInfo.Builder builder = new MediaEntry.RequestInfo.Builder();
                    // getParcelable and getString return null for absent keys, so uri and label
                    // may reach the builder as null.
                    builder.uri = (Uri) b.getParcelable(MediaEntry.RequestInfo.keyFor(0));
                    builder.label = b.getString(MediaEntry.RequestInfo.keyFor(1));
                    b.getBundle(MediaEntry.RequestInfo.keyFor(2));
                    yield new MediaEntry.RequestInfo(builder);
                }
                // Metadata reads its own fields from the whole bundle.
                case 7 -> new Metadata(b);
                case 8 -> {
                    final MultiTypeDispatcher creator = Rating.FROM_BUNDLE;
                    // Integer.toString(0, 36) yields "0". A missing tag reads as -1 and therefore
                    // reaches the exception below.
                    final int int1 = b.getInt(Integer.toString(0, 36), -1);
                    if (int1 == 0) {
                        // Tags 0 to 3 choose the CaptureSession, ScoreRating, LevelRating or
                        // FlagRating creator, and each creator receives the same bundle unchanged.
                        yield (Rating) CaptureSession.FROM_BUNDLE.fromBundle(b);
                    }
                    if (int1 == 1) {
                        yield (Rating) ScoreRating.FROM_BUNDLE.fromBundle(b);
                    }
                    if (int1 == 2) {
                        yield (Rating) LevelRating.FROM_BUNDLE.fromBundle(b);
                    }
                    if (int1 == 3) {
                        yield (Rating) FlagRating.FROM_BUNDLE.fromBundle(b);
                    }
                    // Any other tag, including the -1 from a missing key, is rejected with the tag
                    // in the message, for example "Unknown RatingType: 7".
                    throw new IllegalArgumentException(CollectionFormatter.concat("Unknown RatingType: ", int1));
                }
                case 9 -> {
                    // Follows the same pattern as kind 5 but requires tag 3.
                    Checks.checkArgument(b.getInt(FlagRating.keyFor(0), -1) == 3);
                    if (b.getBoolean(FlagRating.keyFor(1), false)) {
                        yield new FlagRating(b.getBoolean(FlagRating.keyFor(2), false));
                    }
                    yield new FlagRating();
                }
                case 10 -> {
                    final MultiTypeDispatcher groupCreator = TrackList.Group.FROM_BUNDLE;
                    final VariantDispatcher streamCreator = StreamGroup.FROM_BUNDLE;
                    // The nested group bundle is mandatory and is decoded first, because its
                    // length sizes the fallback arrays below.
                    final Bundle groupBundle = b.getBundle(TrackList.Group.keyFor(0));
                    Objects.requireNonNull(groupBundle);
                    final StreamGroup streamGroup = (StreamGroup) streamCreator.fromBundle(groupBundle);
                    final int[] intArray = b.getIntArray(TrackList.Group.keyFor(1));
                    final int[] defaultValues = new int[streamGroup.length];
                    // An absent int or boolean array is replaced by a zero-filled array of the
                    // group's length. For example, a length of 3 gives {0,0,0} and
                    // {false,false,false}.
                    final int[] trackValues = intArray == null ? defaultValues : intArray;
                    final boolean[] booleanArray = b.getBooleanArray(TrackList.Group.keyFor(3));
                    final boolean[] defaultFlags = new boolean[streamGroup.length];
                    final boolean[] trackFlags = booleanArray == null ? defaultFlags : booleanArray;
                    final boolean groupFlag = b.getBoolean(TrackList.Group.keyFor(4), false);
                    yield new TrackList.Group(streamGroup, groupFlag, trackValues, trackFlags);
                }
                case 13 -> {
                    // Each list element is a Bundle that AdGroup's creator decodes in order. A
                    // missing list gives zero groups.
                    final ArrayList parcelableArrayList = b.getParcelableArrayList(AdSchedule.keyFor(1));
                    AdSchedule.AdGroup[] array;
                    if (parcelableArrayList == null) {
                        array = new AdSchedule.AdGroup[0];
                    } else {
                        array = new AdSchedule.AdGroup[parcelableArrayList.size()];
                        for (int i = 0; i < parcelableArrayList.size(); ++i) {
                            array[i] = (AdSchedule.AdGroup) AdSchedule.AdGroup.FROM_BUNDLE.fromBundle((Bundle) parcelableArrayList.get(i));
                        }
                    }
                    // The two longs fall back to 0 and the fixed negative default. getInt without
                    // a default returns 0 for an absent key.
                    yield new AdSchedule(array, b.getLong(AdSchedule.keyFor(2), 0L), b.getLong(AdSchedule.keyFor(3), -9223372036854775807L), b.getInt(AdSchedule.keyFor(4)));
                }
                case 14 -> {
                    final int int3 = b.getInt(Selector.Choice.keyFor(0), -1);
                    final int[] intArray2 = b.getIntArray(Selector.Choice.keyFor(1));
                    final int int4 = b.getInt(Selector.Choice.keyFor(2), -1);
                    // Both ints default to -1, so a missing value fails checkArgument. The int
                    // array must also be present, otherwise requireNonNull throws. For example,
                    // values 2, [0,1] and 0 build a choice.
                    Checks.checkArgument(int3 >= 0 && int4 >= 0);
                    Objects.requireNonNull(intArray2);
                    yield new Selector.Choice(int3, intArray2, int4);
                }
                default -> {
                    // Every kind without a case lands here. It needs a group bundle under key "0"
                    // and an int array under key "1", and requireNonNull throws if either is
                    // absent.
                    final MultiTypeDispatcher creator = GroupChoice.FROM_BUNDLE;
                    final Bundle groupBundle = b.getBundle(Integer.toString(0, 36));
                    Objects.requireNonNull(groupBundle);
                    final StreamGroup streamGroup = (StreamGroup) StreamGroup.FROM_BUNDLE.fromBundle(groupBundle);
                    final int[] intArray3 = b.getIntArray(Integer.toString(1, 36));
                    Objects.requireNonNull(intArray3);
                    // An empty array becomes Collections.emptyList() rather than a view over a
                    // zero-length array.
                    yield new GroupChoice(streamGroup, intArray3.length == 0 ? Collections.emptyList() : new IntLists.IntArrayView(intArray3));
                }
            };
    }

    /**
     * Kinds 19, 20, 22, 25 and 26 map to their own screens, and every other kind maps to
     * SetReferrerFragment. Each branch casts the argument to v_2, so another type throws
     * ClassCastException.
     */
    @Override
    public Object createFragment(final Object obj) {
        return switch (kind) {
            case 19 -> {
                v_2 source = (v_2) obj;
                WiredHomeViewFragment.Companion companion = WiredHomeViewFragment.Companion;
                yield new CardDetailFragment();
            }
            case 20 -> {
                v_2 source = (v_2) obj;
                yield new LoanRepaymentHistoryFragment();
            }
            case 22 -> {
                v_2 source = (v_2) obj;
                WiredHomeViewFragment.Companion companion = WiredHomeViewFragment.Companion;
                yield new WiredHomeViewFragment();
            }
            case 25 -> {
                v_2 source = (v_2) obj;
                yield new ProfileFlowFragment();
            }
            case 26 -> {
                v_2 source = (v_2) obj;
                yield new CreateDepositFragment();
            }
            // kinds 23, 24 and 27 moved to app.navigation.EntryScreenFactory
            default -> {
                v_2 source = (v_2) obj;
                yield new SetReferrerFragment();
            }
        };
    }

}
