/*
 * Keeps one lifecycle controller per lifecycle owner in map b, guarded by lock a. Creating a
 * controller rejects a destroyed lifecycle, hands a UseCaseMediatorRepository$1 built on this
 * repository to the owner's lifecycle, then stores the new controller under that owner.
 */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public final class UseCaseMediatorRepository {
    public final Object a = new Object();
    public androidx.lifecycle.LifecycleOwner d = null;
    public final ArrayList c = new ArrayList<>();

    public final HashMap b = new HashMap<>();

    public final Collection<UseCaseMediatorLifecycleController> b() {
        synchronized (a) {
            // Returns a read-only view of the map's values, not a copy, so later puts show through
            // it.
            return Collections.unmodifiableCollection(b.values());
        }
    }

    public final UseCaseMediatorLifecycleController a(androidx.lifecycle.LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        owner.getLifecycle().a(new UseCaseMediatorRepository$1(this));
        UseCaseMediatorLifecycleController lifecycleController = new UseCaseMediatorLifecycleController(owner.getLifecycle());
        synchronized (a) {
            // A repeated owner replaces its earlier controller in the map.
            b.put(owner, lifecycleController);
            return lifecycleController;
        }
    }
}
