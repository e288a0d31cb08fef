/*
 * Carries one ResourceProvider, exposed through the read-only resources property.
 */
package app.account.mapper

import app.storage.ResourceProvider

class AccountResourcesHolder(val resources: ResourceProvider)
