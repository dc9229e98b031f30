/*
 * Shows a dialog explaining why a smart session has nothing to offer, with two sets of copy chosen
 * by how many pathways the user is enrolled in. A count of exactly zero selects the "too early"
 * strings; any other value, including a negative one, selects the "no content" strings. Children
 * sit directly in StandardModal's content, without an inner Column. They are spaced with the
 * larger 24 vertical dimension.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import jallalix.android.util.R as kinnuandroidutilR
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.compose_components.R as kinnucR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Internal to the module. enrolledPathwayCount is only compared with 0: for example 0 shows the
 * too_early title and texts, while 3 shows the no_content ones.
 */
@Composable
internal fun NoContentModal(
    dismiss: () -> Unit,
    enrolledPathwayCount: Int,
) {
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The illustration is fixed and does not change with the enrolled count; FillWidth sizes
        // it to 90% of the available width while keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
            contentDescription = "octopus with index finger up",
            modifier = Modifier
                .fillMaxWidth(0.9f),
            contentScale = ContentScale.FillWidth,
        )

        // Each of the three Texts repeats the same enrolledPathwayCount == 0 test on its own, so a
        // change to the condition must be made in all three to keep the title and the body from
        // mixing the two sets of copy.
        Text(
            text = stringResource(
                id =
                    if (enrolledPathwayCount == 0)
                        kinnucR.string.app_tour_smart_session_too_early_title
                    else
                        kinnucR.string.app_tour_smart_session_no_content_title
            ),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3,
        )

        // Unlike the first paragraphs of the explanation modals, both body texts here are
        // explicitly centered.
        Text(
            text = stringResource(
                id =
                    if (enrolledPathwayCount == 0)
                        kinnucR.string.app_tour_smart_session_too_early_txt_1
                    else
                        kinnucR.string.app_tour_smart_session_no_content_txt_1
            ),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Text(
            text = stringResource(
                id =
                    if (enrolledPathwayCount == 0)
                        kinnucR.string.app_tour_smart_session_too_early_txt_2
                    else
                        kinnucR.string.app_tour_smart_session_no_content_txt_2
            ),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        // No type is passed, so the button uses CalvevanStandardButton's default style, unlike the
        // secondary button in the explanation modals.
        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(kinnuandroidutilR.string.btn_ok_cool),
            onClick = dismiss,
        )
    }
}
