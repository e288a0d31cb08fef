/*
 * Component2 that fills a TextsFragment's fields; TextsFragment.inject obtains it through
 * ServiceRegistry.
 */
package com.landedor.texts

import di.Component2

interface TextsComponent : Component2 {
    fun inject(fragment: TextsFragment)
}
