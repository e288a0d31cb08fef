/*
 * Shows a frameless full-screen dialog that pages through a list of stories, one StoryPageFragment
 * per page, starting at a given position. The story list and start index are read from the
 * fragment arguments through MemoizedFunction delegates, and the adapter hands each page its own
 * story. An ItemTouchHelper on the pager's inner RecyclerView makes a downward swipe dismiss the
 * dialog, shrinking the page while it is touched and resuming the visible page's progress when
 * released. Pages report back through StoryListener: onStoryStarted steps back one page, and
 * onStoryFinished steps forward or, on the last story, slides the dialog down and dismisses it.
 */
package ui.stories

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.LayoutDialogFragment
import app.deposits.pager.RotatePageTransformer
import app.stories.page.StoryPageFragment
import app.ui.MemoizedFunction
import com.landedor.entity.stories.Story
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.StoriesBinding
import landedor.com.R

class StoriesFragment : LayoutDialogFragment(R.layout.fragment_stories), StoryPageFragment.StoryListener {

    /**
     * A missing key gives null, which passes this check but then fails the cast to the non-null
     * List<Story>; the element type is not checked.
     */
    private val stories: List<Story> by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(KEY_STORIES)
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property $KEY_STORIES has different class type")
        }
        value as List<Story>
    }
    /**
     * Follows the same rule as stories: a non-Int value throws ClassCastException, and a missing
     * one fails the non-null cast.
     */
    private val startPosition: Int by MemoizedFunction { fragment: Fragment ->
        val value = fragment.arguments?.get(KEY_POSITION)
        if (value != null && value !is Int) {
            throw ClassCastException("Property $KEY_POSITION has different class type")
        }
        value as Int
    }
    private val viewBinding by FragmentViewBindingDelegate(this, StoriesBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate so the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.pager.adapter = StoriesAdapter()
        // Keeps up to two pages on each side alive, so neighbouring StoryPageFragments already
        // exist when the user pages.
        viewBinding.pager.offscreenPageLimit = 2
        // The adapter is set on the line above, so this jump to the start story without smooth
        // scrolling has pages to land on.
        viewBinding.pager.setCurrentItem(startPosition, false)
        viewBinding.pager.setPageTransformer(RotatePageTransformer())
        // ViewPager2's first child is its internal RecyclerView, so the swipe helper attaches
        // there to see the page view holders.
        val recyclerView = viewBinding.pager[0] as RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * This is a property initializer, so it runs at construction, before onViewCreated uses it,
     * even though it appears later in the class.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Only swiping down is allowed, no dragging
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Sets no drag directions and only DOWN as the swipe direction, so horizontal paging
            // stays with ViewPager2.
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.DOWN)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returning false means nothing is reordered; with no drag flags set, no move is
            // started.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Dismiss the fragment
            dismiss()
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // When the gesture ends, the first resumed page fragment continues its progress. When
            // a swipe starts, the page content shrinks to 90% over 200 ms on a rounded gray
            // background. A view without cl_scale_content is left unchanged.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                childFragmentManager.fragments.filterIsInstance(StoryPageFragment::class.java)
                    .find { it.isResumed }
                    ?.resumeProgress()
            } else {
                (viewHolder?.itemView as? FrameLayout)
                    ?.findViewById<ConstraintLayout>(R.id.cl_scale_content)
                    ?.run {
                        setBackgroundResource(R.drawable.bg_rounded_16dp_gray2)
                        animate()
                            .setDuration(200)
                            .scaleX(0.90f)
                            .scaleY(0.90f)
                            .start()
                    }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // Once the finger lifts, for example when a swipe springs back, the content scales
            // back to full size and only then drops its background, undoing the shrink from
            // onSelectedChanged.
            if (!isCurrentlyActive) {
                (viewHolder.itemView as? FrameLayout)
                    ?.findViewById<ConstraintLayout>(R.id.cl_scale_content)
                    ?.run {
                        animate()
                            .setDuration(200)
                            .scaleX(1f)
                            .scaleY(1f)
                            .withEndAction {
                                setBackgroundResource(android.R.color.transparent)
                            }
                            .start()
                    }
            }
        }
    })

    /**
     * A page calls this to move back one story; at index 0, dec gives -1, which ViewPager2 clamps
     * to 0.
     */
    override fun onStoryStarted() {
        viewBinding.pager.apply {
            currentItem = currentItem.dec()
        }
    }

    override fun onStoryFinished() {
        viewBinding.pager.apply {
            // On the last story, for example index 4 of 5 stories, the whole dialog slides down by
            // its own height over 200 ms; otherwise the pager advances one page.
            if (currentItem == stories.size.dec()) {
                val animator = ObjectAnimator.ofFloat(
                    viewBinding.root, "translationY",
                    viewBinding.root.translationY, viewBinding.root.height.toFloat()
                )
                animator.duration = 200
                animator.interpolator = AccelerateInterpolator()
                // dismiss runs only at the end of the animation, so the slide is visible.
                animator.addListener(AnimationEndListener {
                    dismiss()
                })
                animator.start()
            } else {
                currentItem = currentItem.inc()
            }
        }
    }

    private inner class StoriesAdapter : FragmentStateAdapter(this@StoriesFragment) {
        override fun createFragment(position: Int): Fragment {
            return StoryPageFragment().apply {
                // FragmentStateAdapter calls this on demand per position, and each page receives
                // only its own Story under KEY_STORY.
                arguments = bundleOf(KEY_STORY to stories[position])
            }
        }

        override fun getItemCount(): Int {
            return stories.size
        }
    }

    /**
     * These keys are shared by the argument delegates above and the page arguments built in the
     * adapter.
     */
    companion object {
        private const val KEY_STORIES = "arg_stories"
        private const val KEY_POSITION = "arg_position"
        private const val KEY_STORY = "arg_story"
    }
}
