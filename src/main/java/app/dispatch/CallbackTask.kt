/*
 * Runs one deferred action per Runnable: the constructor fixes a target object and an integer
 * kind, and run() casts the target to the type that kind expects and calls into it. Kinds 0 to 11
 * each map to one type, and every other value, including negative ones, falls to the last branch.
 * A kind paired with a target of the wrong type fails with ClassCastException at the cast. The
 * longest branch, kind 4, walks the current nodes from delegate.g() and compares each with the
 * snapshot held in delegate.q. It reports changes through delegate's methods, then rebuilds that
 * snapshot so the next run compares against this one.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.c0
import androidx.camera.core.w0_2
import androidx.compose.ui.platform.r1_2
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.exchange.ResponseHolder
import app.ui.exchange.ResponseHolderAlias
import controls.ControlsView
import io.intercom.android.sdk.IntercomStatusCallback
import refresh.RefreshController
import ui.util.UiMiscUtils
import landedor.com.R
import java.util.Collections
import java.util.Objects

/**
 * Runs one of several small callbacks on [target], selected by [kind].
 */
class CallbackTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Each branch stands alone: no branch falls through to another, and none touches state
        // used by a different kind.
        when (kind) {
            0 -> {
                val holder = target as FutureHolder

                holder.complete()
            }

            1 -> {
                val analyzer = target as c0

                // The value in g is read and cleared under the analyzer's own monitor, so it is
                // handed to e once and the field is null afterwards. If g is already null, the run
                // does nothing.
                synchronized(analyzer) {
                    val image = analyzer.g
                    if (image != null) {
                        analyzer.g = null
                        analyzer.e(image)
                    }
                }
            }

            2 -> {
                val reader = target as w0_2

                // The k flag, read and written under reader.i's lock, limits the three shutdown
                // calls to the first run. Because k is set only after all three return, a throw in
                // any of them leaves k false and a later run tries again.
                synchronized(reader.i) {
                    if (!reader.k) {
                        reader.l.close()
                        reader.m.release()
                        reader.r.a()
                        reader.k = true
                    }
                }
            }

            3 -> {
                val callback = target as CameraImpl.AvailabilityCallback

                // openCamera is called only when owner.state equals 2; in any other state the run
                // does nothing.
                if (callback.owner.state == 2) {
                    callback.owner.openCamera()
                }
            }

            4 -> {
                // Compares the current semantics tree with the last snapshot and sends
                // accessibility events for every node whose properties changed.
                val delegate = target as s_2

                // This call runs before any comparison and receives delegate.r, the root snapshot
                // from the previous run. Since r is replaced at the end of this branch, moving the
                // call below that point would pass the new snapshot instead.
                delegate.w(delegate.a.semanticsOwner.a(), delegate.r)

                val currentNodes = delegate.g()
                // The previous scope list is copied and delegate.u emptied, so u is rebuilt during
                // the loop from only the entries that carry one of the two scroll keys. Scopes
                // found in the copy are reused, and the others are created fresh.
                val oldScrollScopes = ArrayList(delegate.u)
                delegate.u.clear()

                for (id in currentNodes.keys) {
                    val nodeId = id.toInt()

                    // Ids with no entry in the old snapshot map are skipped here; they get an
                    // entry only when the map is rebuilt after the loop.
                    val oldNode = delegate.q[nodeId] ?: continue

                    val newNode = currentNodes[nodeId]?.a
                    var propertyChanged = false
                    // propertyChanged starts false for each node and is set only by the fallback
                    // branches below. It decides the single generic call made once all entries are
                    // checked.
                    for (entry in newNode!!.e_3) {
                        var newlyObservingScroll = false

                        if (Objects.equals(
                                entry.key, b2.u_2.n
                            ) || Objects.equals(entry.key, b2.u_2.o)
                        ) {
                            var scope = v_2.e(oldScrollScopes, nodeId)
                            if (scope == null) {
                                scope = r1_2(nodeId, delegate.u)
                                // A freshly created scope makes this entry bypass the
                                // unchanged-value check below, so the scroll branch runs even when
                                // the value matches the snapshot.
                                newlyObservingScroll = true
                            }
                            delegate.u.add(scope)
                        }

                        // An entry whose value equals the old config's value for the same key is
                        // skipped, unless its scroll scope was just created.
                        if (!newlyObservingScroll && Objects.equals(entry.value, b2.l_2.a(oldNode.a, entry.key))) {
                            continue
                        }

                        val property = entry.key

                        if (Objects.equals(property, b2.u_2.e_3)) {
                            val paneTitle = entry.value as String

                            // The call with code 8 is made only if the old config already had this
                            // key; a title that appears for the first time is handled by the pane
                            // pass after the loop.
                            if (oldNode.a.g(b2.u_2.e_3)) {
                                delegate.t(nodeId, 8, paneTitle)
                            }
                        } else if (Objects.equals(property, b2.u_2.c_5) || Objects.equals(property, b2.u_2.x)) {
                            // This key, like the next branch, produces a pair of calls: first with
                            // change value 64, then with 0.
                            s_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                            s_2.s(delegate, delegate.p(nodeId), 2048, 0, 8)
                        } else if (Objects.equals(property, b2.u_2.d_5)) {
                            s_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                            s_2.s(delegate, delegate.p(nodeId), 2048, 0, 8)
                        } else if (Objects.equals(property, b2.u_2.w)) {
                            val role = b2.l_2.a(newNode.f(), b2.u_2.q)
                            // Only a role whose a field equals 4 gets the detailed handling. With
                            // that role, a true value builds an event from the unmerged node's
                            // description and text, and any other value makes one generic call.
                            if (role != null && role.a == 4) {
                                if (Objects.equals(b2.l_2.a(newNode.f(), b2.u_2.w), true)) {
                                    val event = delegate.c(delegate.p(nodeId), 4)
                                    val unmergedNode = b2.r_2(newNode.a_6, true)
                                    val descriptionList = b2.l_2.a(unmergedNode.f(), b2.u_2.b_4)
                                    // Each list is joined with UiMiscUtils.joinStrings. A missing
                                    // list leaves its field unset rather than adding an empty
                                    // entry.
                                    val description = if (descriptionList == null) null else UiMiscUtils.joinStrings(descriptionList)
                                    val textList = b2.l_2.a(unmergedNode.f(), b2.u_2.s)
                                    val text = if (textList == null) null else UiMiscUtils.joinStrings(textList)

                                    if (description != null) {
                                        event.setContentDescription(description)
                                    }
                                    if (text != null) {
                                        event.getText().add(text)
                                    }
                                    delegate.q(event)
                                } else {
                                    s_2.s(delegate, delegate.p(nodeId), 2048, 0, 8)
                                }
                            } else {
                                s_2.s(delegate, delegate.p(nodeId), 2048, 64, 8)
                                s_2.s(delegate, delegate.p(nodeId), 2048, 0, 8)
                            }
                        } else if (Objects.equals(property, b2.u_2.b_4)) {
                            val virtualId = delegate.p(nodeId)
                            val contentChangeType = 4
                            delegate.r(virtualId, 2048, contentChangeType, entry.value as List<String>)
                        } else {
                            val isText = Objects.equals(property, b2.u_2.t)
                            // text and newText start empty and are shared by the text branch and
                            // the selection branch below.
                            var text = ""
                            var newText: CharSequence = text
                            if (isText) {
                                if (v_2.d(newNode)) {
                                    // A missing old text counts as empty, so text that appears for
                                    // the first time is reported with fromIndex 0, removed 0 and
                                    // added equal to the new length.
                                    val oldText: CharSequence = delegate.i(oldNode.a) ?: ""
                                    val currentText = delegate.i(newNode.e_3)
                                    if (currentText != null) {
                                        newText = currentText
                                    }
                                    // The changed span is found by trimming the common prefix and
                                    // then the common suffix. Example: "abc" to "abxc" gives
                                    // minLength 3, prefix 2 (a, b) and suffix 1 (c), so
                                    // removedCount is 3-1-2 = 0 and addedCount is 4-1-2 = 1.
                                    val oldLength = oldText.length
                                    val newLength = newText.length
                                    val minLength = if ((oldLength > newLength)) newLength else oldLength
                                    var prefix = 0
                                    while (prefix < minLength && oldText[prefix] == newText[prefix]) {
                                        ++prefix
                                    }
                                    var suffix = 0
                                    // The suffix is capped at minLength - prefix so it never
                                    // overlaps the prefix. For "aa" to "aaa" the prefix is 2 and
                                    // the cap is 0, giving 0 removed and 1 added.
                                    while (suffix < minLength - prefix && oldText[oldLength - 1 - suffix] == newText[newLength - 1 - suffix]) {
                                        ++suffix
                                    }

                                    val removedCount = oldLength - suffix - prefix
                                    val addedCount = newLength - suffix - prefix
                                    val event = delegate.c(delegate.p(nodeId), 16)
                                    event.setFromIndex(prefix)
                                    event.setRemovedCount(removedCount)
                                    event.setAddedCount(addedCount)
                                    event.setBeforeText(oldText)
                                    event.getText().add(delegate.z(newText))
                                    delegate.q(event)
                                } else {
                                    // When v_2.d(newNode) is false, no diff is computed; one
                                    // generic call with change value 2 is made instead.
                                    s_2.s(delegate, delegate.p(nodeId), 2048, 2, 8)
                                }
                            } else {
                                val selectionKey = b2.u_2.u
                                if (Objects.equals(property, selectionKey)) {
                                    // If the annotated value or its a field is null, text stays
                                    // empty, so the length passed below is 0.
                                    val annotated = delegate.i(newNode.e_3)
                                    if (annotated != null) {
                                        val annotatedText = annotated.a
                                        if (annotatedText != null) {
                                            text = annotatedText
                                            newText = text
                                        }
                                    }

                                    val range = newNode.e_3.l(selectionKey).a

                                    // The selection range is packed into one Long: the first index
                                    // comes from its high 32 bits and the second from d2.p_2.d.
                                    delegate.q(
                                        delegate.d(
                                            delegate.p(nodeId),
                                            (range shr 32).toInt(),
                                            d2.p_2.d(range),
                                            text.length,
                                            delegate.z(newText) as String?
                                        )
                                    )
                                    delegate.u(newNode.f)
                                } else if (Objects.equals(property, b2.u_2.n) || Objects.equals(property, b2.u_2.o)) {
                                    // delegate.u already holds this node's scope, added earlier in
                                    // the same iteration. Both scroll values are re-read from the
                                    // new config, not only the one that changed.
                                    delegate.k(newNode.g)
                                    val scope = v_2.e(delegate.u, nodeId)
                                    scope.e = b2.l_2.a(newNode.e_3, b2.u_2.n)
                                    scope.f = b2.l_2.a(newNode.e_3, b2.u_2.o)
                                    delegate.v(scope)
                                } else if (Objects.equals(property, b2.u_2.l)) {
                                    // A true value adds a separate event with code 8; the generic
                                    // call follows in either case.
                                    if (entry.value as Boolean) {
                                        delegate.q(delegate.c(delegate.p(newNode.f), 8))
                                    }
                                    s_2.s(delegate, delegate.p(newNode.f), 2048, 0, 8)
                                } else {
                                    val customActionsKey = b2.j_2.o
                                    if (Objects.equals(property, customActionsKey)) {
                                        val newActions = newNode.e_3.l(customActionsKey)
                                        val oldActions = b2.l_2.a(oldNode.a, customActionsKey)
                                        // When an old list exists, propertyChanged is set if the
                                        // two label sets differ. When there is no old list, only a
                                        // non-empty new list counts as a change.
                                        if (oldActions != null) {
                                            val newLabels = LinkedHashSet<Any?>()
                                            for (index in 0 until newActions.size) {
                                                Objects.requireNonNull(newActions[index])
                                                newLabels.add(null)
                                            }
                                            val oldLabels = LinkedHashSet<Any?>()
                                            for (index in 0 until oldActions.size) {
                                                Objects.requireNonNull(oldActions[index])
                                                oldLabels.add(null)
                                            }
                                            propertyChanged = !(newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels))
                                        } else if (newActions.isNotEmpty()) {
                                            propertyChanged = true
                                        }
                                    } else if (entry.value is b2.a_2<*>) {
                                        val action = entry.value as b2.a_2<*>
                                        val oldValue = b2.l_2.a(oldNode.a, entry.key)
                                        val sameAction: Boolean
                                        // Two action values match when they are the same object,
                                        // or when both are b2.a_2 with equal a fields and either
                                        // both or neither have a non-null b. Example: equal a
                                        // fields with old b null and new b set give sameAction
                                        // false.
                                        if (action !== oldValue) {
                                            if (oldValue is b2.a_2<*>) {
                                                if (Objects.equals(action.a, oldValue.a)) {
                                                    val callback = action.b
                                                    sameAction = (callback != null || oldValue.b == null) &&
                                                        (callback == null || oldValue.b != null)
                                                } else {
                                                    sameAction = false
                                                }
                                            } else {
                                                sameAction = false
                                            }
                                        } else {
                                            sameAction = true
                                        }
                                        propertyChanged = !sameAction
                                    } else {
                                        // Any other key whose value differs from the snapshot
                                        // marks the node as changed.
                                        propertyChanged = true
                                    }
                                }
                            }
                        }
                    }

                    // If no entry differed, the node still counts as changed when any key in its
                    // old config is missing from the new one.
                    if (!propertyChanged) {
                        val oldEntries = oldNode.a.iterator()
                        while (oldEntries.hasNext()) {
                            val oldEntry = oldEntries.next()
                            if (!newNode.f().g(oldEntry.key)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    if (propertyChanged) {
                        // At most one generic call is made per node, however many of its entries
                        // changed.
                        s_2.s(delegate, delegate.p(nodeId), 2048, 0, 8)
                    }
                }
                // Pane pass: each id in delegate.p whose node is gone, or no longer has the e_3
                // key, gets a call with code 32. The title comes from the old snapshot, or is null
                // when there is none.
                val paneIds = delegate.p
                val paneIterator = paneIds.a_2()
                val removedPanes = ArrayList<Int>()
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val node = delegate.g()[paneId]?.a
                    if (node != null) {
                        if (node.f().g(b2.u_2.e_3)) {
                            continue
                        }
                    }
                    removedPanes.add(paneId)
                    val oldNode = delegate.q[paneId]

                    val oldConfig = oldNode?.a

                    val paneTitle: String? = if ((oldNode != null && oldConfig != null)) {
                        b2.l_2.a(oldConfig, b2.u_2.e_3)
                    } else {
                        null
                    }

                    delegate.t(paneId, 32, paneTitle)
                }
                // Removal from delegate.p waits until the iterator is done, so the set is not
                // changed while it is being walked.
                for (paneId in removedPanes) {
                    delegate.p.remove(paneId)
                }
                // The old snapshot map is rebuilt from the current nodes, so ids skipped earlier
                // for lacking an old entry have one on the next run.
                delegate.q.clear()
                for (entry in delegate.g().entries) {
                    // p.add returns true only for ids not already present, so the call with code
                    // 16 fires once for each node that newly carries a pane title.
                    if (entry.value.a.f().g(b2.u_2.e_3) && delegate.p.add(entry.key)) {
                        delegate.t(
                            entry.key.toInt(), 16, entry.value
                                .a
                                .e_3
                                .l(b2.u_2.e_3)
                        )
                    }
                    delegate.q.put(
                        entry.key,
                        s_2.e(entry.value.a, delegate.g())
                    )
                }
                // The root snapshot is refreshed last, so the next run's first call receives this
                // tree.
                delegate.r = s_2.e(delegate.a.semanticsOwner.a(), delegate.g())
                delegate.s = false
            }

            5 -> {
                val action = target as Function0<*>
                action.invoke()
            }

            6 -> {
                val holder = target as ResponseHolder
                val callback = holder.callback
                Collections.emptyList<Any>()
                callback.call()
            }

            7 -> {
                val holder = target as ResponseHolderAlias
                holder.callback.call()
            }

            8 -> {
                val controller = target as RefreshController
                controller.refresh()
            }

            9 -> {
                val controlsView = target as ControlsView
                // The flag is set first, so updateAll runs with forceUpdate already true.
                controlsView.forceUpdate = true
                controlsView.updateAll()
            }

            10 -> {
                val view = target as View
                // getSystemService returns a nullable Any, so the cast to InputMethodManager on
                // the next line throws if no such service comes back.
                val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).showSoftInput(view, 1)
            }

            11 -> {
                val layout = target as ConstraintLayout
                layout.setBackgroundResource(R.color.constFullBlack)
            }

            else -> {
                // This branch is reached for every kind not listed above, so an unknown kind with
                // a target that is not an IntercomStatusCallback fails at this cast.
                val callback = target as IntercomStatusCallback
                callback.onSuccess()
            }
        }
    }
}
