package app.dependencies

import app.screen.contracts.StorageHost

/**
 * What the voucher redeem screen needs from its host: the router it leaves through, the error
 * handler, the session, the account service and the app-wide change events (all on StorageHost).
 */
interface VellaVexDependencies : StorageHost
