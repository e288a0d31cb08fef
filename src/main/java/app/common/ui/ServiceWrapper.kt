/*
 * Holds a ResourceProvider in one read-only property.
 */
package app.common.ui

import app.storage.ResourceProvider

class ServiceWrapper(val service: ResourceProvider)
