/*
 * Abstract Logger2.LogTree that log trees here, such as SnsLogTree, extend.
 */
package app.ui2

import app.logging.Logger2

abstract class BaseLogTree : Logger2.LogTree()
