/*
 * Maps classes to CameraXInitializer objects in a plain HashMap; register stores one per class,
 * and a later call for the same class replaces the earlier entry.
 */
package app.futures;

import java.util.HashMap;

public final class HandlerRegistry implements TypeRegistry {
    public HashMap registry;

    /**
     * Either value of i leaves an empty map.
     */
    public HandlerRegistry(int i) {
        if (i != 1) {
            this.registry = new HashMap();
            return;
        }
        this.registry = new HashMap();
    }

    public final void register(Class cls, CameraXInitializer initializer) {
        this.registry.put(cls, initializer);
    }
}
