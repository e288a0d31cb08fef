/*
 * Gathers the withdrawal feature's dependencies, the verify dependencies and a long list of screen
 * host contracts into one interface that adds no members of its own. A single object implementing
 * it can then be passed wherever any one of these contracts is expected. Whoever implements it
 * must supply every member that all these supertypes declare.
 */
package aggregate

import app.wallet.WithdrawalFeatureDeps
import app.screen.contracts.AdsHost
import app.screen.contracts.AnalyticsHost
import app.screen.contracts.ApiHost
import app.screen.contracts.AuthHost
import app.screen.contracts.BookmarkHost
import app.screen.contracts.BookmarksHost
import app.screen.contracts.CacheHost
import app.screen.contracts.ClockHost
import app.screen.contracts.ConfigHost
import app.screen.contracts.ConfigStoreHost
import app.screen.contracts.DatabaseHost
import app.screen.contracts.FeedHost
import app.screen.contracts.FeedStoreHost
import app.screen.contracts.FullHost
import app.screen.contracts.ImageHost
import app.screen.contracts.ImageStoreHost
import app.screen.contracts.LoggerHost
import app.screen.contracts.MediaHost
import app.screen.contracts.MediaStoreHost
import app.screen.contracts.NavigationHost
import app.screen.contracts.NetworkHost
import app.screen.contracts.PlayerHost
import app.screen.contracts.PreferencesReader
import app.screen.contracts.ProfileHost
import app.screen.contracts.ScreenPresenterHost
import app.screen.contracts.SearchHost
import app.screen.contracts.SyncHost
import app.screen.contracts.ThemeHost
import app.screen.contracts.TrackerHost
import dependencies.VerifyDependencies

/**
 * Supertype order has no effect. If two supertypes give default bodies for the same member, Kotlin
 * requires the implementer to override that member explicitly.
 */
interface CompositeInterface :
    WithdrawalFeatureDeps,
    ConfigHost,
    BookmarksHost,
    BookmarkHost,
    FullHost,
    ImageHost,
    PreferencesReader,
    TrackerHost,
    NavigationHost,
    ThemeHost,
    DatabaseHost,
    AuthHost,
    AdsHost,
    FeedStoreHost,
    NetworkHost,
    AnalyticsHost,
    ClockHost,
    CacheHost,
    FeedHost,
    ScreenPresenterHost,
    MediaStoreHost,
    PlayerHost,
    ImageStoreHost,
    LoggerHost,
    MediaHost,
    ConfigStoreHost,
    SearchHost,
    ProfileHost,
    ApiHost,
    SyncHost,
    VerifyDependencies
