/*
 * MutableLiveData that flags each set value as pending and wraps every observe() observer in a
 * mode-0 FormFieldObserver, which forwards a value only while it is flagged.
 */
package app.form2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    val delivered: AtomicBoolean = AtomicBoolean(false)

    override fun setValue(value: T?) {
        // mark the new value as pending delivery
        delivered.set(true)

        // The flag is raised before dispatch so wrappers called inside super see it.
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, FormFieldObserver(this, observer, 0))
    }
}
