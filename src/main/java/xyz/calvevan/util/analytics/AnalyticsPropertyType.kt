package xyz.calvevan.util.analytics

/**
 * Known and tracked properties.
 */
enum class AnalyticsPropertyType(val property: String) {

	/**
	 * The string argument is the key reported with the property.
	 */
	ACCOUNT_VERIFIED("verified"),
	ACCOUNT_HAS_HANDLE("handle"),
	THEME("theme")
}
