/*
 * Wraps one LandedorDatabase instance in a holder class.
 */
package database

import com.landedor.data.local.LandedorDatabase

class DatabaseHolder(val database: LandedorDatabase)
