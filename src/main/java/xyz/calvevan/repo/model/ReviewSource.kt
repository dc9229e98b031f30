/*
 * Maps a stored integer id to a review source; any unmatched id gives UNKOWN.
 */
package xyz.calvevan.repo.model

enum class ReviewSource(val id: Int) {
	PATH(1),
	LINK_FACTS(2),
	UNKOWN(3),
	;

	companion object {

		fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: UNKOWN
	}
}
