package app.cardorder3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.nav.FragmentFactoryFn

/**
 * The card order flow's start screen: the offer with the order status (kind 22 of
 * app.media.MultiTypeFactory, which builds it with no arguments).
 */
object CardOrderScreenCreator : FragmentFactoryFn<FragmentFactory, Fragment> {
    override fun create(factory: FragmentFactory): Fragment = CardOrderFragment2()
}
