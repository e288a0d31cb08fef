package mapper

/**
 * Purchase mapper handed to PurchaseCryptoRepositoryImpl. The repository builds its entities
 * inline, so it declares no members.
 */
class CryptoPurchaseMapper
