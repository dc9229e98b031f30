/*
 * Groups the five Compose colors that Pathway2.pathwayColors derives from a single base color.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color

data class PathwayColors(
	val naturalColor: Color,
	val naturalContrastColor: Color,
	val variantColorOne: Color,
	val onVariantColorOne: Color,
	val variantColorTwo: Color,
)
