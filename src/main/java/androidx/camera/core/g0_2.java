/*
 * Bundles many unrelated callbacks into one class: bundle-to-object parsers for media types,
 * cursor mappings for stored events, JSON thread parsing, player and listener notifications,
 * device-type detection, and fragment and tab setup. Its only state is the immutable kind, fixed
 * at construction. That value picks a branch in accept, invoke, fromBundle, apply and create; the
 * other methods ignore it and act the same on every instance. Callers get an instance from one of
 * the shared constants or the public constructor and pass it wherever one of the implemented
 * interfaces is expected. No method keeps data between calls, so the order of calls does not
 * matter.
 */
package androidx.camera.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.collect.i0_2;

import account.create.CreateAccountFragment;
import account.detail.DetailAccountFragment;
import ads.AdPlaybackState;
import arch.Function;
import audio.AudioAttributes;
import bundles.BundleHelper;
import app.cyrilor.CyriLorFragment;
import common.Consumer;
import common.ListenerSet;
import database.QueryHandle;
import deposits2.DepositsFragment;
import app.component4.DepositsFlowFragment;
import drm.SessionEventListener;
import encoders.DataEncoder;
import encoding.ReportSerializer;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import app.history2.HistoryFragment;
import app.home.HomeTabFragment;
import input.InputSource;
import app.loans.di.ChangeLanguageFragment;
import loading.Loader;
import loading.LoaderConfig;
import loading.LoaderFactory;
import mediacodec.CodecInfo;
import mediacodec.CodecUtil;
import model.CrashReport;
import model.ThreadInfo;
import navigation.Creator;
import persistence.EventStore;
import platforminfo.LibraryVersionComponent;
import player.Bundleable;
import player.MediaMetadata;
import player.PlaybackFailure;
import player.PlaybackParameters;
import player.Player;
import player.PlayerImpl;
import player.PlayerTimeoutException;
import player.Rating;
import player.Timeline;
import rental.RentalFragment;
import runtime.SimpleTransportContext;
import runtime.TransportContext;
import scheduling.PriorityMapping;
import serialization.ReportJsonTransform;
import source.MediaSourceRegistry;
import synchronization.SynchronizationException;
import text.Cue;
import trackselection.TrackSelectionParameters;
import transport.Encoding;
import transport.Transformer;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class g0_2 implements Function, LoaderFactory, EventStore.Function,
    ListenerSet.Event, Bundleable.Creator, Consumer, ExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    CodecUtil.ScoreProvider, LibraryVersionComponent.VersionExtractor,
    ReportJsonTransform.ObjectParser, Transformer, TabLayoutMediator.TabConfigurationStrategy, Creator {
    /**
     * Shared instances, one per kind listed here; since kind is final and nothing else is stored,
     * one instance can serve every call. Kinds with no constant, such as 0, 9 to 12 or 18, are
     * reached only through the constructor.
     */
    public static final g0_2 VARIANT_1 = new g0_2(1);
    public static final g0_2 VARIANT_2 = new g0_2(2);
    public static final g0_2 VARIANT_3 = new g0_2(3);
    public static final g0_2 VARIANT_4 = new g0_2(4);
    public static final g0_2 VARIANT_5 = new g0_2(5);
    public static final g0_2 VARIANT_6 = new g0_2(6);
    public static final g0_2 VARIANT_7 = new g0_2(7);
    public static final g0_2 VARIANT_8 = new g0_2(8);
    public static final g0_2 VARIANT_13 = new g0_2(13);
    public static final g0_2 VARIANT_14 = new g0_2(14);
    public static final g0_2 VARIANT_15 = new g0_2(15);
    public static final g0_2 VARIANT_16 = new g0_2(16);
    public static final g0_2 VARIANT_17 = new g0_2(17);
    public static final g0_2 VARIANT_19 = new g0_2(19);
    public static final g0_2 VARIANT_20 = new g0_2(20);
    public static final g0_2 VARIANT_21 = new g0_2(21);
    public static final g0_2 VARIANT_22 = new g0_2(22);
    public static final g0_2 VARIANT_23 = new g0_2(23);
    public static final g0_2 VARIANT_24 = new g0_2(24);
    public static final g0_2 VARIANT_25 = new g0_2(25);
    public static final g0_2 VARIANT_26 = new g0_2(26);
    public static final g0_2 VARIANT_27 = new g0_2(27);
    public static final g0_2 VARIANT_28 = new g0_2(28);
    public static final g0_2 VARIANT_29 = new g0_2(29);
    /**
     * Selects the branch taken by the switching methods; a value with no matching case falls to
     * that method's default branch, so one kind can mean different things in different methods.
     */
    public final int kind;

    /**
     * Accepts any int without checking it; unmatched values are handled as described on kind.
     */
    public g0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object t) {
        // Kind 12 treats the argument as a session event dispatcher; every other kind treats it as
        // a registry entry and releases its handle, so an argument of the wrong type for the kind
        // fails with ClassCastException at the cast.
        switch (kind) {
            case 12:
                ((SessionEventListener.EventDispatcher) t).notifySessionEvent();
                break;
            default:
                ((MediaSourceRegistry.Entry) t).handle.release();
        }
    }

    /**
     * Ignores kind: every call wraps the given input in a new Loader with the default preset, so
     * loaders are never shared between inputs.
     */
    public Loader createLoader(InputSource argument) {
        LoaderFactory.Default defaults = LoaderFactory.Default.INSTANCE;
        return new Loader(argument, LoaderConfig.Presets.DEFAULT);
    }

    @Override
    public int codecType(Object t) {
        CodecInfo codecInfo = (CodecInfo) t;
        Pattern profilePattern = CodecUtil.PROFILE_PATTERN;
        // Scores a codec by name prefix alone, case-sensitively: a name that starts with the
        // prefix below yields 1, and any other name, including that prefix in different letter
        // case, yields 0.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void invoke(Object object) {
        // Kind 6 reports a processed seek to the listener; every other kind reports an error built
        // from a new timeout exception through createForUnexpected with the code shown, so each
        // call creates a fresh failure object.
        switch (kind) {
            case 6:
                ((Player.Listener) object).onSeekProcessed();
                break;
            default:
                Player.Listener listener = (Player.Listener) object;
                int playerState = PlayerImpl.DEFAULT_STATE;
                listener.onPlayerError(PlaybackFailure.createForUnexpected(
                    new PlayerTimeoutException(1), 1003));
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind picks the decoded type: 8 media metadata, 9 playback parameters, 10 a timeline, 11
        // audio attributes, 16 an ad group, 17 a cue, and any other kind track selection
        // parameters.
        switch (kind) {
            case 8: {
                // Text fields are copied without a presence check, so a missing key leaves the
                // builder field null; the numeric and boolean fields further down are set only
                // when their key exists, so the builder keeps its own value otherwise.
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                metadataBuilder.title = bundle.getCharSequence(MediaMetadata.keyForField(0));
                metadataBuilder.artist = bundle.getCharSequence(MediaMetadata.keyForField(1));
                metadataBuilder.albumTitle = bundle.getCharSequence(MediaMetadata.keyForField(2));
                metadataBuilder.albumArtist = bundle.getCharSequence(MediaMetadata.keyForField(3));
                metadataBuilder.displayTitle = bundle.getCharSequence(MediaMetadata.keyForField(4));
                metadataBuilder.subtitle = bundle.getCharSequence(MediaMetadata.keyForField(5));
                metadataBuilder.description = bundle.getCharSequence(MediaMetadata.keyForField(6));
                byte[] artworkData = bundle.getByteArray(MediaMetadata.keyForField(10));
                // The artwork type is boxed so that its absence can be told apart from a stored
                // zero; without the key it stays null.
                Integer artworkDataType = bundle.containsKey(MediaMetadata.keyForField(29))
                    ? Integer.valueOf(bundle.getInt(MediaMetadata.keyForField(29))) : null;
                // Cloning gives the metadata its own array, so later writes to the bundle's array
                // do not reach it.
                metadataBuilder.artworkData = artworkData == null ? null : artworkData.clone();
                metadataBuilder.artworkDataType = artworkDataType;
                metadataBuilder.artworkUri = (Uri) bundle.getParcelable(MediaMetadata.keyForField(11));
                metadataBuilder.writer = bundle.getCharSequence(MediaMetadata.keyForField(22));
                metadataBuilder.composer = bundle.getCharSequence(MediaMetadata.keyForField(23));
                metadataBuilder.conductor = bundle.getCharSequence(MediaMetadata.keyForField(24));
                metadataBuilder.genre = bundle.getCharSequence(MediaMetadata.keyForField(27));
                metadataBuilder.compilation = bundle.getCharSequence(MediaMetadata.keyForField(28));
                metadataBuilder.station = bundle.getCharSequence(MediaMetadata.keyForField(30));
                metadataBuilder.extras = bundle.getBundle(MediaMetadata.keyForField(1000));
                // A rating is parsed only when its key is present and holds a non-null bundle;
                // otherwise the builder's rating is left untouched.
                if (bundle.containsKey(MediaMetadata.keyForField(8))) {
                    Bundle ratingBundle = bundle.getBundle(MediaMetadata.keyForField(8));
                    if (ratingBundle != null) {
                        metadataBuilder.userRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata.keyForField(9))) {
                    Bundle ratingBundle = bundle.getBundle(MediaMetadata.keyForField(9));
                    if (ratingBundle != null) {
                        metadataBuilder.overallRating = (Rating) Rating.CREATOR.fromBundle(ratingBundle);
                    }
                }
                // Guarded by containsKey because getInt returns 0 for a missing key, which could
                // not be told apart from a stored 0.
                if (bundle.containsKey(MediaMetadata.keyForField(12))) {
                    metadataBuilder.trackNumber = bundle.getInt(MediaMetadata.keyForField(12));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(13))) {
                    metadataBuilder.totalTrackCount = bundle.getInt(MediaMetadata.keyForField(13));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(14))) {
                    metadataBuilder.folderType = bundle.getInt(MediaMetadata.keyForField(14));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(15))) {
                    metadataBuilder.isPlayable = bundle.getBoolean(MediaMetadata.keyForField(15));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(16))) {
                    metadataBuilder.recordingYear = bundle.getInt(MediaMetadata.keyForField(16));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(17))) {
                    metadataBuilder.recordingMonth = bundle.getInt(MediaMetadata.keyForField(17));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(18))) {
                    metadataBuilder.recordingDay = bundle.getInt(MediaMetadata.keyForField(18));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(19))) {
                    metadataBuilder.releaseYear = bundle.getInt(MediaMetadata.keyForField(19));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(20))) {
                    metadataBuilder.releaseMonth = bundle.getInt(MediaMetadata.keyForField(20));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(21))) {
                    metadataBuilder.releaseDay = bundle.getInt(MediaMetadata.keyForField(21));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(25))) {
                    metadataBuilder.discNumber = bundle.getInt(MediaMetadata.keyForField(25));
                }
                if (bundle.containsKey(MediaMetadata.keyForField(26))) {
                    metadataBuilder.totalDiscCount = bundle.getInt(MediaMetadata.keyForField(26));
                }
                return new MediaMetadata(metadataBuilder);
            }
            case 9:
                PlaybackParameters defaultParameters = PlaybackParameters.DEFAULT;
                // The keys are the base-36 strings of 0 and 1, that is "0" and "1"; each missing
                // value defaults to 1.0f, so an empty bundle gives parameters of 1.0 and 1.0.
                return new PlaybackParameters(bundle.getFloat(Integer.toString(0, 36), 1.0f),
                    bundle.getFloat(Integer.toString(1, 36), 1.0f));
            case 10:
                // The first list holds windows decoded with the window creator, and the second
                // holds periods decoded with the period creator, both read from binder entries in
                // the bundle.
                i0_2 videoGroups = Timeline.fromBundleList(Timeline.Window.CREATOR, BundleHelper.getBinder(bundle,
                    Timeline.keyForField(0)));
                i0_2 audioGroups = Timeline.fromBundleList(Timeline.Period.CREATOR, BundleHelper.getBinder(bundle,
                    Timeline.keyForField(1)));
                int[] pinnedTrackGroupIndices = bundle.getIntArray(Timeline.keyForField(2));
                // With no stored index array, an identity mapping over the windows is built: for
                // three windows the array becomes {0, 1, 2}.
                if (pinnedTrackGroupIndices == null) {
                    pinnedTrackGroupIndices = new int[videoGroups.size()];
                    for (int i = 0; i < pinnedTrackGroupIndices.length; i++) {
                        pinnedTrackGroupIndices[i] = i;
                    }
                }
                return new Timeline.RemotableTimeline(videoGroups, audioGroups, pinnedTrackGroupIndices);
            case 11:
                // Each of the five ints is read only when present; missing ones default to 0, 0,
                // 1, 1 and 0 in key order, so an empty bundle yields (0, 0, 1, 1, 0).
                return new AudioAttributes(bundle.containsKey(AudioAttributes.keyForField(0)) ?
                    bundle.getInt(AudioAttributes.keyForField(0)) : 0,
                    bundle.containsKey(AudioAttributes.keyForField(1)) ?
                        bundle.getInt(AudioAttributes.keyForField(1)) : 0,
                    bundle.containsKey(AudioAttributes.keyForField(2)) ?
                        bundle.getInt(AudioAttributes.keyForField(2)) : 1,
                    bundle.containsKey(AudioAttributes.keyForField(3)) ?
                        bundle.getInt(AudioAttributes.keyForField(3)) : 1,
                    bundle.containsKey(AudioAttributes.keyForField(4)) ?
                        bundle.getInt(AudioAttributes.keyForField(4)) : 0);
            case 16:
                // A missing long reads as 0 and the missing boolean as false, while a missing key
                // 1 reads as -1 because of its explicit default.
                long offsetUs = bundle.getLong(AdPlaybackState.AdGroup.keyForField(0));
                int adGroupIndex = bundle.getInt(AdPlaybackState.AdGroup.keyForField(1), -1);
                ArrayList<Uri> uriArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.keyForField(2));
                int[] states = bundle.getIntArray(AdPlaybackState.AdGroup.keyForField(3));
                long[] durationsUs = bundle.getLongArray(AdPlaybackState.AdGroup.keyForField(4));
                long contentDurationUs = bundle.getLong(AdPlaybackState.AdGroup.keyForField(5));
                boolean removedAdGroupCount = bundle.getBoolean(AdPlaybackState.AdGroup.keyForField(6));
                // Null arrays are replaced by empty ones so the ad group never receives null; a
                // bundle with no URI list, for example, yields a zero-length Uri array.
                if (states == null) {
                    states = new int[0];
                }
                Uri[] uris = uriArrayList == null ? new Uri[0]
                    : uriArrayList.toArray(new Uri[0]);
                if (durationsUs == null) {
                    durationsUs = new long[0];
                }
                return new AdPlaybackState.AdGroup(offsetUs, adGroupIndex, states,
                    uris, durationsUs, contentDurationUs, removedAdGroupCount);
            case 17:
                CharSequence text = bundle.getCharSequence(Cue.keyForField(0));
                boolean hasMultipleShadows = false;
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(Cue.keyForField(1));
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.keyForField(2));
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.keyForField(3));
                // line and lineType are read as a pair: unless both keys 4 and 5 exist, line takes
                // the negative of Float.MAX_VALUE and lineType Integer.MIN_VALUE, so one key of
                // the pair alone is ignored.
                float line = bundle.containsKey(Cue.keyForField(4)) && bundle.containsKey(Cue.keyForField(5))
                    ? bundle.getFloat(Cue.keyForField(4)) : -3.4028235E38F;
                int lineType = bundle.containsKey(Cue.keyForField(4)) && bundle.containsKey(Cue.keyForField(5))
                    ? bundle.getInt(Cue.keyForField(5)) : Integer.MIN_VALUE;
                // Other optional numbers fall back to Integer.MIN_VALUE for ints and to the
                // negative of Float.MAX_VALUE for floats when their key is absent.
                int textSizeUnit = bundle.containsKey(Cue.keyForField(6)) ? bundle.getInt(Cue.keyForField(6))
                    : Integer.MIN_VALUE;
                float textSize = bundle.containsKey(Cue.keyForField(7)) ? bundle.getFloat(Cue.keyForField(7))
                    : -3.4028235E38F;
                int verticalType = bundle.containsKey(Cue.keyForField(8)) ? bundle.getInt(Cue.keyForField(8))
                    : Integer.MIN_VALUE;
                int verticalTypeInt = Integer.MIN_VALUE;
                float shadowRadius = -3.4028235E38F;
                // Keys 9 and 10 also form a pair: both must be present, or both values keep their
                // fallbacks.
                if (bundle.containsKey(Cue.keyForField(10)) && bundle.containsKey(Cue.keyForField(9))) {
                    shadowRadius = bundle.getFloat(Cue.keyForField(10));
                    verticalTypeInt = bundle.getInt(Cue.keyForField(9));
                }
                float bitmapWidth = bundle.containsKey(Cue.keyForField(11)) ? bundle.getFloat(Cue.keyForField(11))
                    : -3.4028235E38F;
                float bitmapHeight = bundle.containsKey(Cue.keyForField(12)) ? bundle.getFloat(Cue.keyForField(12))
                    : -3.4028235E38F;
                // A missing key 13 gives Color.BLACK, so the value alone cannot show whether a
                // color was written; the flag set next records that.
                int windowColor = bundle.containsKey(Cue.keyForField(13)) ? bundle.getInt(Cue.keyForField(13))
                    : Color.BLACK;
                // At this point hasMultipleShadows only records whether key 13 exists; that result
                // is copied out and then overwritten with the real value.
                if (bundle.containsKey(Cue.keyForField(13))) {
                    hasMultipleShadows = true;
                }
                boolean hasBackgroundColor = hasMultipleShadows;
                // The flag only counts when a color value was stored as well.
                hasMultipleShadows = bundle.getBoolean(Cue.keyForField(14), false) && hasBackgroundColor;
                // Key 15 falls back to Integer.MIN_VALUE and key 16 to 0f.
                int backgroundColor = bundle.containsKey(Cue.keyForField(15)) ? bundle.getInt(Cue.keyForField(15))
                    : Integer.MIN_VALUE;
                float highlightColor = bundle.containsKey(Cue.keyForField(16))
                    ? bundle.getFloat(Cue.keyForField(16)) : 0f;
                // Argument order must match the Cue constructor exactly; several neighbours share
                // a type, so a swap would still compile but assign values to the wrong fields.
                return new Cue(text, textAlignment, multiRowAlignment,
                    bitmap, line, lineType, textSizeUnit,
                    textSize, verticalType,
                    verticalTypeInt, shadowRadius, bitmapWidth, bitmapHeight,
                    hasMultipleShadows, windowColor, backgroundColor, highlightColor);
            default:
                TrackSelectionParameters defaultSelection = TrackSelectionParameters.DEFAULT;
                // The builder reads its values from the whole bundle, and the result is built from
                // that builder.
                TrackSelectionParameters.Builder parametersBuilder = new TrackSelectionParameters.Builder(bundle);
                return new TrackSelectionParameters(parametersBuilder);
        }
    }

    @Override
    public Constructor loadExtractorConstructor() throws ClassNotFoundException,
        NoSuchMethodException {
        int[] extractorOrder = ExtractorsFactory.DEFAULT_ORDER;
        // Loads the named class by reflection, so it need not be present at compile time. A
        // missing class throws ClassNotFoundException, a class that is not an Extractor throws
        // ClassCastException from asSubclass, and one without a public no-arg constructor throws
        // NoSuchMethodException. Kind is ignored.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
            .asSubclass(Extractor.class)
            .getConstructor();
    }

    @Override
    public Object apply(Object cursor) {
        Long id = null;
        // Kind decides both the argument's type and the result: 0 and 2 return null, 3 always
        // throws, 4 maps a cursor to a list of transport contexts, 5 reads one long, and any other
        // kind serializes a crash report.
        switch (kind) {
            case 0:
                Boolean t1 = (Boolean) cursor;
                l0_2.c_2 cameraState = l0_2.k;
                return null;
            case 2:
                QueryHandle queryBuilder = (QueryHandle) cursor;
                return null;
            case 3:
                Throwable throwable = (Throwable) cursor;
                Encoding timeoutEncoding = EventStore.DEFAULT_ENCODING;
                // Keeps the given throwable as the cause so its stack trace survives; this branch
                // never returns a value.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            case 4:
                Cursor cursor1 = (Cursor) cursor;
                Encoding listEncoding = EventStore.DEFAULT_ENCODING;
                List<TransportContext> backends = new ArrayList<>();
                // Walks every remaining row. Column 1 is the backend name, 2 the priority value
                // and 3 an optional Base64 string decoded with default flags; column 0 is not read
                // here. An empty cursor yields an empty list, never null.
                while (cursor1.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor1.getString(1));
                    SimpleTransportContext.Builder contextBuilder = (SimpleTransportContext.Builder) builder;
                    contextBuilder.priority = PriorityMapping.fromValue(cursor1.getInt(2));
                    // A null column leaves extras null rather than setting an empty array.
                    contextBuilder.extras = cursor1.getString(3) == null ? null
                        : Base64.decode(cursor1.getString(3), 0);
                    backends.add(contextBuilder.build());
                }
                return backends;
            case 5:
                Cursor cursor2 = (Cursor) cursor;
                Encoding countEncoding = EventStore.DEFAULT_ENCODING;
                // Only the first row is read; with no rows the result is null, so callers must
                // handle a null Long.
                if (cursor2.moveToNext()) {
                    id = cursor2.getLong(0);
                }
                return id;
            default:
                CrashReport t = (CrashReport) cursor;
                // Encodes the report to a string with the JSON encoder and returns that string's
                // UTF-8 bytes.
                return ReportSerializer.JSON_ENCODER.encode(t).getBytes(Charset
                    .forName("UTF-8"));
        }
    }

    @Override
    public Object readFrom(final JsonReader in) throws IOException {
        DataEncoder metadata = ReportJsonTransform.REPORT_ENCODER;
        ThreadInfo.Builder builder = new ThreadInfo.Builder();
        // Reads exactly one JSON object; keys may come in any order, and a key that appears twice
        // keeps its last value.
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "name":
                    String name = in.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    break;
                case "frames":
                    // Frames are parsed as an array, and each element is passed to h0_2.q.
                    builder.frames = ReportJsonTransform.parseArray(in,
                        h0_2.q);
                    break;
                case "importance":
                    builder.importance = in.nextInt();
                    break;
                default:
                    // Unknown keys are skipped along with their whole value, so the reader stays
                    // positioned at the next name.
                    in.skipValue();
            }
        }
        in.endObject();
        // Fields never seen in the object are left as the builder had them when build is called.
        return builder.build();
    }

    @Override
    public String detectDeviceType(final Object context) {
        final int sdkVersion = Build.VERSION.SDK_INT;
        // Checks features in a fixed order and returns the first match, so a device reporting both
        // television and watch features is "tv". The embedded check runs only on SDK 26 or later
        // because && short-circuits first; with no match the result is the empty string.
        return ((Context) context).getPackageManager()
            .hasSystemFeature("android.hardware.type.television") ? "tv" :
            ((Context) context).getPackageManager()
                .hasSystemFeature("android.hardware.type.watch") ? "watch" :
                ((Context) context).getPackageManager()
                    .hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkVersion >= 26 && ((Context) context).getPackageManager()
                        .hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
    }

    @Override
    public Object create(Object argument) {
        androidx.fragment.app.v_2 factory = (androidx.fragment.app.v_2) argument;
        // The switch has only a default branch, so every kind gets a new RentalFragment on each
        // call; the argument is cast but not otherwise read, and a value of another type throws
        // ClassCastException.
        switch (kind) {
            // kinds 23 to 28 moved to app.navigation.TabRootFactory
            default:
                return new RentalFragment();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        DetailAccountFragment.Companion companion = DetailAccountFragment.Companion;
        // Every tab gets setClickable(false) on its h field, whatever its position or the
        // instance's kind.
        tab.h.setClickable(false);
    }
}
