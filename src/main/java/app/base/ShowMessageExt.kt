package app.base

/**
 * Shows a text message in a snackbar (null or empty shows nothing).
 */
fun BaseFragment.showMessage(message: String?) = showSnackbar(message)
