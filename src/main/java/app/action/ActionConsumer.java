/*
 * Adapts a stored target to the one-method k_2 callback and picks the behaviour by an integer kind
 * fixed at construction; a(Object) switches on that kind and casts the target only inside the
 * matching branch.
 */
package app.action;

import j7.k_2;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 navigates the held LoanPaymentScheduleFragment and ignores the argument. (The Function1 kind
 * is app.di2.MessageResultListener.)
 */
public final class ActionConsumer implements k_2 {
    
    public final int kind;
    public final Object target;
    
    public ActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
    
    @Override
    public final void a(Object obj) {
        // Any kind other than 0 falls out of the switch, so for it a() does nothing.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 consumer was built over a target
                // of another type.
                LoanPaymentScheduleFragment fragment = (LoanPaymentScheduleFragment) target;
                LoanPaymentScheduleFragment.Companion companion = LoanPaymentScheduleFragment.Companion;
                fragment.getRouter().navigateTo(ScheduleScreens.Route.Target.INSTANCE);
                return;
        }
    }
}
