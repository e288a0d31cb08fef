/*
 * Plays one story as a series of image or video items, keeping a segmented progress bar and an
 * ExoPlayer that reads through a disk cache in step. The first onResume picks the starting item
 * and calls playCurrentItem, which marks that item viewed in the store, restarts its progress
 * segment and loads it through Glide or the player. The page moves to the next item when a segment
 * completes, through PageProgressListener, or when the player reaches STATE_ENDED. After the last
 * item it tells the StoryListener the story has finished. The player callbacks, playCurrentItem
 * and resumeProgress all share currentItemIndex and progressStarted.
 */
package app.stories.page

import android.content.Context
import android.content.res.ColorStateList
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics.StoriesEventTracker
import app.base.ElmFragment
import app.fragment.click.ActionClickListener
import di.ServiceRegistry as ComponentStore
import di.ServiceProvider as DependenciesProvider
import recycler.getOrNull as findDependency
import app.stories.StoriesDependencies
import app.stories.progress.SegmentStarter
import app.ui.MemoizedFunction as LazyFragmentProperty
import app.ui.ViewUtils.applyStatusBarStyle
import app.ui.ViewUtils.clearLightStatusBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.landedor.entity.stories.Story
import com.landedor.entity.stories.StoryItem
import com.landedor.entity.stories.StoryItemType
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.stories.databinding.FragmentStoryBinding
import app.listeners.FocusTouchListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import landedor.com.R

class StoryPageFragment : ElmFragment<StoryPageFeature.State, StoryPageFeature.Event, String>(R.layout.fragment_story) {

    @Inject
    override lateinit var store: StoryPageFeature

    @Inject
    lateinit var cache: SimpleCache

    @Inject
    lateinit var eventTracker: StoriesEventTracker

    /**
     * A non-null argument of another type throws ClassCastException. A missing argument also
     * fails, at the cast to the non-null Story.
     */
    val story: Story by LazyFragmentProperty { fragment ->
        val value = fragment.arguments?.get("arg_story")
        if (value != null && value !is Story) {
            throw ClassCastException("Property arg_story has different class type")
        }
        value as Story
    }

    val viewBinding: FragmentStoryBinding by FragmentViewBindingDelegate(this, FragmentStoryBinding::bind)

    /**
     * This is -1 until the first onResume picks an item. While it is -1, advanceToNextItem does
     * nothing and currentItem is null.
     */
    @JvmField
    var currentItemIndex = -1

    // Walks up the parent fragments, then falls back to the activity
    val listener: StoryListener by LazyFragmentProperty { fragment ->
        var parent = fragment.parentFragment
        // A null parent leaves the loop on the first pass, so a fragment with no parent falls
        // straight through to the activity check.
        while (parent !is StoryListener) {
            parent = parent?.parentFragment
            if (parent?.parentFragment == null)
                break
        }
        if (parent is StoryListener) {
            parent
        } else {
            val activity = fragment.activity
            if (activity !is StoryListener) {
                throw IllegalStateException("Can't find suitable ${StoryListener::class.java.simpleName} for $fragment")
            }
            activity
        }
    }

    private val primaryColor by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * The network source is wrapped in DefaultDataSourceFactory, which sends http(s) URIs to this
     * factory and handles local URIs itself.
     */
    private val cacheHolder = DefaultHttpDataSource.Factory()

    private val cacheDataSourceFactory by lazy { DefaultDataSourceFactory(requireContext(), cacheHolder) }

    /**
     * Reads go to the injected SimpleCache first and to the upstream factory on a miss.
     * FLAG_IGNORE_CACHE_ON_ERROR skips the cache after a cache error. This reads the cache field,
     * so it must not run before inject().
     */
    private val mediaSourceBuilder by lazy {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(cacheDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    private val audioManager by lazy {
        requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * The player is created on first access. It is muted only if the ringer is silent at that
     * moment; later volume changes come through onDeviceVolumeChanged.
     */
    val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(DefaultMediaSourceFactory(mediaSourceBuilder, DefaultExtractorsFactory()))
            .build()
            .apply {
                if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                    volume = 0f
                }
                addListener(playerListener)
            }
    }

    /**
     * playCurrentItem and the buffering state set this to true. resumeProgress restarts progress
     * and playback only while it is false.
     */
    @JvmField
    var progressStarted = false

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Every state other than buffering clears the flag, including READY, ENDED and IDLE.
            progressStarted = playbackState == Player.STATE_BUFFERING

            // Only video items drive the spinner from player state.
            if (currentItem?.type == StoryItemType.VIDEO) {
                viewBinding.pbLoading.isVisible = playbackState == Player.STATE_BUFFERING
            }

            viewBinding.storyProgress.run {
                // The progress bar runs only while the player is ready and the fragment is
                // resumed; it pauses in every other state.
                if (playbackState == Player.STATE_READY && isResumed)
                    resume()
                else
                    pause()
            }

            when (playbackState) {
                Player.STATE_READY -> if (isResumed) player.playWhenReady = true
                // Video items can therefore advance either from the player ending or from their
                // progress segment completing.
                Player.STATE_ENDED -> advanceToNextItem()
            }
        }

        // The device reports a volume index (0 up to the stream's maximum); the player takes 0..1.
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            // Example: a volume index of 7 with a maximum of 15 gives 7 / 15 ≈ 0.47. The
            // coerceAtLeast(1) prevents division by zero when the stream reports a maximum of 0.
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
            player.volume = if (muted) 0f else volume.toFloat() / maxVolume
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // The error view this shows has a click listener that retries through playCurrentItem.
            resetToPlaceholder()
        }
    }

    /**
     * This is null while the index is -1 or past the end of items.
     */
    val currentItem: StoryItem?
        get() = story.items.getOrNull(currentItemIndex)

    override fun inject() {
        // The factory builds the page component from the first StoriesDependencies found and this
        // page's story. It is passed to ComponentStore.getOrCreate together with componentKey().
        scopeFactory = {
            val story = story
            var parent = parentFragment
            while (parent != null && parent !is DependenciesProvider) {
                parent = parent.parentFragment
            }
            // Dependencies come from the nearest parent fragment, then the activity, then the application
            val dependencies = (parent as? DependenciesProvider)?.dependencies
                ?.let { findDependency(it, StoriesDependencies::class.java) }
                ?: (activity as? DependenciesProvider)?.dependencies
                    ?.let { findDependency(it, StoriesDependencies::class.java) }
                ?: (activity?.application as? DependenciesProvider)?.dependencies
                    ?.let { findDependency(it, StoriesDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${DependenciesProvider::class.java.simpleName} for ${this@StoryPageFragment}"
                )
            StoryPageComponentImpl(dependencies as StoriesDependencies, story)
        }

        (ComponentStore.getOrCreate(componentKey(), scopeFactory) as StoryPageComponent).inject(this)
    }

    override fun handleEffect(effect: String) {
        showSnackbar(effect)
    }

    override fun render(state: StoryPageFeature.State) {
        // A new renderer is built for every state and applied to the current binding.
        StoryStateRenderer(viewBinding, this)(state)
    }

    fun advanceToNextItem() {
        // Before the first onResume has chosen an item there is nothing to advance from.
        if (currentItemIndex == -1)
            return

        // With 5 items, index 4 is the last one, so the listener is notified and the index stays
        // at 4.
        if (currentItemIndex == story.items.size - 1) {
            listener.onStoryFinished()
            return
        }

        currentItemIndex++
        playCurrentItem()
    }

    private fun resetToPlaceholder() = with(viewBinding) {
        pbLoading.isVisible = false
        stateError.isVisible = true
    }

    fun resumeProgress() {
        // If the flag is still true, progress has already been started and is not started again.
        if (progressStarted.not()) {
            viewBinding.storyProgress.resume()
            player.playWhenReady = true
        }
    }

    fun updateStatusBar() {
        activity?.apply {
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.jetBlack)
            clearLightStatusBar()
        }
    }

    fun playCurrentItem() {
        // When the fragment is not visible nothing loads, and currentItemIndex keeps the value it
        // already had.
        if (isVisible.not())
            return

        with(viewBinding) {
            currentItem?.apply {
                store.accept(StoryPageFeature.Event.SetStoryItemViewed(id))
            }

            // The image view is cleared to black and shown only for image items, so video items
            // are left to the player view.
            ivStory.setImageResource(R.color.constFullBlack)
            ivStory.isVisible = currentItem?.type == StoryItemType.IMAGE
            pbLoading.isVisible = true
            stateError.isVisible = false

            // time is in seconds. For example, 5 gives 5000 ms, while null or 0 gives the 15000 ms
            // default.
            val duration = currentItem?.time?.takeIf { it != 0L }?.let { it * 1000 } ?: 15000L
            with(storyProgress) {
                // Listeners are removed before cancel, so cancelling the old segment's animator
                // notifies none of them.
                animator?.removeAllListeners()
                animator?.cancel()
                animator = null
                // Posting the starter defers the segment start for this index and duration to the
                // view's message queue.
                post(SegmentStarter(this, currentItemIndex, duration))
            }

            progressStarted = true
            // The player is stopped so a previous video cannot keep playing under an image item.
            player.stop()

            currentItem?.run {
                when (type) {
                    StoryItemType.IMAGE -> {
                        val binding = viewBinding
                        Glide.with(binding.ivStory)
                            .load(targetUrl)
                            .placeholder(R.color.constFullBlack)
                            .error(R.color.constFullBlack)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .listener(StoryImageListener(this@StoryPageFragment, targetUrl, binding))
                            .into(binding.ivStory)
                    }
                    StoryItemType.VIDEO -> {
                        viewBinding.playerViewStory.player = player
                        val uri = Uri.parse(targetUrl)
                        // The MediaItem is built on IO, but setMediaItem and prepare run back on
                        // Main, the thread the player was built on. Using targetUrl as the custom
                        // cache key keys cached data by the URL string.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val mediaItem = MediaItem.Builder()
                                .setUri(uri)
                                .setCustomCacheKey(targetUrl)
                                .build()
                            withContext(Dispatchers.Main) {
                                player.setMediaItem(mediaItem)
                                player.prepare()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        updateStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.storyProgress.apply {
            // The bar gets one segment per story item.
            setSegments(story.items.size)
            setListener(PageProgressListener(this@StoryPageFragment))
        }

        with(viewBinding) {
            stateError.setOnClickListener { playCurrentItem() }
            btnLike.setOnClickListener { store.accept(StoryPageFeature.Event.Like) }
            btnDislike.setOnClickListener { store.accept(StoryPageFeature.Event.Unlike) }
            btnShare.setOnClickListener(ActionClickListener(this@StoryPageFragment, 27))
        }

        val binding = viewBinding
        // A short tap steps to the next (right side) or previous item; a hold pauses until released.
        binding.root.setOnTouchListener(FocusTouchListener(this, binding, 1))
    }

    override fun onResume() {
        super.onResume()
        if (currentItemIndex == -1) {
            // A negative playItemIndex is raised to 0, so -1 starts at the first item.
            currentItemIndex = story.playItemIndex().coerceAtLeast(0)
            playCurrentItem()
        } else {
            // Later resumes continue the current item instead of restarting it.
            resumeProgress()
        }

        updateStatusBar()
    }

    override fun onStop() {
        activity?.apply {
            // The dark status bar set in onAttach and onResume is swapped for the card colour when
            // the page stops.
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.card)
            applyStatusBarStyle()
        }

        super.onStop()
    }

    override fun onPause() {
        // The progress bar and playback are paused together, so neither keeps running while the
        // page is not resumed.
        viewBinding.storyProgress.pause()
        player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released only when the fragment itself is destroyed, not when its view is.
        player.release()
        super.onDestroy()
    }

    /**
     * This is implemented by the nearest parent fragment or by the activity, as found by the
     * listener property. onStoryFinished is called after the last item.
     */
    interface StoryListener {
        fun onStoryStarted()
        fun onStoryFinished()
    }

    companion object
}
