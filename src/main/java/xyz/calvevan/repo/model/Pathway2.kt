/*
 * Holds one pathway's stored fields and builds a PathwayColors palette from the baseColor string.
 * The palette is a getter with no backing field, so it is parsed and derived again on each read.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.util.contrastColor
import xyz.calvevan.util.darken
import xyz.calvevan.util.parse

data class Pathway2(
	val id: UUID,
	val title: String,
	val shortTitle: String,
	val description: String,
	val featureImageMediaId: UUID,
	val featureImageSquaredMediaId: UUID,
	val featureImageBitmapMediaId: UUID?,
	val baseColor: String,
	val version: Int,
	val pathwayType: PathwayType,
	val expertImageMediaId: UUID?,
	val expertSubtitle: String?,
	val difficulty: Int,
	val emoji: String?,
	val offlineState: OfflineState,
	val enrolled: Boolean = false,
	val lastUserChange: Instant,
) {
	/**
	 * Later shades build on earlier ones: c2 comes from c1, and c3 comes from c2, so the 0.5f and
	 * 0.3f steps chain rather than both starting from the base.
	 */
	val pathwayColors: PathwayColors
		get() {
			val c1 = Color.parse(baseColor)
			val c2 = c1.darken(0.5f)
			val c3 = c2.darken(0.3f)
			val c4 = c1.contrastColor()

			// onVariantColorOne is always white, whatever baseColor holds.
			return PathwayColors(
				naturalColor = c1,
				variantColorOne = c2,
				variantColorTwo = c3,
				naturalContrastColor = c4,
				onVariantColorOne = Color.White,
			)
		}
}
