/*
 * Groups fallback colours for avatar and map elements.
 */
package xyz.calvevan.theme

import androidx.compose.ui.graphics.Color

object DefaultColorTokens {
	val AvatarHandleTextColor = Color( 0xFF150062 )
	val AvatarScoreBoxColor = Color( 0xFF62ADF8 )
	/**
	 * Orbs, continents, paths and cohorts all share one grey.
	 */
	val DefaultOrbColor = Color(0xFF666666)
	val DefaultContinentColor = Color(0xFF666666)
	val DefaultPathColor = Color(0xFF666666)
	/**
	 * The pill over an orb is more opaque on dark backgrounds than on light ones.
	 */
	val OnOrbPillColorOnDark = Color.Black.copy( alpha = 0.25f )
	val OnOrbPillColorOnLight = Color.Black.copy( alpha = 0.15f )
	val DefaultCohortColor = Color(0xFF666666)
	/**
	 * Team and certification reuse the avatar handle text colour.
	 */
	val DefaultTeamColor = Color(0xFF150062)
	val DefaultCertificationColor = Color(0xFF150062)
}
