/*
 * Puts several unrelated roles into one class: `kind` and an untyped `delegate` decide which
 * interface methods make sense for an instance. Each method casts `delegate` to the type its role
 * needs. That is an `ArrayPool` for stream encoding, a list of keyframes for the animation
 * methods, a content loader or `Context` for `load`, an event logger for `logEvent`, and a
 * response handler for `report`. The int-only constructor builds a fresh `HashSet` delegate, and
 * `UserAgent` locks on that set and reads it as its registry of extra library versions. Calling a
 * method that does not match the delegate's type fails with `ClassCastException`.
 */
package app.versioning;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import animation.DynamicKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.StaticKeyframeAnimation;

import barcode.BarcodeFormat;
import barcode.BarcodeWriter;

import app.util.collections.ArrayMap;

import configstore.ConfigFlags;
import configstore.ConfigSupplier;
import configstore.ContentConfigLoader;
import configstore.ContextConfigReader;
import app.viewer.ValueSupplier;

import encoding.EncodeOptions;
import encoding.Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import keyframe.Keyframe;

import linear.LinearWriter;

import markers.ConstructorMarker;

import matrix.BitMatrix;

import measurement.ErrorEventSink;
import measurement.EventLogger;
import measurement.MeasurementState;
import measurement.ResponseCallback;
import measurement.ResponseHandler;

import model.AnimatedValue;

import pool.ArrayPool;

public final class CompositeHandler implements AnimatedValue, Encoder, ValueSupplier, ConfigSupplier, ResponseCallback, ErrorEventSink, BarcodeWriter {
    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads without
     * extra locking.
     */
    public static volatile CompositeHandler instance;
    public final int kind;
    /**
     * Its runtime type depends on how the instance was constructed and which methods will be
     * called on it.
     */
    public Object delegate;

    /**
     * Leaves `delegate` null; the marker parameter only tells this overload apart from the others.
     */
    public CompositeHandler(int i, ConstructorMarker marker) {
        this.kind = i;
    }

    public CompositeHandler(int i) {
        this.kind = i;
        // Kind 10 gets a `LinearWriter`, and every other kind gets an empty `HashSet`, the set
        // that `UserAgent` synchronizes on.
        if (i != 10) {
            this.delegate = new HashSet();
            return;
        }
        this.delegate = new LinearWriter();
    }

    public CompositeHandler(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final BitMatrix encode(String str, BarcodeFormat format, int i, int i2) {
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(BarcodeFormat.QR_CODE)));
    }

    @Override
    public final boolean encodeStream(Object object, File file, EncodeOptions options) {
        // Borrows a 64 KiB buffer from the pool; the `finally` block returns it even when the copy
        // fails.
        byte[] buffer = ((ArrayPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Copies until `read` returns -1, writing only the bytes each read filled, so a short
            // final read never writes stale buffer data.
            while (true) {
                int read = ((InputStream) object).read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closing inside the `try` means a failed flush on close still reports false; the
            // second close in `finally` only covers the exception path, and its error is dropped.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is `Log.DEBUG`, so failures are logged only when debug logging is enabled
            // for this tag, and the method returns false either way.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            ((ArrayPool) this.delegate).put(buffer);
        }
        return success;
    }

    @Override
    public final List getList() {
        return (List) this.delegate;
    }

    @Override
    public final KeyframeAnimation getLoader() {
        // Picks the animation type from the first keyframe alone, so an empty list throws
        // `IndexOutOfBoundsException` here.
        if (!((Keyframe) ((List) this.delegate).get(0)).isStatic()) {
            return new DynamicKeyframeAnimation((List) this.delegate);
        }
        return new StaticKeyframeAnimation((List) this.delegate);
    }

    @Override
    public final boolean isStatic() {
        // Static only when there is exactly one keyframe and that keyframe is itself static; two
        // static keyframes still count as animated.
        return ((List) this.delegate).size() == 1 && ((Keyframe) ((List) this.delegate).get(0)).isStatic();
    }

    @Override
    public final Object load() {
        // Kind 3 reads key/value rows from a content provider, and every other kind reads the
        // values from a `Context`.
        switch (this.kind) {
            case 3: {
                ContentConfigLoader loader = (ContentConfigLoader) this.delegate;
                Cursor query = loader.resolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);
                // A null cursor yields an empty immutable map rather than an error.
                if (query == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = query.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Small results use the compact `ArrayMap`; larger ones use a `HashMap` with
                    // load factor 1.0, so 300 rows get capacity 512 and fit without rehashing.
                    Map arrayMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value; if a key appears twice, the
                        // later row wins.
                        arrayMap.put(query.getString(0), query.getString(1));
                    }
                    return arrayMap;
                } finally {
                    query.close();
                }
            }
            default: {
                Context context = (Context) this.delegate;
                Object cache = ConfigFlags.cache;
                return ContextConfigReader.read(context);
            }
        }
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        // A null or empty name records the bundle through the delegate as an `"_err"` event with
        // origin `"auto"`.
        if (!TextUtils.isEmpty(str)) {
            Objects.requireNonNull((EventLogger) this.delegate);
            MeasurementState.check();
            throw null;
        }
        ((EventLogger) this.delegate).log("auto", "_err", bundle);
    }

    /**
     * Passes all arguments unchanged to the delegate response handler.
     */
    @Override
    public final void report(String str, int i, Throwable error, byte[] bytes, Map map) {
        ((ResponseHandler) this.delegate).handleResponse(str, i, error, bytes, map);
    }
}
