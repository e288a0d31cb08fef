/*
 * Component2 contract whose single method receives a SetReferrerFragment instance.
 */
package purchase.api

import app.referral.setreferrer.SetReferrerFragment
import di.Component2

interface PurchaseEventListener : Component2 {
  fun accept(e: SetReferrerFragment)
}
