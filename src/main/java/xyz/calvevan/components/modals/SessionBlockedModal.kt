/*
 * Shows a modal about a locked session: an illustration, a title, two centered paragraphs, a row
 * of seven stamp icons and a closing line. stampCount drives both the row and the number formatted
 * into the closing line. The first stampCount stamps are drawn filled with a crane and the rest
 * only partly outlined. The dismiss callback goes straight to StandardModal. The stamp colors come
 * from the parameters or, for outlined stamps, from the content color read at the top of the modal
 * content.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R

/**
 * stampCount is not clamped. A value of 0 or less leaves all seven stamps outlined. A value above
 * 7 fills all seven and passes a negative number to the last string, for example 9 gives -2.
 */
@Composable
fun SessionBlockedModal(
    dismiss: () -> Unit,
    stampCount: Int,
    craneBackgroundColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    craneColor: Color = Color.White,
) {
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is read here in composable scope because CompositionLocal.current cannot be read
        // inside the Canvas draw lambda, which is not composable. The value is then captured by
        // that lambda and used as a remember key below.
        val contentColor = LocalContentColor.current
        Image(
            painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
            contentDescription = "sweating octopus",
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth(0.9f)
        )
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.session_locked_modal_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(
                        id = R.dimen.padding_vertical_32
                    ),
                    bottom = dimensionResource(id = R.dimen.padding_vertical_24)
                )
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
        )
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.session_locked_modal_text_1),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(
                        id = R.dimen.padding_vertical_24
                    )
                )
        )
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.session_locked_modal_text_2),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(
                        id = R.dimen.padding_vertical_24
                    )
                )
        )
        // Holds seven square stamps of equal width, separated by fixed spacers.
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_16))
        ) {
            // The inclusive range 0..6 gives seven stamps, the same total that the closing text
            // subtracts stampCount from.
            for (i in 0..6) {
                // Spacers go only between stamps, so there are six gaps and no leading space.
                if (i != 0) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_8)))
                }
                // The draw lambda is remembered with every value it captures as a key, so it is
                // rebuilt only when one of them changes. Leaving a key out would keep drawing with
                // stale colors or a stale filled state. weight(1f) splits the width left after the
                // spacers evenly, and aspectRatio(1f) then makes each canvas square.
                Canvas(
                    onDraw = remember(
                        stampCount,
                        i,
                        craneBackgroundColor,
                        craneColor,
                        contentColor
                    ) {
                        {
                            // Moves the origin to the canvas center, so the StampCanvas calls
                            // below draw relative to that point. Each size is taken from the
                            // canvas width.
                            translate(
                                left = center.x,
                                top = center.y
                            ) {
                                // Collected stamps are filled, the remaining ones only outlined
                                if (stampCount > i) {
                                    // The solid stamp is drawn first so the crane painted next
                                    // sits on top of it.
                                    StampCanvas.solidStamp(
                                        this,
                                        brush = SolidColor(craneBackgroundColor),
                                        size = size.width
                                    )
                                    StampCanvas.craneOnStamp(
                                        this,
                                        brush = SolidColor(craneColor),
                                        size = size.width
                                    )
                                } else {
                                    // Outlined stamps use the surrounding content color for both
                                    // the outline and the crane. The outline is drawn at 97.5% of
                                    // the width, from progress 0.025 to 0.6. The crane stops at
                                    // the same 0.6 progress.
                                    StampCanvas.outlineStamp(
                                        this,
                                        brush = SolidColor(contentColor),
                                        size = 0.975f * size.width,
                                        startProgress = 0.025f,
                                        endProgress = 0.6f
                                    )
                                    StampCanvas.craneOnStamp(
                                        this,
                                        brush = SolidColor(contentColor),
                                        size = size.width,
                                        endProgress = 0.6f
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                )
            }
        }
        // The format argument is 7 - stampCount. With stampCount 3 it is 4, which equals the
        // number of outlined stamps in the row above.
        Text(
            text = stringResource(
                id = xyz.calvevan.compose_components.R.string.session_locked_modal_text_3,
                7 - stampCount
            ),
            style = MaterialTheme.calvevanTypography.p3,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(
                        id = R.dimen.padding_vertical_24
                    )
                )
        )
    }
}
