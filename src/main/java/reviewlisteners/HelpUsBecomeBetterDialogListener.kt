package reviewlisteners

/**
 * The host of the "help us become better" sheet: told when the sheet goes away, so it can close too.
 */
interface HelpUsBecomeBetterDialogListener {
    fun onDismissRequested()
}
