// Stand-in for the identity-verification SDK's verification screen (the SDK is a third-party
// verification service that no package registry serves): only what its callers use of it, a fragment
// whose host may be the SDK's NFC controller (app/click/ObserverDispatcher kind 7). No screen of the
// build opens it.
package app.verification

import androidx.fragment.app.Fragment

class VerificationFragment : Fragment()
