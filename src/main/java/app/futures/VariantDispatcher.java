/*
 * Bundles many small callback roles into one class: each instance carries an int kind, and the
 * static constants are preset instances, one per listed kind. apply, fromBundle, parseJson and
 * create branch on kind, while the other methods never read it and act the same for every
 * instance. Kinds 7 and 13 have no constant in this class.
 */
package app.futures;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.s1_2;
import com.google.firebase.FirebaseCommonRegistrar;

import app.di5.CardLimitsSettingsFragment;
import app.dashboard.PasswordResetFragment;
import app.component4.DepositsFlowFragment;
import app.focus.PasswordChangeFragment;
import app.history2.HistoryTabFragment;
import app.di4.JetsFragment;
import app.versioning.LibraryVersionRegistrar;
import camera.CameraHandle;
import db.SqliteStatement;
import decoding.TagDecoder;
import encoders.JsonEncoder;
import encoding.Encoding;
import events.EventBus;
import functions.Mapper;
import loans.flow.LoansFlowFragment;
import markers.MarkerState;
import media.BundleValue;
import media.DeviceSpec;
import media.FormatInfo;
import media.MediaEntry;
import media.Metadata;
import media.PlayerState;
import media.Timeline;
import mediautil.BundleLists;
import mediautil.FlagSet;
import mediautil.ListenerAction;
import overview.TabsScreen;
import playback.SessionState;
import profile.change.ProfileChangeFragment;
import remote.ConfigState;
import reportmodel.ImageInfo;
import reportmodel.TextEncoding;
import reports.ReportJsonParser;
import requests.RequestCreators;
import screens.ScreenFactory;
import store.EventStore;
import tags.FrameFilter;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskFactory;
import tasks.TaskResults;
import text.Cue;
import text.CueList;
import tracks.TrackGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class VariantDispatcher implements Toggles.Check, Mapper, EventStore.Function, BundleValue.Creator,
        ListenerAction, LibraryVersionRegistrar.VersionExtractor, FrameFilter,
        com.google.common.collect.l_2.b_2.a_2, EventBus.Handler, ReportJsonParser.ObjectParser, TaskContinuation,
        TaskFactory, ScreenFactory, com.google.android.material.tabs.c_2.b_2 {
    public static final VariantDispatcher ENABLED_CHECK = new VariantDispatcher(0);
    public static final VariantDispatcher CAMERA_MAPPER = new VariantDispatcher(1);
    public static final VariantDispatcher STATEMENT_RUNNER = new VariantDispatcher(2);
    public static final VariantDispatcher COUNT_READER = new VariantDispatcher(3);
    public static final VariantDispatcher BLOB_READER = new VariantDispatcher(4);
    public static final VariantDispatcher DEVICE_SPEC_CREATOR = new VariantDispatcher(5);
    public static final VariantDispatcher MEDIA_ENTRY_CREATOR = new VariantDispatcher(6);
    public static final VariantDispatcher PERIOD_CREATOR = new VariantDispatcher(8);
    public static final VariantDispatcher LISTENER_CALLER = new VariantDispatcher(9);
    public static final VariantDispatcher CHANGE_NOTIFIER = new VariantDispatcher(10);
    public static final VariantDispatcher TRACK_GROUP_CREATOR = new VariantDispatcher(11);
    public static final VariantDispatcher CUE_LIST_CREATOR = new VariantDispatcher(12);
    public static final VariantDispatcher FRAME_FILTER = new VariantDispatcher(14);
    public static final VariantDispatcher COLLECTION_CALLBACK = new VariantDispatcher(15);
    public static final VariantDispatcher INSTALLER_EXTRACTOR = new VariantDispatcher(16);
    public static final VariantDispatcher ENTRY_PARSER = new VariantDispatcher(17);
    public static final VariantDispatcher IMAGE_PARSER = new VariantDispatcher(18);
    public static final VariantDispatcher STATUS_CONTINUATION = new VariantDispatcher(19);
    public static final VariantDispatcher EMPTY_TASK_FACTORY = new VariantDispatcher(20);
    public static final VariantDispatcher PASSWORD_CHANGE_SCREEN = new VariantDispatcher(21);
    public static final VariantDispatcher TAB_CONFIGURATOR = new VariantDispatcher(22);
    public static final VariantDispatcher HISTORY_TAB_SCREEN = new VariantDispatcher(23);
    public static final VariantDispatcher LOANS_FLOW_SCREEN = new VariantDispatcher(24);
    public static final VariantDispatcher DEPOSITS_FLOW_SCREEN = new VariantDispatcher(25);
    public static final VariantDispatcher PASSWORD_RESET_SCREEN = new VariantDispatcher(26);
    public static final VariantDispatcher JETS_SCREEN = new VariantDispatcher(27);
    public static final VariantDispatcher CARD_LIMITS_SCREEN = new VariantDispatcher(28);
    public static final VariantDispatcher PROFILE_CHANGE_SCREEN = new VariantDispatcher(29);
    /**
     * Set at construction and never changed; it picks the branch in the methods that switch on it,
     * and no range check is made on it.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        // Kind 1 ignores the camera object and returns CameraHandle.DEFAULT, kind 2 returns the
        // statement's execute result, kind 3 reads a count, and every other kind falls through to
        // the blob join.
        if (i == 1) {
            androidx.camera.core.t_2 cameraObject = (androidx.camera.core.t_2) obj;
            return CameraHandle.DEFAULT;
        } else if (i == 2) {
            return ((SqliteStatement) obj).execute();
        } else if (i == 3) {
            Cursor cursor = (Cursor) obj;
            Encoding encoding = EventStore.DEFAULT_ENCODING;
            // Reads column 0 of the first row as a long; a cursor with no rows yields 0 rather
            // than null.
            Long valueOf = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0);
            return valueOf;
        } else {
            // Joins the blobs of all remaining rows into one array.
            Cursor cursor = (Cursor) obj;
            Encoding encoding = EventStore.DEFAULT_ENCODING;
            ArrayList arrayList = new ArrayList();
            int size = 0;
            // Two passes: the first collects each blob and sums the lengths so the result is
            // allocated once at its exact size; with blobs of 3 and 2 bytes, size becomes 5.
            while (cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(0);
                arrayList.add(blob);
                size += blob.length;
            }
            byte[] result = new byte[size];
            // Reused as the write offset: in that example the second blob is copied starting at
            // index 3. An empty cursor returns a zero-length array.
            size = 0;
            for (int index = 0; index < arrayList.size(); index++) {
                byte[] chunk = (byte[]) arrayList.get(index);
                System.arraycopy(chunk, 0, result, size, chunk.length);
                size += chunk.length;
            }
            return result;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Same for every kind: calls handle on the given SessionState.Listener, and any other
        // argument type fails the cast.
        SessionState.Listener listener = (SessionState.Listener) obj;
        listener.handle();
    }

    @Override
    public final BundleValue fromBundle(Bundle bundle) {
        int i = this.kind;
        // Kind 5 reads three ints, each defaulting to 0 when its key is missing, in the order they
        // are passed to the DeviceSpec constructor.
        if (i == 5) {
            int first = bundle.getInt(DeviceSpec.keyFor(0), 0);
            int second = bundle.getInt(DeviceSpec.keyFor(1), 0);
            int third = bundle.getInt(DeviceSpec.keyFor(2), 0);
            return new DeviceSpec(first, second, third);
        } else if (i == 8) {
            // Kind 8 rebuilds a Timeline.Period from five keyed values; a missing index or offset
            // defaults to 0, a missing flag to false, and a missing nested marker bundle to
            // MarkerState.NONE.
            int index = bundle.getInt(Timeline.Period.keyFor(0), 0);
            long duration = bundle.getLong(Timeline.Period.keyFor(1), -9223372036854775807L);
            long offset = bundle.getLong(Timeline.Period.keyFor(2), 0L);
            boolean flag = bundle.getBoolean(Timeline.Period.keyFor(3));
            Bundle bundle2 = bundle.getBundle(Timeline.Period.keyFor(4));
            MarkerState markers = bundle2 != null ? (MarkerState) MarkerState.CREATOR.fromBundle(bundle2) : MarkerState.NONE;
            Timeline.Period period = new Timeline.Period();
            // The first two arguments are set to null; only the values read above come from the
            // bundle.
            period.set(null, null, index, duration, offset, markers, flag);
            return period;
        } else if (i == 6) {
            // Kind 6: each of the four nested bundles is decoded by its own creator when present
            // and replaced by the matching default constant when absent; the string defaults to
            // empty.
            String string = bundle.getString(MediaEntry.keyFor(0), "");
            Objects.requireNonNull(string);
            Bundle bundle3 = bundle.getBundle(MediaEntry.keyFor(1));
            MediaEntry.PlaybackConfig playbackConfig = bundle3 == null ? MediaEntry.PlaybackConfig.DEFAULT : (MediaEntry.PlaybackConfig) MediaEntry.PlaybackConfig.CREATOR.fromBundle(bundle3);
            Bundle bundle4 = bundle.getBundle(MediaEntry.keyFor(2));
            Metadata metadata = bundle4 == null ? Metadata.EMPTY : (Metadata) Metadata.CREATOR.fromBundle(bundle4);
            Bundle bundle5 = bundle.getBundle(MediaEntry.keyFor(3));
            // The range is decoded by MediaEntry.RangeConfig.CREATOR and cast to MediaEntry.Range.
            MediaEntry.Range range = bundle5 == null ? MediaEntry.Range.UNSET : (MediaEntry.Range) MediaEntry.RangeConfig.CREATOR.fromBundle(bundle5);
            Bundle bundle6 = bundle.getBundle(MediaEntry.keyFor(4));
            MediaEntry.RequestInfo requestInfo;
            if (bundle6 == null) {
                requestInfo = MediaEntry.RequestInfo.EMPTY;
            } else {
                MediaEntry.RequestInfo empty = MediaEntry.RequestInfo.EMPTY;
                requestInfo = (MediaEntry.RequestInfo) RequestCreators.REQUEST_INFO.fromBundle(bundle6);
            }
            return new MediaEntry(string, range, playbackConfig, metadata, requestInfo);
        } else if (i != 7) {
            if (i != 11) {
                CueList empty = CueList.EMPTY;
                // Integer.toString(0, 36) is the key "0"; with no list stored there, the cue list
                // is built from s1_2.d instead.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.i0_2 cues;
                if (parcelableArrayList == null) {
                    int listState = com.google.common.collect.i0_2.b;
                    cues = s1_2.d;
                } else {
                    cues = BundleLists.fromBundleList(Cue.CREATOR, parcelableArrayList);
                }
                return new CueList(cues);
            } else {
                VariantDispatcher creator = TrackGroup.CREATOR;
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(Integer.toString(0, 36));
                com.google.common.collect.c0 formats;
                if (parcelableArrayList2 == null) {
                    int listState = com.google.common.collect.i0_2.b;
                    formats = s1_2.d;
                } else {
                    formats = BundleLists.fromBundleList(FormatInfo.CREATOR, parcelableArrayList2);
                }
                // The id comes from key "1" and defaults to an empty string, while the formats
                // read from key "0" are copied into a FormatInfo array.
                String string2 = bundle.getString(Integer.toString(1, 36), "");
                return new TrackGroup(string2, (FormatInfo[]) formats.toArray(new FormatInfo[0]));
            }
        } else {
            // Kind 7 reads integer ids under key "0"; a missing list gives
            // PlayerState.Commands.EMPTY.
            PlayerState.Commands empty = PlayerState.Commands.EMPTY;
            ArrayList integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
            if (integerArrayList == null) {
                return PlayerState.Commands.EMPTY;
            }
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            // Every listed id is marked true, so [3, 5] yields a set with 3 and 5 on; ids not in
            // the list are simply absent.
            for (int index = 0; index < integerArrayList.size(); index++) {
                sparseBooleanArray.append(((Integer) integerArrayList.get(index)).intValue(), true);
            }
            return new PlayerState.Commands(new FlagSet(sparseBooleanArray));
        }
    }

    @Override
    public final boolean isEnabled(Toggles.Item item) {
        // Returns the item's own enabled field, whatever the kind.
        return item.enabled;
    }

    @Override
    public final String getInstallerName(Object obj) {
        Context context = (Context) obj;
        // Asks the PackageManager which installer installed this app's own package; a null answer
        // becomes an empty string, and any other name is passed through FirebaseCommonRegistrar.b.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }

    @Override
    public final Object getStatus(Task task) {
        // Every call returns the boxed Integer -1, whatever the task.
        Object state = ConfigState.DEFAULT;
        return -1;
    }

    @Override
    public final Task createTask(Object obj) {
        // The cast throws ClassCastException for any other argument type, and the result is
        // TaskResults.completed(null) in every case.
        com.google.firebase.remoteconfig.internal.a_2.a_3 value = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        return TaskResults.completed(null);
    }

    @Override
    public final Object parseJson(JsonReader jsonReader) throws IOException {
        int i = this.kind;
        // Kind 17 delegates to ReportJsonParser.parseEntry; every other kind reads one JSON object
        // into an ImageInfo.Builder.
        if (i != 17) {
            JsonEncoder encoder = ReportJsonParser.JSON_ENCODER;
            ImageInfo.Builder builder = new ImageInfo.Builder();
            jsonReader.beginObject();
            // Keys may arrive in any order; unknown keys are skipped with skipValue, so extra
            // fields do not break parsing, and fields never seen are left unset on the builder.
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                Objects.requireNonNull(nextName);
                switch (nextName) {
                    case "name": {
                        String nextString = jsonReader.nextString();
                        Objects.requireNonNull(nextString, "Null name");
                        builder.name = nextString;
                        break;
                    }
                    case "size":
                        builder.size = jsonReader.nextLong();
                        break;
                    case "uuid":
                        // The uuid arrives Base64-encoded; the decoded bytes are turned into a
                        // String using TextEncoding.CHARSET.
                        builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), TextEncoding.CHARSET);
                        break;
                    case "baseAddress":
                        builder.baseAddress = jsonReader.nextLong();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // endObject comes before build so the reader is left past the closing brace for the
            // caller.
            return builder.build();
        } else {
            return ReportJsonParser.parseEntry(jsonReader);
        }
    }

    @Override
    public final Object create(Object obj) {
        androidx.fragment.app.v_2 host = (androidx.fragment.app.v_2) obj;
        // Kinds 21 and 23 to 28 each map to one fragment; any other kind, including 22 and 29,
        // returns ProfileChangeFragment.
        switch (this.kind) {
            case 21:
                return new PasswordChangeFragment();
            case 23:
                return new HistoryTabFragment();
            case 24:
                return new LoansFlowFragment();
            case 26:
                return new PasswordResetFragment();
            case 25:
                return new DepositsFlowFragment();
            case 27:
                return new JetsFragment();
            case 28:
                return new CardLimitsSettingsFragment();
            default:
                return new ProfileChangeFragment();
        }
    }

    public VariantDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void j(TabLayout.g_2 tab, int position) {
        TabsScreen.Companion companion = TabsScreen.Companion;
        // Makes the tab's h member non-clickable; the position argument is not used.
        tab.h.setClickable(false);
    }

    // Accepts the frame ids "COMM" and "MLLT", or their three-letter forms when version is 2.
    @Override
    public final boolean matchesSignature(int version, int id0, int id1, int id2, int id3) {
        VariantDispatcher frameFilter = TagDecoder.FRAME_FILTER;
        // With version 2 the fourth id is not compared, so only the first three must match; for
        // any other version all four must match, for example version 3 needs id3 equal to 77 after
        // 67, 79, 77.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
    }
}
