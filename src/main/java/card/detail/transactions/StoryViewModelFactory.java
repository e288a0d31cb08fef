/*
 * Dagger factory whose get returns a new TransactionsFilterViewModel on each call;
 * InstanceHolder.ref is its shared instance, which StoryComponentImpl wraps in DoubleCheck.
 */
package card.detail.transactions;

import dagger.internal.Factory;

public final class StoryViewModelFactory implements Factory {

    public static final class InstanceHolder {
        public static final StoryViewModelFactory ref = new StoryViewModelFactory();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new TransactionsFilterViewModel();
    }
}
