package app.address

/**
 * The app-level holder that ScreenPresenterHost hands to its screens; no screen reads anything
 * from it yet.
 */
class AddressStore
