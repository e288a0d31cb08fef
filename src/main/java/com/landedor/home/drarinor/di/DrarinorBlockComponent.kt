/*
 * Declares the one injection point for DrarinorFragment, extending Component2.
 */
package com.landedor.home.drarinor.di

import app.drarinor.DrarinorFragment
import di.Component2

interface DrarinorBlockComponent : Component2 {
    fun inject(fragment: DrarinorFragment)
}
