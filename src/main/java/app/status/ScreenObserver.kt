package app.status

import androidx.lifecycle.Observer

/**
 * Observes a request's ScreenResult and hands a success's data to onSuccess (the phone/e-mail
 * screen's send result); loading and errors are left to the screen's other observers.
 */
abstract class ScreenObserver<T> : Observer<ScreenResult<T>> {

    abstract fun onSuccess(data: T)

    override fun onChanged(value: ScreenResult<T>) {
        if (value is ScreenResult.Success) onSuccess(value.data)
    }
}
