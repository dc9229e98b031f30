/*
 * Draws one lazy list row with a close button at the start and the orb's title in the orb color,
 * centered in the space left over. The close lambda goes straight to the button, and the row keeps
 * no state of its own.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

class OrbPreviewItem(
    val close: () -> Unit,
    val data: OrbWithData,
    val orbColor: Color,
) {

    /**
     * It is declared as a LazyItemScope extension, so it can only be called from inside a lazy
     * list item block.
     */
    @Composable
    fun LazyItemScope.Content() {


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_medium)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = close) {
                OrbPreviewCloseIcon()
            }



            // weight(1f) comes from the Row scope and gives the title all the width left after the
            // icon button. The centering therefore applies within that share, not across the whole
            // row.
            Text(
                text = data.data.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.padding_standard))
                ,
                color = orbColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3,
            )
        }
    }
}
