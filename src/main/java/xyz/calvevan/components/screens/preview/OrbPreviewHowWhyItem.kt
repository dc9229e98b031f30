/*
 * Renders one How/Why row of a lazy list as a clickable card whose body is drawn by
 * OrbPreviewHowWhyContent. The row's overall grade is computed once per composition. That value
 * both sets whether the card is enabled and is passed to the content, so the body and the
 * clickability agree.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import java.util.UUID
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.theme.R

internal class OrbPreviewHowWhyItem(
    private val items: List<HowWhyEntity>,
    private val howWhyResult: (UUID, BackStackTreatment) -> Unit,
    private val orbColor: Color,
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        val grade: Int? = item.getOverallGrade()
        // The click handler is remembered with the callback and the item as keys, so it is rebuilt
        // only when either changes. A null grade disables the card, so items without a grade
        // cannot be clicked.
        Surface(
            onClick = remember(howWhyResult, item) { OrbPreviewHowWhyClick(howWhyResult, item) },
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium_small))
                    .padding(bottom = dimensionResource(R.dimen.padding_large)),
            enabled = grade != null,
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            OrbPreviewHowWhyContent(
                grade = grade,
                entity = item,
                orbColor = orbColor,
            ).invoke()
        }
    }
}
