/*
 * Bundles many unrelated callback roles into one class: the int a, fixed at construction, picks a
 * branch in readPlugin, apply, restoreFromBundle and createFragment, while the other callbacks
 * ignore it and act the same for every instance. The shared static instances pre-build types 1 and
 * 4 through 27, so callers choose a behaviour by choosing a constant. The largest path rebuilds
 * player objects from Bundles, reading each field under a numbered key from keyForField and
 * falling back to a default when the key is absent. Other branches parse a JSON file entry, test
 * cursors and transactions, create fragments, label currency tabs and add a markdown span
 * extension.
 */
package androidx.camera.core;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.material.tabs.TabLayout;

import player.PlaybackTimeline;
import player.StarScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class h0_2 implements
        functions.Function, cameraimpl.UseCaseRegistry.Filter, transport.FailureCallback, storage.EventStore.Transform,
        player.Restorable.Creator, mediautil.ListenerGroup.Event, mediautil.Consumer, deferred.Deferred.Handler,
        reportjson.JsonTransform.ObjectParser, markdown.Plugin.Action,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, app.nav.FragmentFactoryFn {
    /**
     * No constant here uses type 0, 2 or 3, so apply's branches for 0 and 2 are reached only
     * through an instance created with new.
     */
    public static final h0_2 b = new h0_2(1);
    public static final h0_2 c = new h0_2(4);
    public static final h0_2 d = new h0_2(5);
    public static final h0_2 e = new h0_2(6);
    public static final h0_2 f = new h0_2(7);
    public static final h0_2 g = new h0_2(8);
    public static final h0_2 h = new h0_2(9);
    public static final h0_2 j = new h0_2(10);
    public static final h0_2 k = new h0_2(11);
    public static final h0_2 l = new h0_2(12);
    public static final h0_2 m = new h0_2(13);
    public static final h0_2 n = new h0_2(14);
    public static final h0_2 p = new h0_2(15);
    public static final h0_2 q = new h0_2(16);
    public static final h0_2 t = new h0_2(17);
    public static final h0_2 w = new h0_2(18);
    public static final h0_2 x = new h0_2(19);
    public static final h0_2 y = new h0_2(20);
    public static final h0_2 z = new h0_2(21);
    public static final h0_2 A = new h0_2(22);
    public static final h0_2 B = new h0_2(23);
    public static final h0_2 C = new h0_2(24);
    public static final h0_2 E = new h0_2(25);
    public static final h0_2 F = new h0_2(26);
    public static final h0_2 G = new h0_2(27);
    // Selects which of the shared behaviours this instance provides.
    public final int a;

    /**
     * The type is stored without a range check; a value no switch names runs each switch's default
     * branch, e.g. 99 hands the reader to parseReport in readPlugin and returns a ServicesFragment
     * in createFragment.
     */
    public h0_2(int type) {
        a = type;
    }

    /**
     * Casts the listener and fires onEvent for every type; a listener of any other class raises
     * ClassCastException.
     */
    @Override
    public final void accept(Object listener) {
        ((drm.DrmEventDispatcher.Listener) listener).onEvent();
    }

    @Override
    public final boolean accepts(cameraimpl.UseCaseRegistry.Entry entry) {
        // An entry passes only when it is both attached and active; either flag false rejects it.
        return entry.attached && entry.active;
    }

    /**
     * Ignores the change for every type.
     */
    @Override
    public final void onChanged(deferred.Provider variant) {
    }

    /**
     * The exception is neither logged nor rethrown, for every type.
     */
    @Override
    public final void onException(Exception exception) {
    }

    @Override
    public final Object readPlugin(JsonReader reader) throws IOException {
        // Type 15 reads one file entry object; every other type hands the reader to parseReport.
        switch (a) {
            case 15: {
                encoders.DataEncoder encoder = reportjson.JsonTransform.encoder;
                reports.FileEntry.Builder builder = new reports.FileEntry.Builder();
                reader.beginObject();
                // Keys may come in any order; a key that never appears leaves its builder field
                // unset.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "filename": {
                            builder.setFilename(reader.nextString());
                            continue;
                        }
                        case "contents": {
                            // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                            // IllegalArgumentException, which escapes readPlugin.
                            builder.setContents(Base64.decode(reader.nextString(), 2));
                            continue;
                        }
                        default: {
                            // Unknown keys are skipped as whole values, nested objects and arrays
                            // included, so the loop stays aligned on the next name.
                            reader.skipValue();
                            continue;
                        }
                    }
                }
                // Consumes the closing brace so the reader is left just past this object for the
                // caller.
                reader.endObject();
                return builder.build();
            }
            default:
                return reportjson.JsonTransform.parseReport(reader);
        }
    }

    @Override
    public final Object apply(Object input) {
        // Type 0 takes a List and always returns null, type 2 reports whether the database is
        // inside a transaction, and every other type treats the input as a Cursor.
        switch (a) {
            case 0: {
                List list = (List) input;
                l0_2.c_2 defaults = l0_2.k;
                return null;
            }
            case 2:
                return ((sqlite.Database) input).inTransaction();
            default: {
                Cursor cursor = (Cursor) input;
                transport.Encoding encoding = storage.EventStore.defaultEncoding;
                // True when the cursor holds at least one row: a count of 0 gives false, a count
                // of 3 gives true.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        ((player.PlaybackController.Listener) listener).onPlaybackUpdated();
    }

    @Override
    public final player.Restorable restoreFromBundle(Bundle bundle) {
        // Any throwable raised while restoring, checked or not, leaves through sneakyThrow
        // unchanged and unwrapped.
        try {
            switch (a) {
                // Type 6 hands the whole bundle to the PlayerError constructor.
                case 6:
                    return new player.PlayerError(bundle);
                // Type 8 rebuilds a TrackFormat field by field: keys come from keyForField(0)
                // through keyForField(29), and a missing key keeps the value of the DEFAULT
                // format.
                case 8: {
                    player.TrackFormat defaults = player.TrackFormat.DEFAULT;
                    player.TrackFormat.Builder builder = new player.TrackFormat.Builder();
                    // The class loader is set before any getParcelable call below so the metadata
                    // and DRM parcelables are unparcelled with the loader of BundleLists.
                    if (bundle != null) {
                        ClassLoader classLoader = mediautil.BundleLists.class.getClassLoader();
                        int apiLevel = mediautil.Platform.apiLevel;
                        bundle.setClassLoader(classLoader);
                    }
                    String id = bundle.getString(player.TrackFormat.keyForField(0));
                    // String fields need an explicit null test because getString returns null for
                    // an absent key; numeric fields pass the default straight to the getter
                    // instead.
                    builder.id = id == null ? defaults.id : id;
                    String label = bundle.getString(player.TrackFormat.keyForField(1));
                    builder.label = label == null ? defaults.label : label;
                    String language = bundle.getString(player.TrackFormat.keyForField(2));
                    builder.language = language == null ? defaults.language : language;
                    builder.selectionFlags = bundle.getInt(player.TrackFormat.keyForField(3), defaults.selectionFlags);
                    builder.roleFlags = bundle.getInt(player.TrackFormat.keyForField(4), defaults.roleFlags);
                    builder.averageBitrate = bundle.getInt(player.TrackFormat.keyForField(5), defaults.averageBitrate);
                    builder.peakBitrate = bundle.getInt(player.TrackFormat.keyForField(6), defaults.peakBitrate);
                    String codecs = bundle.getString(player.TrackFormat.keyForField(7));
                    builder.codecs = codecs == null ? defaults.codecs : codecs;
                    metadata.MetadataList parcelable = (metadata.MetadataList) bundle.getParcelable(player.TrackFormat.keyForField(8));
                    builder.metadata = parcelable == null ? defaults.metadata : parcelable;
                    String containerMimeType = bundle.getString(player.TrackFormat.keyForField(9));
                    builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                    String sampleMimeType = bundle.getString(player.TrackFormat.keyForField(10));
                    builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                    builder.maxInputSize = bundle.getInt(player.TrackFormat.keyForField(11), defaults.maxInputSize);
                    // Initialization data is a run of byte arrays stored under keyForField(12),
                    // then "_", then the index in base 36, so index 10 uses the suffix "_a";
                    // reading stops at the first missing index, so a gap ends the list.
                    ArrayList initializationData = new ArrayList<>();
                    int index = 0;
                    while (true) {
                        byte[] byteArray = bundle.getByteArray(player.TrackFormat.keyForField(12) + "_" + Integer.toString(index, 36));
                        if (byteArray == null) {
                            break;
                        }
                        initializationData.add(byteArray);
                        index++;
                    }
                    builder.initializationData = initializationData;
                    // This parcelable has no default: a missing key leaves null rather than the
                    // DEFAULT value.
                    builder.drmInitData = (drm.DrmData) bundle.getParcelable(player.TrackFormat.keyForField(13));
                    builder.subsampleOffsetUs = bundle.getLong(player.TrackFormat.keyForField(14), defaults.subsampleOffsetUs);
                    builder.width = bundle.getInt(player.TrackFormat.keyForField(15), defaults.width);
                    builder.height = bundle.getInt(player.TrackFormat.keyForField(16), defaults.height);
                    builder.frameRate = bundle.getFloat(player.TrackFormat.keyForField(17), defaults.frameRate);
                    builder.rotationDegrees = bundle.getInt(player.TrackFormat.keyForField(18), defaults.rotationDegrees);
                    builder.pixelWidthHeightRatio = bundle.getFloat(player.TrackFormat.keyForField(19), defaults.pixelWidthHeightRatio);
                    // As with drmInitData, an absent key gives null here rather than a default.
                    builder.projectionData = bundle.getByteArray(player.TrackFormat.keyForField(20));
                    builder.stereoMode = bundle.getInt(player.TrackFormat.keyForField(21), defaults.stereoMode);
                    // Color info is restored from a nested bundle through its own creator, and
                    // only when that nested bundle is present.
                    Bundle colorBundle = bundle.getBundle(player.TrackFormat.keyForField(22));
                    if (colorBundle != null) {
                        builder.colorInfo = (video.ColorDescription) video.ColorDescription.BUNDLE_CREATOR.restoreFromBundle(colorBundle);
                    }
                    builder.channelCount = bundle.getInt(player.TrackFormat.keyForField(23), defaults.channelCount);
                    builder.sampleRate = bundle.getInt(player.TrackFormat.keyForField(24), defaults.sampleRate);
                    builder.pcmEncoding = bundle.getInt(player.TrackFormat.keyForField(25), defaults.pcmEncoding);
                    builder.encoderDelay = bundle.getInt(player.TrackFormat.keyForField(26), defaults.encoderDelay);
                    builder.encoderPadding = bundle.getInt(player.TrackFormat.keyForField(27), defaults.encoderPadding);
                    builder.accessibilityChannel = bundle.getInt(player.TrackFormat.keyForField(28), defaults.accessibilityChannel);
                    builder.cryptoType = bundle.getInt(player.TrackFormat.keyForField(29), defaults.cryptoType);
                    return new player.TrackFormat(builder);
                }
                // Type 9 restores clipping properties: the start defaults to 0 and must not be
                // negative, and the end defaults to Long.MIN_VALUE, which the check accepts as a
                // marker alongside any non-negative value.
                case 9: {
                    h0_2 creator = player.MediaEntry.Clipping.BUNDLE_CREATOR;
                    player.MediaEntry.Clipping.Builder builder = new player.MediaEntry.Clipping.Builder();
                    long startPositionMs = bundle.getLong(player.MediaEntry.Clipping.keyForField(0), 0L);
                    mediautil.Checks.checkArgument(startPositionMs >= 0L);
                    builder.startPositionMs = startPositionMs;
                    long endPositionMs = bundle.getLong(player.MediaEntry.Clipping.keyForField(1), Long.MIN_VALUE);
                    // E.g. a stored end of -5 fails the check, while an absent end passes as
                    // Long.MIN_VALUE.
                    mediautil.Checks.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                    builder.endPositionMs = endPositionMs;
                    // The three flags each default to false when absent.
                    builder.relativeToLiveWindow = bundle.getBoolean(player.MediaEntry.Clipping.keyForField(2), false);
                    builder.relativeToDefaultPosition = bundle.getBoolean(player.MediaEntry.Clipping.keyForField(3), false);
                    builder.startsAtKeyFrame = bundle.getBoolean(player.MediaEntry.Clipping.keyForField(4), false);
                    return new player.MediaEntry.ClippingProperties(builder);
                }
                // Type 10 restores a star rating; key 0 must hold the value 2, so a bundle of
                // another rating kind, or one lacking that key (read as -1), fails the argument
                // check.
                case 10: {
                    boolean z;
                    if (bundle.getInt(StarScore.keyForField(0), -1) == 2) {
                        z = true;
                    } else {
                        z = false;
                    }
                    mediautil.Checks.checkArgument(z);
                    // Max stars defaults to 5; a rating of -1, whether stored or absent, is
                    // treated as unrated and uses the one-argument constructor.
                    int maxStars = bundle.getInt(StarScore.keyForField(1), 5);
                    float starRating = bundle.getFloat(StarScore.keyForField(2), -1.0f);
                    if (starRating == -1.0f) {
                        return new StarScore(maxStars);
                    }
                    return new StarScore(maxStars, starRating);
                }
                // Type 11 restores a timeline window; the media entry and live settings come from
                // nested bundles through their creators and are null when a nested bundle is
                // absent.
                case 11: {
                    Bundle itemBundle = bundle.getBundle(PlaybackTimeline.Window.keyForField(1));
                    player.MediaEntry mediaEntry = itemBundle != null
                            ? (player.MediaEntry) player.MediaEntry.BUNDLE_CREATOR.restoreFromBundle(itemBundle) : null;
                    // -9223372036854775807L marks an unset time.
                    long presentationStartTimeMs = bundle.getLong(PlaybackTimeline.Window.keyForField(2), -9223372036854775807L);
                    long windowStartTimeMs = bundle.getLong(PlaybackTimeline.Window.keyForField(3), -9223372036854775807L);
                    long elapsedRealtimeEpochOffsetMs = bundle.getLong(PlaybackTimeline.Window.keyForField(4), -9223372036854775807L);
                    boolean isSeekable = bundle.getBoolean(PlaybackTimeline.Window.keyForField(5), false);
                    boolean isDynamic = bundle.getBoolean(PlaybackTimeline.Window.keyForField(6), false);
                    Bundle liveBundle = bundle.getBundle(PlaybackTimeline.Window.keyForField(7));
                    player.MediaEntry.LiveSettings liveSettings = liveBundle != null
                            ? (player.MediaEntry.LiveSettings) player.MediaEntry.LiveSettings.BUNDLE_CREATOR.restoreFromBundle(liveBundle) : null;
                    boolean isPlaceholder = bundle.getBoolean(PlaybackTimeline.Window.keyForField(8), false);
                    // Default position and both period indexes default to 0, while duration uses
                    // the unset marker.
                    long defaultPositionUs = bundle.getLong(PlaybackTimeline.Window.keyForField(9), 0L);
                    long durationUs = bundle.getLong(PlaybackTimeline.Window.keyForField(10), -9223372036854775807L);
                    int firstPeriodIndex = bundle.getInt(PlaybackTimeline.Window.keyForField(11), 0);
                    int lastPeriodIndex = bundle.getInt(PlaybackTimeline.Window.keyForField(12), 0);
                    long positionInFirstPeriodUs = bundle.getLong(PlaybackTimeline.Window.keyForField(13), 0L);
                    PlaybackTimeline.Window window = new PlaybackTimeline.Window();
                    // The window always gets SINGLE_WINDOW_UID and a null third argument, whatever
                    // the bundle holds.
                    window.set(PlaybackTimeline.Window.SINGLE_WINDOW_UID, mediaEntry, null, presentationStartTimeMs,
                            windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveSettings,
                            defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                    // isPlaceholder is assigned after set, since set takes no parameter for it.
                    window.isPlaceholder = isPlaceholder;
                    return window;
                }
                // Every other type restores a TrackGroupList from the list of bundles under key
                // "0" (0 in base 36), each restored through the TrackGroupInfo creator; a missing
                // list yields a list from the no-argument constructor.
                default: {
                    tracks.TrackGroupList empty = tracks.TrackGroupList.EMPTY;
                    ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    return groupBundles == null ? new tracks.TrackGroupList()
                            : new tracks.TrackGroupList((tracks.TrackGroupInfo[]) mediautil.BundleLists
                            .fromBundleList(tracks.TrackGroupInfo.BUNDLE_CREATOR, groupBundles)
                            .toArray(new tracks.TrackGroupInfo[0]));
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be a
            // throw statement, so no return is needed after the catch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Labels the tab, via tab.b, with the code of the currency at the same position in
     * Currency2.values(); a position past the last constant throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        reflect.PropertyRef<Object>[] properties = app.rates.ExchangeRatesFragment.delegatedProperties;
        tab.b(app.account.model.Currency2.values()[position].code);
    }

    @Override
    public final Object createFragment(Object factory) {
        // Types 19 through 26 each map to one fragment class and any other type, 27 included,
        // yields a ServicesFragment; every call returns a new instance, and the factory must be a
        // v_2 or the cast throws.
        switch (a) {
            case 19: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.cardorder3.CardOrderFragment();
            }
            case 20: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new home.HomeFragment();
            }
            case 21: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.login.LoginFragment();
            }
            case 22: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.norvodex.callback.TwoStepAuthSettingsFragment();
            }
            case 23: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.deposit.detail.DepositDetailFragment();
            }
            case 24: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.profile.feature.ProfileFragment();
            }
            case 25: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new app.loan.tabs.CreateLoanFragment();
            }
            case 26: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                return new settings.SettingsFragment();
            }
            default: {
                androidx.fragment.app.v_2 fragmentFactory = (androidx.fragment.app.v_2) factory;
                int layoutRes = home.HomeFragment.layoutRes;
                return new app.services.ServicesFragment();
            }
        }
    }

    @Override
    public final void addExtension(markdown.Plugin plugin) {
        // Refuses to change the builder once it is built, so this must run before configuration
        // finishes; otherwise it appends a SpanDelimiterProcessor to the builder's extension list.
        extconfig.SimpleExtBuilder builder = ((app.markdown.ext.MarkdownSpanExtension) plugin).settings;
        if (builder.built) {
            throw new IllegalStateException("SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished");
        }
        ((List) builder.extensions).add(new app.markdown.ext.SpanDelimiterProcessor());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown as-is, even a checked
        // one, without being wrapped.
        throw (T) thrown;
    }
}
