/*
 * Injection component for DefaultStatusFragment; the fragment casts the registry's scope object to
 * it and calls inject.
 */
package app.cardorder.defaultstatus

import di.Component2 as FeatureComponent

interface DefaultStatusComponent : FeatureComponent {
    fun inject(defaultStatusFragment: DefaultStatusFragment)
}
