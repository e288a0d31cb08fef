package app.status

/**
 * What a screen's request gives while it runs and once it is done: the code screens observe it
 * (loading shows the progress, an error hides the form, a success carries the data).
 */
sealed class ScreenResult<out T> {
    object Loading : ScreenResult<Nothing>()
    class Success<T>(val data: T) : ScreenResult<T>()
    class Error(val error: Exception) : ScreenResult<Nothing>()
}
