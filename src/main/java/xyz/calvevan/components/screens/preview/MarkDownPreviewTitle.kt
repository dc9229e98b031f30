/*
 * Renders a full-width, centered heading from a markdown page's title. It uses the theme's h3
 * style, medium vertical padding and large horizontal padding taken from dimension resources.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

class MarkDownPreviewTitle(private val dto: MarkdownPageDataContentDto?) {
    @Composable
    fun Content() {



        // When dto is null, the Text shows an empty string but keeps its padding, so the heading
        // space stays in the layout.
        Text(
            text = dto?.title ?: "",

            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),

            style = MaterialTheme.calvevanTypography.h3,

            textAlign = TextAlign.Center
        )
    }
}
