/*
 * A stateless no-op function that returns Unit. It is shared through the single INSTANCE so
 * callers need not allocate their own.
 */
package app.liveness;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();
    public EmptyAction() {
        // The arity passed to Lambda is 0, matching Function0's empty parameter list.
        super(0);
    }
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
