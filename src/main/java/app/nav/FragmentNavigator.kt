package app.nav

import android.content.ActivityNotFoundException
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import navigation.Back
import navigation.Command
import navigation.Finish
import navigation.Forward
import navigation.Key
import navigation.Navigate
import navigation.Navigator
import landedor.com.R

// Translates navigation Commands into Fragment transactions on a single container view.
// Routing rules:
//  - ActivityTarget → startActivity with its Intent; Navigate also finishes the hosting activity.
//  - Destination → replace/add the Fragment into the container, optionally pushing it onto the back stack.
// The navigator also mirrors the back-stack entry names so Back(key) can map a key's tag
// to the back-stack entry to pop to.
open class FragmentNavigator(
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager = activity.supportFragmentManager,
    val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : Navigator {
    val containerId: Int = R.id.container // The one container view that every Destination Fragment is attached into.

    /**
     * Back-stack entry names, oldest at index 0. Rebuilt at the start of every navigate call and
     * updated with each push and pop made here.
     */
    private val backStackNames = ArrayList<String?>()

    override fun navigate(vararg commands: Command) {
        // Execute pending transactions so the back stack reflects the current state before copying it.
        fragmentManager.executePendingTransactions()

        // Rebuilt from the FragmentManager each time, so entries popped outside this navigator
        // don't linger in the mirror.
        backStackNames.clear()

        val count: Int = fragmentManager.backStackEntryCount
        for (i in 0 until count) {
            backStackNames.add(fragmentManager.getBackStackEntryAt(i).name)
        }

        // Commands run in order against the same mirror, so a later command sees the stack changes
        // made by earlier ones.
        for (command in commands) {
            try {
                executeCommand(command)
            } catch (e: RuntimeException) {
                onCommandError(e)
            }
        }
    }

    fun executeCommand(command: Command) {
        if (command is Forward) {
            executeForward(command)
        } else if (command is Navigate) {
            val destination = command.key
            if (destination is ActivityTarget) {
                try {
                    activity.startActivity(destination.createIntent(), destination.getActivityOptions())
                } catch (e: ActivityNotFoundException) {
                    // No activity can handle the intent; ignored.
                }
                // The hosting activity finishes even when no activity handled the intent.
                activity.finish()
            } else if (destination is Destination) {
                // Navigate swaps the top entry: pop it, then push the new destination, keeping the
                // depth. On an empty stack the Fragment is shown without a back-stack entry, so a
                // later Finish closes the activity.
                if (!backStackNames.isEmpty()) {
                    fragmentManager.popBackStackImmediate()
                    backStackNames.removeAt(backStackNames.lastIndex)
                    showFragment(destination, true)
                } else {
                    showFragment(destination, false)
                }
            }
        } else if (command is Back) {
            val backTarget = command.key
            if (backTarget != null) {
                var destinationEntryIndex: Int = -1
                // Searches from the oldest entry and stops at the first name match.
                for ((i, name) in backStackNames.withIndex()) {
                    if (name == backTarget.getClassName()) {
                        destinationEntryIndex = i
                        break
                    }
                }
                if (destinationEntryIndex != -1) {
                    // Clearing the sub-list removes the popped entries from the mirror as well.
                    val subListOfEntriesToBePopped =
                        backStackNames.subList(destinationEntryIndex + 1, backStackNames.size)

                    val firstTarget = backStackNames[destinationEntryIndex].toString()

                    // popBackStack is asynchronous, so the mirror is trimmed by hand instead of
                    // being re-read from the FragmentManager.
                    fragmentManager.popBackStack(firstTarget, 0)

                    subListOfEntriesToBePopped.clear()
                } else { // Destination not in the back stack
                    handleUnknownTarget(backTarget)
                }
            } else {
                // Back with no key returns to the root by popping every back-stack entry.
                resetStack()
            }
        } else if (command is Finish) {
            // Finish pops one entry immediately; only with an empty stack does it close the
            // activity.
            if (!backStackNames.isEmpty()) {
                fragmentManager.popBackStackImmediate()
                backStackNames.removeAt(backStackNames.lastIndex)
            } else {
                finishActivity()
            }
        }
    }

    // Clears the name mirror and pops all transactions from the back stack in a single call.
    fun resetStack() {
        backStackNames.clear()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. This pop is asynchronous,
        // unlike the immediate pops in Navigate and Finish.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    // Attaches the destination's Fragment to the container; with backstack=true the transaction
    // is also added to the back stack under the destination's tag.
    fun showFragment(destination: Destination, backstack: Boolean) {
        val fragment: Fragment = destination.createFragment(fragmentFactory)

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        // Lets the FragmentManager reorder and merge this transaction with others run together.
        transaction.setReorderingAllowed(true)

        fragmentManager.findFragmentById(containerId)

        // Runs before replace/add, so custom animations a subclass sets apply to this Fragment.
        setupFragmentTransaction(transaction, fragment)

        if (destination.isReplace()) {
            transaction.replace(containerId, fragment, destination.getClassName())
        } else {
            transaction.add(containerId, fragment, destination.getClassName())
        }

        if (backstack) {
            transaction.addToBackStack(destination.getClassName())
            // Added before commit runs, so a Back(key) in the same navigate call can already find
            // this entry.
            backStackNames.add(destination.getClassName())
        }

        // commit() is asynchronous; the next navigate call flushes it with
        // executePendingTransactions before reading the stack.
        transaction.commit()
    }

    open fun executeForward(forward: Forward) {
        val destination = forward.key
        if (destination is ActivityTarget) {
            try {
                activity.startActivity(destination.createIntent(), destination.getActivityOptions())
            } catch (e: ActivityNotFoundException) {
                // No activity can handle the intent; ignored.
            }
        } else if (destination is Destination) {
            // Forward always pushes a back-stack entry, so Back or Finish can return from it.
            showFragment(destination, true)
        }
    }

    open fun finishActivity() {
        activity.finish()
    }

    // Reached when `Back(key)` names a tag that's not in the current back stack. Default behavior
    // is to reset the stack entirely.
    open fun handleUnknownTarget(key: Key) {
        resetStack()
    }

    // Receives exceptions thrown while executing a command, so later commands still execute.
    open fun onCommandError(error: RuntimeException) {
        // The default rethrows, which ends the navigate call; a subclass has to override this to
        // let later commands run.
        throw error
    }

    // Hook for subclasses to customize the transaction before the Fragment is attached.
    open fun setupFragmentTransaction(transaction: FragmentTransaction, fragment: Fragment) {
    }
}
