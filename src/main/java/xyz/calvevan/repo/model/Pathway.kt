/*
 * Builds the display model for a pathway from either a stored PathwayEntity or a Pathway2, copying
 * the plain fields across and deriving a set of colors from the source's base color string. Both
 * from overloads run the same steps: parse the string to a natural color, darken it twice for the
 * variants, use gray as the base for pathways that are not enrolled, then compute contrast and
 * complimentary colors from that chosen base.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.util.complimentary
import xyz.calvevan.util.contrastColor
import xyz.calvevan.util.darken
import xyz.calvevan.util.parse

/**
 * Color fields hold finished values; in the from factories below they are all derived from one
 * parsed source color.
 */
data class Pathway(
    val id: UUID,
    val title: String,
    val shortTitle: String,
    val description: String,
    val featureImageMediaId: UUID,
    val featureImageSquaredMediaId: UUID,
    val featureImageBitmapMediaId: UUID?,
    val naturalColor: Color,
    val baseColor: Color,
    val contrastColor: Color,
    val complimentaryColor: Color,
    val variantColorOne: Color,
    val onVariantColorOne: Color,
    val variantColorTwo: Color,
    val enrolled: Boolean,
    val pathwayType: PathwayType,
    val expertImageMediaId: UUID?,
    val expertSubtitle: String?,
    val difficulty: Int,
    val offlineState: OfflineState,
    val version: Int
) {
    companion object {

        /**
         * Besides the base color string, enrolled is the only input that changes the resulting
         * colors.
         */
        fun from(entity: PathwayEntity): Pathway {
            val natural = Color.parse(entity.baseColor)
            val variantOne = natural.darken(0.5F);
            // Darkens variantOne rather than natural, so the second variant carries both darkening
            // steps.
            val variantTwo = variantOne.darken(0.3F);
            // Unenrolled pathways get gray here, and contrastColor and complimentaryColor follow
            // it, while naturalColor and both variants keep the parsed color either way.
            val baseColor = if (entity.enrolled) natural else Color.Gray;
            // onVariantColorOne is white however dark variantOne turns out.
            return Pathway(
                id = entity.id,
                title = entity.title,
                shortTitle = entity.shortTitle,
                description = entity.description,
                featureImageMediaId = entity.featureImageMediaId,
                featureImageSquaredMediaId = entity.featureImageSquaredMediaId,
                featureImageBitmapMediaId = entity.featureImageBitmapMediaId,
                naturalColor = natural,
                baseColor = baseColor,
                contrastColor = baseColor.contrastColor(),
                complimentaryColor = baseColor.complimentary(),
                variantColorOne = variantOne,
                onVariantColorOne = Color.White,
                variantColorTwo = variantTwo,
                enrolled = entity.enrolled,
                pathwayType = entity.pathwayType,
                expertSubtitle = entity.expertSubtitle,
                expertImageMediaId = entity.expertImageMediaId,
                difficulty = entity.difficulty,
                offlineState = entity.offlineState,
                version = entity.version,
            )
        }
        /**
         * Same derivation as the PathwayEntity overload, reading the same fields from a Pathway2;
         * a change to the color steps in one overload must be repeated in the other for both to
         * give matching results.
         */
        fun from(entity: Pathway2): Pathway {
            val natural = Color.parse(entity.baseColor)
            val variantOne = natural.darken(0.5F);
            val variantTwo = variantOne.darken(0.3F);
            val baseColor = if (entity.enrolled) natural else Color.Gray;
            return Pathway(
                id = entity.id,
                title = entity.title,
                shortTitle = entity.shortTitle,
                description = entity.description,
                featureImageMediaId = entity.featureImageMediaId,
                featureImageSquaredMediaId = entity.featureImageSquaredMediaId,
                featureImageBitmapMediaId = entity.featureImageBitmapMediaId,
                naturalColor = natural,
                baseColor = baseColor,
                contrastColor = baseColor.contrastColor(),
                complimentaryColor = baseColor.complimentary(),
                variantColorOne = variantOne,
                onVariantColorOne = Color.White,
                variantColorTwo = variantTwo,
                enrolled = entity.enrolled,
                pathwayType = entity.pathwayType,
                expertSubtitle = entity.expertSubtitle,
                expertImageMediaId = entity.expertImageMediaId,
                difficulty = entity.difficulty,
                offlineState = entity.offlineState,
                version = entity.version,
            )
        }
    }
}
