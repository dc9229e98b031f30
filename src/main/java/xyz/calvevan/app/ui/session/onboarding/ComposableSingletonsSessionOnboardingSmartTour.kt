/*
 * Builds the content of each page in a five-page smart tour from string and drawable resources.
 * One lambda takes a page number and looks up that page's title, body paragraphs and image through
 * three separate when-expressions. It then hands them to Page along with a modifier that fills the
 * size, adds top padding and scrolls vertically. Because the three lookups are keyed
 * independently, adding a page means adding a matching branch to each of them.
 */
package xyz.calvevan.app.ui.session.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.app.R
import xyz.calvevan.theme.R as ThemeR

internal object ComposableSingletonsSessionOnboardingSmartTour {
    // Content of one smart tour page, chosen by its 1-based page number
    @JvmField
    val smartTourPage: @Composable (Int) -> Unit = { index ->
        val modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_40))
            .verticalScroll(rememberScrollState())

        val title = when (index) {
            // Any number outside 1 to 5 falls to the else branches, so Page receives an empty
            // title, an empty lines list and page 1's image.
            1 -> stringResource(id = R.string.session_tour_smart_page_1_title)
            2 -> stringResource(id = R.string.session_tour_smart_page_2_title)
            3 -> stringResource(id = R.string.session_tour_smart_page_3_title)
            4 -> stringResource(id = R.string.session_tour_smart_page_4_title)
            5 -> stringResource(id = R.string.session_tour_smart_page_5_title)
            else -> ""
        }

        val texts = when (index) {
            1 -> listOf(
                stringResource(id = R.string.session_tour_smart_page_1_text)
            )
            2 -> listOf(
                stringResource(id = R.string.session_tour_smart_page_2_text)
            )
            // Pages 3 and 5 split their body into several strings, so lines holds 2 and 3 entries
            // there, while every other known page passes a one-element list.
            3 -> listOf(
                stringResource(id = R.string.session_tour_smart_page_3_text_1),
                stringResource(id = R.string.session_tour_smart_page_3_text_2)
            )
            4 -> listOf(
                stringResource(id = R.string.session_tour_smart_page_4_text)
            )
            5 -> listOf(
                stringResource(id = R.string.session_tour_smart_page_5_text_1),
                stringResource(id = R.string.session_tour_smart_page_5_text_2),
                stringResource(id = R.string.session_tour_smart_page_5_text_3)
            )
            else -> listOf()
        }

        val imageRes = when (index) {
            // Unlike title and texts, the image has no empty fallback: an unknown page number
            // reuses page 1's drawable.
            1 -> R.drawable.img_session_onboarding_smart_1
            2 -> R.drawable.img_session_onboarding_smart_2
            3 -> R.drawable.img_session_onboarding_smart_3
            4 -> R.drawable.img_session_onboarding_smart_4
            5 -> R.drawable.img_session_onboarding_smart_5
            else -> R.drawable.img_session_onboarding_smart_1
        }

        Page(
            modifier = modifier,
            title = title,
            lines = texts,
            imageRes = imageRes
        )
    }
}
