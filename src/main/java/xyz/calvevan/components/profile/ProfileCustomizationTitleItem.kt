/*
 * Lays out the title block of the customization list in three steps. It shows a centered
 * description in the minor on-background color, then a centered h4 heading, then a full-width
 * handle editor bound to the given EditHandleState. Each element builds its own modifier, with
 * padding taken from theme dimension resources.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

internal class ProfileCustomizationTitleItem(
    private val editHandleState: EditHandleState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The 24 horizontal and 24 vertical dimensions set the side inset and the gap below the
        // description.
        val modifier = Modifier
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
        Text(
            text = stringResource(R.string.avatar_customization_description),
            modifier = modifier,
            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2,
        )
        val modifier1 = Modifier
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16))
        // The heading sets no color, so it uses the default text color, unlike the description,
        // which sets onBackgroundMinor.
        Text(
            text = stringResource(R.string.avatar_customization_choose_brain_name),
            modifier = modifier1,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h4,
        )
        // The editor gets full width with no horizontal padding, only the 16 bottom dimension.
        val modifier2 = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16))
        // editHandleState is a plain value captured at construction, not a State, so pointing the
        // editor at a different state needs a new item instance.
        EditHandleExternallyManagedSave(
            modifier = modifier2,
            state = editHandleState,
        )
    }
}
