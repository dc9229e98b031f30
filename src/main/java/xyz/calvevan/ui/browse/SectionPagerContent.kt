/*
 * Builds the page content for a pager of offline sections. Each page index selects one section,
 * which is shown in a flat, borderless card as markdown at the given content depth, with the
 * section title as a centered header. The returned lambda is an extension on PagerScope, so it is
 * meant to be passed to a pager as its page content. The content depth, font size modifier and
 * title style are captured when the lambda is built, so using different values needs a new lambda.
 */
package xyz.calvevan.ui.browse

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.R
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.ui.content.CalvevanMarkdownPage
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes

/**
 * sections[page] throws IndexOutOfBoundsException if the pager asks for a page beyond the list.
 * For example, 3 sections allow only pages 0 to 2, so the pager's page count must not exceed
 * sections.size.
 */
internal fun SectionPagerContent(
    sections: List<OfflineSection>,
    contentDepth: ContentDepth,
    fontSizeModifierContent: Int,
    sectionTitleStyle: TextStyle
): @Composable PagerScope.(Int) -> Unit = { page ->
        val section = sections[page]

        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = MaterialTheme.calvevanShapes.contentView,
            backgroundColor = MaterialTheme.calvevanColors.contentViewColor,
            contentColor = MaterialTheme.calvevanColors.onContentViewColor,
            border = null,
            elevation = 0.dp
        ) {
            // The markdown comes from section.getContent(contentDepth). The title is passed
            // through the header slot, so CalvevanMarkdownPage renders it together with the
            // markdown inside the card.
            CalvevanMarkdownPage(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.medium_padding)
                    ),
                markdown = section.getContent(contentDepth),
                fontSizeModifier = fontSizeModifierContent,
                header = {
                    Text(
                        text = section.title,
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.standard_padding),
                                bottom = dimensionResource(id = R.dimen.medium_padding)
                            )
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.medium_padding)
                            )
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = sectionTitleStyle
                    )
                }
            )
        }
}
