package app.viewer

/**
 * Helper handed to InfoRepositoryImpl and PurchaseCryptoRepositoryImpl; neither calls a member.
 */
class ViewerUtils
