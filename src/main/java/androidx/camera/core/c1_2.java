/*
 * Bundles several unrelated callback interfaces into one class that holds an int kind and two
 * untyped slots. Each interface method casts b and c to the types it needs, so an instance only
 * works through the interface its two objects were built for. create turns a track group into
 * per-format candidates under a pixel cap. onRefresh restarts the home feature. attachCompleter
 * publishes a future completer. onComplete picks an in-app update path from a config string.
 * invoke dispatches a listener event chosen by the kind.
 */
package androidx.camera.core;

import android.app.Activity;
import android.graphics.Point;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.PlaybackListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.landedor.home.databinding.FragmentHomeBinding;
import app.home.HomeFeature;
import app.home.HomeFragment;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.ListenerSet;
import selection.Selector;
import com.google.android.exoplayer2.source.TrackGroup;
import app.core.RemoteConfigHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class c1_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, Selector.Splits.SplitCreator, OnCompleteListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by invoke, where 1 calls onDisabled and any other value calls onEnabled.
     */
    public final int a;
    /**
     * Its type depends on the method called: split config, home fragment, completer reference or
     * config holder.
     */
    public final Object b;
    public final Object c;

    @Override
    public final List create(int rendererIndex, TrackGroup group, int[] supports) {
        // b and c must be the split config and the per-renderer mixed-support array, or these
        // casts throw ClassCastException.
        Selector.SplitConfig splitConfig = (Selector.SplitConfig) this.b;
        int[] mixedSupports = (int[]) this.c;
        Ordering<Integer> allowedSizes = Selector.allowedSizes;
        int mixedSupport = mixedSupports[rendererIndex];
        int viewportWidth = splitConfig.viewportWidth;
        int viewportHeight = splitConfig.viewportHeight;
        boolean viewportRotatable = splitConfig.viewportRotatable;
        int maxPixels;
        // Smallest pixel count among formats that fill at least 98% of the viewport.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            // Seeded with MAX_VALUE so the first qualifying format sets the cap. If no format
            // qualifies, it stays MAX_VALUE and no cap applies.
            maxPixels = Integer.MAX_VALUE;
            for (int formatIndex = 0; formatIndex < group.length; formatIndex++) {
                Format format = group.getFormat(formatIndex);
                int width = format.width;
                // Formats with unknown or non-positive sizes cannot set the cap and are skipped
                // here.
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int targetHeight;
                        int targetWidth;
                        // When rotation is allowed and the format and viewport differ in
                        // orientation (one landscape, one portrait), the viewport sides are
                        // swapped so both are compared in the format's orientation.
                        if (viewportRotatable && (width > height) != (viewportWidth > viewportHeight)) {
                            targetHeight = viewportWidth;
                            targetWidth = viewportHeight;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division. scaledWidth
                        // >= scaledHeight means the format is at least as wide, relative to its
                        // height, as the target.
                        int scaledWidth = width * targetHeight;
                        int scaledHeight = height * targetWidth;
                        Point point;
                        // For a wider format, the target width is kept and the height is rounded
                        // up. For example, 1920x1080 in a 1000x1000 target gives 1920000 >=
                        // 1080000, so point = (1000, ceil(1080000/1920) = 563).
                        if (scaledWidth >= scaledHeight) {
                            int sdkInt = Util.SDK_INT;
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            point = new Point(targetWidth, fittedHeight);
                        } else {
                            int sdkInt = Util.SDK_INT;
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            point = new Point(fittedWidth, targetHeight);
                        }
                        int formatWidth = format.width;
                        int formatHeight = format.height;
                        int pixels = formatWidth * formatHeight;
                        // A format qualifies when both sides reach 98% of the fitted size,
                        // truncated. For point (1000, 563) that needs width >= 980 and height >=
                        // 551. The smallest qualifying pixel count becomes the cap.
                        if (formatWidth >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        // Grows like a list builder: it starts at 4 and, when full, expands to about 1.5x plus
        // one, so 4 becomes 7 and then 11.
        Object[] candidates = new Object[4];
        int formatIndex = 0;
        int count = 0;
        while (formatIndex < group.length) {
            Format format = group.getFormat(formatIndex);
            int width = format.width;
            int height;
            int pixels;
            // An unknown (-1) width or height gives pixels = -1, which fails the cap check unless
            // the cap is MAX_VALUE.
            if (width != -1 && (height = format.height) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            int support = supports[formatIndex];
            // One candidate per format, in group order. Each carries the format's own support
            // value, the renderer's mixed support and the within-limit flag.
            Selector.Candidate candidate = new Selector.Candidate(rendererIndex, group, formatIndex, splitConfig, support, mixedSupport, withinLimit);
            int nextCount = count + 1;
            if (candidates.length < nextCount) {
                candidates = Arrays.copyOf(candidates, Math.max(candidates.length + (candidates.length >> 1) + 1, nextCount));
            }
            candidates[count] = candidate;
            formatIndex++;
            count = nextCount;
        }
        // The array is trimmed to count entries and copied into an immutable list. An empty group
        // gives an empty list.
        return ImmutableList.copyOf(Arrays.copyOf(candidates, count));
    }

    @Override
    public final void onRefresh() {
        // Here b is the home fragment and c is its view binding.
        HomeFragment homeFragment = (HomeFragment) this.b;
        FragmentHomeBinding fragmentHomeRefreshBinding = (FragmentHomeBinding) this.c;
        // Sends Start to the store and clears the refresh spinner right away, without waiting for
        // the start to finish.
        homeFragment.getStore().accept(HomeFeature.Action.Start.INSTANCE);
        fragmentHomeRefreshBinding.srlAllBlocks.setRefreshing(false);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Stores the completer in the shared reference so whoever holds it can complete the future
        // later. The returned string is only a debug label built from c.
        final AtomicReference completerRef = (AtomicReference) this.b;
        String str = (String) this.c;
        completerRef.set(completer);
        return str + "-cancellation";
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfigHolder remoteConfigHolder = (RemoteConfigHolder) this.b;
        Activity activity = (Activity) this.c;
        // A failed config task does nothing. For "flexible" and "immediate", update info is
        // requested and a different success callback is registered on the main thread. Any other
        // value does nothing.
        if (task.isSuccessful()) {
            String string = remoteConfigHolder.lazyDefaults.getValue().getString("in_app_update_type");
            if (Intrinsics.areEqual(string, "flexible")) {
                Task updateTask = remoteConfigHolder.provider.getAppUpdateInfo();
                i0_2 flexibleCallback = new i0_2(remoteConfigHolder, activity, 12);
                updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, flexibleCallback);
            } else if (Intrinsics.areEqual(string, "immediate")) {
                Task updateTask = remoteConfigHolder.provider.getAppUpdateInfo();
                d1_2 immediateCallback = new d1_2(remoteConfigHolder, activity, 8);
                updateTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, immediateCallback);
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 1:
                ((PlaybackListener) obj).onDisabled();
                return;
            default:
                ((PlaybackListener) obj).onEnabled();
                return;
        }
    }

    /**
     * Argument order differs from field order: obj goes to b, obj2 goes to c, and kind goes to a.
     */
    public c1_2(Object obj, Object obj2, int kind) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
    }
}
