/*
 * Declares an empty abstract subclass of NavigationHostFragment that adds no members and cannot be
 * instantiated directly.
 */
package app.base

abstract class PaginatorBase : NavigationHostFragment() {

}
