package app.accounts2

import app.accounts2.AccountsBlockFeature.State as State2
import app.common.ui.StateHolder
import com.landedor.home.databinding.FragmentAccountsBlockBinding

/**
 * Binds the open flag of each account section to its expand animation and arrow icon.
 */
internal fun ExpandableSectionsBinder(binding: FragmentAccountsBlockBinding): (StateHolder<State2>.FieldWatcher) -> Unit =
    { binder: StateHolder<State2>.FieldWatcher ->
        binder.watchField(CryptosOpenedProperty, CryptosExpandBinder(binding))
        binder.watchField(FiatsOpenedProperty, FiatsExpandBinder(binding))
        binder.watchField(HiddenOpenedProperty, HiddenExpandBinder(binding))
    }
