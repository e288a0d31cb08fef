/*
 * Follows the same pattern as its sibling: one class implements many single-method callbacks, and
 * a per-instance kind selects the branch where a method has more than one. It covers JSON reading,
 * SQLite helpers, payload encoding into bytes, tab setup, target-SDK lookup, Bundle-based creators
 * and fragment factories. Its scale function takes the larger ratio, whereas the sibling takes the
 * smaller. Instances hold no state besides the final kind.
 */
package app.media;

import store.ToggleHandler;

import util.BundleLists;
import util.Checks;
import util.DocumentRef;
import util.PercentKey;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.camera.core.g0_2;

import androidx.fragment.app.v_2;

import arch.Transform;

import app.cardorder3.CardOrderFragment2;
import cardorder.CardOrderScreen;

import db.SqlDatabase;

import app.deposit.detail.DepositDetailFragment;

import encode.StreamEncoder;

import events.EventListener;

import app.help.categories.CategoriesFragment;

import app.home.HomeFragment;

import json.JsonParsers;

import loans.LoansScreen;

import app.loans.ui.LoansFragment;

import matching.EventMatcher;

import message.Payload;

import app.nav.FragmentFactoryFn;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.i0_2;
import com.google.common.collect.s1_2;

import player.BundleItem;
import player.MediaEntry;
import player.ScoreRating;
import player.TrackList;
import player.UseCase;

import register.RegisterFragment;

import remote.Encoders;
import remote.Session;

import rental.JetRentalScreen;

import rentalview.JetRentalFragment;

import selection.Selector;

import app.settings4.CardSettingsFragment;

import setup.Stage;
import setup.StageFlags;

import sync.LockTimeoutException;

import tasks.ResultMapper;
import tasks.Task;

import app.terms.ui.LoggedOutFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import transport.Format;
import transport.Mapper;

import app.versioning.LibraryVersionRegistrar;

import reflect.KProperty;

import video.ColorSpec;
import video.FrameSize;

// One implementation of many single-method interfaces; kind selects the behaviour of each shared instance.
public final class MultiTypeFactory implements ViewScaler.ScaleFunction, Transform, ToggleHandler.Function, BundleItem.Creator,
        DocumentRef.Callback, Stage.Listener, EventMatcher.Predicate,
        LibraryVersionRegistrar.VersionExtractor, JsonParsers.Parser, ResultMapper,
        Mapper, FragmentFactoryFn, com.google.android.material.tabs.c_2.b_2 {

    /**
     * No static field in this class holds kinds 8, 13 or 15, so the fromBundle branches for 8 and
     * 13 are reached only through instances built with the public constructor.
     */
    public static final MultiTypeFactory type0 = new MultiTypeFactory(0);
    public static final MultiTypeFactory type1 = new MultiTypeFactory(1);
    public static final MultiTypeFactory type2 = new MultiTypeFactory(2);
    public static final MultiTypeFactory type3 = new MultiTypeFactory(3);
    public static final MultiTypeFactory type4 = new MultiTypeFactory(4);
    public static final MultiTypeFactory type5 = new MultiTypeFactory(5);
    public static final MultiTypeFactory type6 = new MultiTypeFactory(6);
    public static final MultiTypeFactory type7 = new MultiTypeFactory(7);
    public static final MultiTypeFactory type9 = new MultiTypeFactory(9);
    public static final MultiTypeFactory type10 = new MultiTypeFactory(10);
    public static final MultiTypeFactory type11 = new MultiTypeFactory(11);
    public static final MultiTypeFactory type12 = new MultiTypeFactory(12);
    public static final MultiTypeFactory type14 = new MultiTypeFactory(14);
    public static final MultiTypeFactory type16 = new MultiTypeFactory(16);
    public static final MultiTypeFactory type17 = new MultiTypeFactory(17);
    public static final MultiTypeFactory type18 = new MultiTypeFactory(18);
    public static final MultiTypeFactory type19 = new MultiTypeFactory(19);
    public static final MultiTypeFactory type20 = new MultiTypeFactory(20);
    public static final MultiTypeFactory type21 = new MultiTypeFactory(21);
    public static final MultiTypeFactory type22 = new MultiTypeFactory(22);
    public static final MultiTypeFactory type23 = new MultiTypeFactory(23);
    public static final MultiTypeFactory type24 = new MultiTypeFactory(24);
    public static final MultiTypeFactory type25 = new MultiTypeFactory(25);
    public static final MultiTypeFactory type26 = new MultiTypeFactory(26);
    public static final MultiTypeFactory type27 = new MultiTypeFactory(27);
    public static final MultiTypeFactory type28 = new MultiTypeFactory(28);
    public static final MultiTypeFactory type29 = new MultiTypeFactory(29);

    public final int kind;

    public MultiTypeFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public void prepare() {
        int i = StageFlags.flags;
    }

    /**
     * Takes the larger ratio, so the scaled view covers the whole target and may extend past one
     * edge. For example, ratios 2.0 and 1.5 give 2.0.
     */
    @Override
    public float combine(float f1, float f2) {
            return Math.max(f1, f2);
    }

    @Override
    public Object readJson(final JsonReader reader) {
            // Kind 17 reads a JSON array, and every other kind reads an object.
            return switch (kind) {
                case 17 -> JsonParsers.readArray(reader);
                default -> JsonParsers.readObject(reader);
            };
    }


    @Override
    public void consume(final Object value, final PercentKey key) {
            // The cast only checks that the value is an EventListener; the key is not read.
            final EventListener listener = (EventListener) value;
    }

    @Override
    public Object getErrorCode(final Task task) {
            Object current = Session.current;
            // Always answers 403, whatever the task or the current session holds.
            return 403;
    }

    @Override
    public boolean matches(int var1, int var2, int var3, int var4, int var5) {
        // Always returns false, whatever the five ints are.
        MultiTypeFactory fallback = EventMatcher.NEVER;
        return false;
    }

    @Override
    public Object apply(final Object input) {
        // Kind 1 reports whether a transaction is active, kind 2 returns the database file path,
        // and kind 3 runs a query. Kind 4 always throws, and all other kinds encode a payload into
        // bytes.
        return switch (kind) {
            case 1 -> ((SqlDatabase) input).inTransaction();
            case 2 -> ((SqlDatabase) input).getPath();
            case 3 -> {
                SQLiteDatabase database = (SQLiteDatabase) input;
                Format format = ToggleHandler.defaultFormat;
                // The join keeps only transport contexts that at least one event row refers to.
                // distinct removes repeats when several events share a context, and readCursor
                // turns the rows into a list using g0_2.e.
                yield (List) ToggleHandler.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), g0_2.e);
            }
            case 4 -> {
                Throwable cause = (Throwable) input;
                Format format = ToggleHandler.defaultFormat;
                // Never returns normally. The incoming throwable becomes the cause of the
                // LockTimeoutException, so the original failure stays in the stack trace.
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
            }
            default -> {
                Payload payload = (Payload) input;
                // Both the payload and the shared encoder must be non-null, otherwise
                // requireNonNull throws before any bytes are written.
                Objects.requireNonNull(payload);
                StreamEncoder encoder = Encoders.encoder;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                try {
                    // An IOException from the encoder is caught, so the caller gets whatever bytes
                    // were written before the failure, possibly an empty array.
                    encoder.encode(payload, stream);
                } catch (IOException ignored) {
                }

                yield stream.toByteArray();
            }
        };
    }

    @Override
    public void j(TabLayout.g_2 tab, int position) {
            KProperty<Object>[] properties = DepositDetailFragment.delegatedProperties;
            // Disables clicks on tab.h for every position.
            tab.h.setClickable(false);
    }

    @Override
    public String extract(final Object obj) {
        final ApplicationInfo al = ((Context) obj).getApplicationInfo();
        // Returns the target SDK level as decimal text, for example "33". A missing
        // ApplicationInfo gives an empty string.
        return al != null ? String.valueOf(al.targetSdkVersion) : "";
    }

    @Override
    public BundleItem fromBundle(final Bundle b) {
        return switch (kind) {
            // All five entries have fixed fallbacks, so even an empty bundle builds settings.
            case 5 -> new MediaEntry.LiveSettings(b.getLong(MediaEntry.LiveSettings.keyFor(0), -9223372036854775807L),
                    b.getLong(MediaEntry.LiveSettings.keyFor(1), -9223372036854775807L),
                    b.getLong(MediaEntry.LiveSettings.keyFor(2), -9223372036854775807L),
                    b.getFloat(MediaEntry.LiveSettings.keyFor(3), -3.4028235E38f),
                    b.getFloat(MediaEntry.LiveSettings.keyFor(4), -3.4028235E38f));
            case 6 -> {
                final MultiTypeFactory creator = ScoreRating.FROM_BUNDLE;
                // Requires tag 1 under key "0". A stored score of -1.0, which is also what a
                // missing key reads as, builds the no-argument rating instead of a scored one.
                Checks.checkArgument(b.getInt(Integer.toString(0, 36), -1) == 1);
                final float float1 = b.getFloat(Integer.toString(1, 36), -1.0f);
                if (float1 == -1.0f) {
                    yield new ScoreRating();
                }
                yield new ScoreRating(float1);
            }
            case 7 -> {
                final int int1 = b.getInt(UseCase.Snapshot.keyFor(0), -1);
                final Bundle bundle = b.getBundle(UseCase.Snapshot.keyFor(1));
                MediaEntry entry;
                // An absent nested bundle gives a null entry instead of a decoded one. The first
                // and fourth constructor arguments are always null and are never read from the
                // bundle.
                if (bundle == null) {
                    entry = null;
                } else {
                    entry = (MediaEntry) MediaEntry.FROM_BUNDLE.fromBundle(bundle);
                }
                final int int2 = b.getInt(UseCase.Snapshot.keyFor(2), -1);
                final long long1 = b.getLong(UseCase.Snapshot.keyFor(3), -9223372036854775807L);
                final long long2 = b.getLong(UseCase.Snapshot.keyFor(4), -9223372036854775807L);
                final int int3 = b.getInt(UseCase.Snapshot.keyFor(5), -1);
                final int int4 = b.getInt(UseCase.Snapshot.keyFor(6), -1);
                yield new UseCase.Snapshot(null, int1, entry, null, int2, long1, long2, int3, int4);
            }
            case 8 -> {
                final TrackList ads = TrackList.EMPTY;
                final ArrayList parcelableArrayList = b.getParcelableArrayList(Integer.toString(0, 36));
                final i0_2 adPlaybackStates;
                // A missing list falls back to the fixed s1_2.d value. Otherwise each element
                // bundle is decoded with TrackList.Group.FROM_BUNDLE.
                if (parcelableArrayList == null) {
                    final int emptyMarker = i0_2.b;
                    adPlaybackStates = s1_2.d;
                } else {
                    adPlaybackStates = BundleLists.fromBundleList(TrackList.Group.FROM_BUNDLE, parcelableArrayList);
                }
                yield new TrackList(adPlaybackStates);
            }
            case 13 -> {
                final Selector.Settings defaults = Selector.Settings.DEFAULT;
                // The builder reads its own entries from the bundle.
                yield new Selector.Settings(new Selector.Settings.Builder(b));
            }
            // Missing ints default to -1, and getByteArray returns null for a missing key.
            case 14 -> new ColorSpec(b.getInt(ColorSpec.keyFor(0), -1), b.getInt(ColorSpec.keyFor(1), -1), b.getInt(ColorSpec.keyFor(2), -1), b.getByteArray(ColorSpec.keyFor(3)));
            // Every kind without a case builds a FrameSize, with 0 for each absent int and 1.0 for
            // the absent float.
            default -> new FrameSize(b.getInt(FrameSize.keyFor(0), 0), b.getInt(FrameSize.keyFor(1), 0), b.getInt(FrameSize.keyFor(2), 0), b.getFloat(FrameSize.keyFor(3), 1.0f));
        };
    }

    @Override
    public Object createFragment(final Object obj) {
        // Kinds 21, 22, 24, 25 and 28 map to their own screens, and every other kind maps to
        // RegisterFragment. Each branch casts the argument to v_2, so another type throws
        // ClassCastException.
        return switch (kind) {
            case 21 -> {
                v_2 source = (v_2) obj;
                yield new CardSettingsFragment();
            }
            case 22 -> {
                v_2 source = (v_2) obj;
                int screenId = CardOrderScreen.screenId;
                yield new CardOrderFragment2();
            }
            case 24 -> {
                v_2 source = (v_2) obj;
                yield new CategoriesFragment();
            }
            case 25 -> {
                v_2 source = (v_2) obj;
                int screenId = JetRentalScreen.screenId;
                yield new JetRentalFragment();
            }
            case 28 -> {
                v_2 source = (v_2) obj;
                yield new HomeFragment();
            }
            // kinds 26 and 27 moved to app.navigation.EntryScreenFactory
            default -> {
                v_2 source = (v_2) obj;
                yield new RegisterFragment();
            }
        };
    }
}
