/*
 * Three composables draw the top banner of a completed-session screen: a solid shape painted in
 * drawBehind, under a centred column of heading text and a picture. OrbHeader and
 * PathwayReviewHeader fill the shape with the caller's orbColor. Each shows a fixed heading and
 * then the title taken from the nullable data, falling back to empty text. OrbHeader then draws a
 * layered hexagon with the orb pattern, and PathwayReviewHeader draws a shield image.
 * SmartSessionHeader takes no data, uses the theme's primary colour and ends its shape in a
 * rounded tip. Each shape is rebuilt from the box size on every draw, so the banner scales with
 * whatever size the modifier and content give it.
 */
package xyz.calvevan.components.session.sessionTasks.completion

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.drawing.HexagonCanvas
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.colour.ColorAlphaCompositor
import xyz.calvevan.compose_components.R as ComponentsR

/**
 * Shows the finished-orb banner; orbs is optional, and when it is null the hexagon is drawn empty
 * with no orb pattern over it.
 */
@Composable
fun OrbHeader(
    modifier: Modifier = Modifier,
    data: OrbWithData?,
    orbColor: Color,
    orbs: MapOrbs?
) {
    val defaultTileBorderColor = MaterialTheme.calvevanColorScheme.defaultTileBorder
    // remember keeps one compositor across recompositions instead of building a new one each time.
    val colorAlphaCompositor = remember { ColorAlphaCompositor(Color.White) }
    BoxWithConstraints(modifier =
        modifier
            .drawBehind {
                // Banner background with rounded corners tapering to a point at the bottom centre
                val abstractHeight = size.height
                val abstractWidth: Float = size.width
                val divide = 2
                // The sides end this far up from the bottom: with width 400 and height 500, half
                // the width is 200 and bottomAbstract is 500 - 150 = 350. The height must exceed
                // 0.375 × width, otherwise this value is negative and the sides rise above the
                // top.
                val bottomAbstract =
                    abstractHeight - (abstractWidth / divide) * 0.75f
                // The point sits above the box bottom: in the same 400 × 500 box it lands at 500 -
                // 70 = 430, leaving 70 px under the tip unpainted.
                val checkPointAbstract =
                    abstractHeight - (abstractWidth / divide) * 0.35f
                // The corner size is one twentieth of the width, 20 for a width of 400. It sets
                // both where the side edges start to curve and how far in the curves end.
                val horizontalStrikeLength = abstractWidth / 20
                val path = Path()
                path.apply {
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(
                        size.width,
                        bottomAbstract - horizontalStrikeLength
                    )
                    // Rounds the lower right corner: with the numbers above, the edge stops at
                    // (400, 330) and the curve, pulled towards (395, 340), ends at (380, 350).
                    quadraticBezierTo(
                        size.width - horizontalStrikeLength / 4,
                        bottomAbstract - horizontalStrikeLength / 2f,
                        size.width - horizontalStrikeLength,
                        bottomAbstract
                    )
                    // Straight diagonals run to the centre point (200, 430) and back out to (20,
                    // 350), forming the downward taper.
                    lineTo(size.width / 2f, checkPointAbstract)
                    lineTo(
                        horizontalStrikeLength,
                        bottomAbstract
                    )
                    // Mirrors the right corner, curving from (20, 350) up to (0, 330); close then
                    // draws the left edge back to the origin.
                    quadraticBezierTo(
                        horizontalStrikeLength / 4,
                        bottomAbstract - horizontalStrikeLength / 2f,
                        0f,
                        bottomAbstract - horizontalStrikeLength
                    )
                    close()
                }
                // The path is filled, not stroked, with orbColor, and drawBehind paints it under
                // the column's content.
                drawPath(
                    path = path,
                    SolidColor(orbColor)
                )
            }
    ) {
        // statusBarsPadding keeps the heading below the system status bar, since the banner
        // background is drawn from the very top of the box.
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()
            .padding(top = dimensionResource(id = R.dimen.padding_medium)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_medium))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_extra_large)),
                text = stringResource(id = ComponentsR.string.you_have_finished),
                style = MaterialTheme.calvevanTypography.h3,
                color = MaterialTheme.calvevanColorScheme.defaultOnOrbColor,
                textAlign = TextAlign.Center
            )

                // When data or its inner data is null the title is empty, but the Text and its
                // padding still take space.
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_medium))
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_extra_large)),
                    text = data?.data?.title ?: "",
                    style = MaterialTheme.calvevanTypography.h3,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )


                // The canvas is a square half the column's width; translating to its centre lets
                // the hexagon helpers draw around the origin.
                Canvas(modifier = Modifier.fillMaxWidth(0.5f).aspectRatio(1f)) {
                    translate(size.width/2f, size.height/2f) {
                        // Layers are painted in order, each over the previous one: the shadow at
                        // full width, the border at 0.87 of it and the fill at 0.77.
                        HexagonCanvas.tileShadow(this, SolidColor(Color(4279703319)), size.width, 0.06f)
                        HexagonCanvas.solidBorder(this, SolidColor(defaultTileBorderColor), size.width * .87f, 0.1f, 0.05f)

                        HexagonCanvas.solid(
                            this,
                            SolidColor(colorAlphaCompositor.over(
                                Color.White,
                                orbColor,
                                alpha = 0.4f)),
                            size.width * .77f
                        )

                        // The orb pattern is sized at 0.77 of the width, the same as the fill
                        // hexagon, so it lies over that fill.
                        if (orbs != null) {
                            HexagonCanvas.orbData(
                                this,
                                size.width * .77f,
                                orbs.dimensions,
                                orbs.rows,
                                orbs.totalHeight,
                                orbColor.copy(alpha = 0.7f),
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.1f),
                                Color.Transparent,
                                orbColor,
                                Color.Black.copy(alpha = 0.2f),
                                false
                            )
                        }
                    }
                }
        }
    }

}

/**
 * Draws the same banner as OrbHeader, with a different heading and a shield image in place of the
 * hexagon.
 */
@Composable
fun PathwayReviewHeader(
    modifier: Modifier = Modifier,
    data: PathWithData?,
    orbColor: Color
) {
    Box(modifier =
    modifier
        .drawBehind {
            // Banner background with rounded corners tapering to a point at the bottom centre
            val abstractHeight = size.height
            val abstractWidth: Float = size.width
            val divide = 2
            val bottomAbstract =
                abstractHeight - (abstractWidth / divide) * 0.75f
            // A factor of 0.3 instead of 0.35 puts the tip lower: in a 400 × 500 box it lands at
            // 440 rather than 430.
            val checkPointAbstract =
                abstractHeight - (abstractWidth / divide) * 0.3f
            val horizontalStrikeLength = abstractWidth / 20
            val path = Path()
            path.apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(
                    size.width,
                    bottomAbstract - horizontalStrikeLength
                )
                quadraticBezierTo(
                    size.width - horizontalStrikeLength / 4,
                    bottomAbstract - horizontalStrikeLength / 2f,
                    size.width - horizontalStrikeLength,
                    bottomAbstract
                )
                lineTo(size.width / 2f, checkPointAbstract)
                lineTo(
                    horizontalStrikeLength,
                    bottomAbstract
                )
                quadraticBezierTo(
                    horizontalStrikeLength / 4,
                    bottomAbstract - horizontalStrikeLength / 2f,
                    0f,
                    bottomAbstract - horizontalStrikeLength
                )
                close()
            }
            drawPath(
                path = path,
                SolidColor(orbColor)
            )
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()
            .padding(top = dimensionResource(id = R.dimen.padding_medium)),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_medium))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_extra_large)),
                text = stringResource(id = ComponentsR.string.you_have_strengthened),
                style = MaterialTheme.calvevanTypography.h3,
                color = MaterialTheme.calvevanColorScheme.defaultOnOrbColor,
                textAlign = TextAlign.Center
            )


                // The bottom padding here is large, unlike the medium one in OrbHeader, which
                // widens the gap between the title and the shield.
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_large))
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_extra_large)),
                    text = data?.data?.title ?: "",
                    style = MaterialTheme.calvevanTypography.h3,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )

            Image(
                modifier = Modifier.fillMaxWidth(0.5f),
                painter = painterResource(id = R.drawable.img_shield_with_sparkle),
                contentDescription = "shield")
        }
    }
}

/**
 * Draws a banner with a fixed heading and picture and no caller data; its colour comes from the
 * Material theme.
 */
@Composable
fun SmartSessionHeader(
    modifier: Modifier = Modifier,
) {
    val background = MaterialTheme.colorScheme.primary
    Box(modifier =
    modifier
        .drawBehind {
            // Banner background with a rounded tip at the bottom centre
            val abstractHeight = size.height
            val abstractWidth: Float = size.width
            val divide = 2
            // Only a quarter of the width is taken off here, so in a 400 × 500 box the sides end
            // at 400 and the corners at 380.
            val bottomAbstract =
                abstractHeight - (abstractWidth / divide) * 0.5f
            val horizontalStrikeLength = abstractWidth / 20
            // The tip is measured from the box bottom by one corner size, which gives 500 - 20 =
            // 480 in the same box.
            val checkPointAbstract =
                abstractHeight - horizontalStrikeLength
            val path = Path()
            path.apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(
                    size.width,
                    bottomAbstract - horizontalStrikeLength
                )
                quadraticBezierTo(
                    size.width - horizontalStrikeLength / 4,
                    bottomAbstract - horizontalStrikeLength / 2f,
                    size.width - horizontalStrikeLength,
                    bottomAbstract
                )
                // The diagonal stops 20 right of centre at (220, 480). The curve, pulled towards
                // (200, about 493.3), crosses the centre at about 486.7 and ends at (180, 480),
                // rounding the tip instead of forming a point.
                lineTo(size.width / 2 + horizontalStrikeLength, checkPointAbstract)
                quadraticBezierTo(
                    size.width / 2f,
                    abstractHeight - horizontalStrikeLength / 3,
                    size.width / 2 - horizontalStrikeLength,
                    checkPointAbstract)
                // The left diagonal and corner mirror the right side, ending at (0, 380) before
                // close.
                lineTo(horizontalStrikeLength, bottomAbstract)
                quadraticBezierTo(
                    horizontalStrikeLength / 4,
                    bottomAbstract - horizontalStrikeLength / 2f,
                    0f,
                    bottomAbstract - horizontalStrikeLength
                )
                close()
            }
            drawPath(
                path = path,
                SolidColor(background)
            )
        }
    ) {
            Column(modifier = Modifier.fillMaxWidth().statusBarsPadding()
                .padding(top = dimensionResource(id = R.dimen.padding_medium)),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_large))
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_24)),
                    text = stringResource(id = ComponentsR.string.you_have_completed_smart_session),
                    style = MaterialTheme.calvevanTypography.h3,
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )

            Image(
                modifier = Modifier.fillMaxWidth(0.5f),
                painter = painterResource(id = R.drawable.img_kiki_flash_on_middle),
                contentDescription = "kiki the octopus"
            )
                // A Spacer with only bottom padding adds a large gap below the image, which counts
                // toward the banner's height.
                Spacer(modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_large)))
            }
    }
}
