/*
 * Declares a single shared plain Exception, not an IOException, with no message.
 */
package com.landedor.entity.throwables

object FeatureDisabledException : Exception()
