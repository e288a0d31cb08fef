/*
 * A Runnable that, whatever its kind, treats its target as a FragmentReplenishmentBinding and
 * calls d on that binding's pager with the stored position and false.
 */
package app.jets.detail;

import app.replenishment.ReplenishmentFragment2;
import app.replenishment.binding.FragmentReplenishmentBinding;

public final class TabPositionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    public TabPositionRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                {
                    // The target is cast without a check, so a target of any other type throws
                    // ClassCastException when the runnable runs.
                    FragmentReplenishmentBinding binding = (FragmentReplenishmentBinding) this.target;
                    int index = this.position;
                    ReplenishmentFragment2.Companion companion = ReplenishmentFragment2.Companion;
                    binding.pager.d(index, false);
                    return;
                }
        }
    }
}
