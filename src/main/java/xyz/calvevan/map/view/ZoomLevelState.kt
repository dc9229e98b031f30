package xyz.calvevan.map.view

/**
 * Represents the level of zoom which we're currently at, each with its boundary.
 */
enum class ZoomLevelState(val boundary: Int) {
	/**
	 * Boundaries go down in order, and MAX_VALUE makes the first level catch every value above the
	 * next one.
	 */
	CONTINENTS_ONLY(Int.MAX_VALUE),
	CONTINENTS_LABEL(85),
	PATHWAY(17),
	ORBIT(5);
}
