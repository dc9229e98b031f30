/*
 * Renders the fixed body of an explanatory modal as children added straight into the caller's
 * Column, because the function extends ColumnScope and wraps nothing in a container of its own.
 * Content runs top to bottom: a tinted pen icon, a headed intro with two paragraphs, a second
 * headed section, a row of three medal badges with coloured labels, another paragraph, five
 * criterion title and description pairs built by a loop, and a closing line. All wording comes
 * from string resources and all sizes and spacing from theme dimension resources, so those
 * resources decide text and layout. It takes no parameters and holds no state, so for a given
 * configuration and locale every recomposition draws the same layout.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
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
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Being a ColumnScope extension, this can only be called inside a Column body, and horizontal
 * alignment and any scrolling come from that caller's Column, not from here.
 */
@Composable
fun ColumnScope.HowWhyQuestionModalContent() {
    // The tint uses the Material primary colour, so the icon follows the active theme; its
    // contentDescription is a literal rather than a string resource.
    Icon(
        painter = painterResource(id = ThemeR.drawable.ic_c_pen_with_stars),
        contentDescription = "Pen",
        modifier = Modifier.size(dimensionResource(id = ThemeR.dimen.icon_40)),
        tint = MaterialTheme.colorScheme.primary
    )
    // Headings set only top padding, so the gap below a heading comes from the top padding of the
    // paragraph that follows it.
    Text(
        text = stringResource(id = R.string.how_why_modal_title),
        modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2,
    )
    // Body paragraphs pad padding_vertical_12 above and padding_vertical_24 below, and these add
    // up, so two adjacent paragraphs are separated by both together; with no colour argument the
    // text takes its colour from the style or the surrounding content colour.
    Text(
        text = stringResource(id = R.string.how_why_modal_description_1),
        modifier = Modifier.padding(
            top = dimensionResource(id = ThemeR.dimen.padding_vertical_12),
            bottom = dimensionResource(
                id = ThemeR.dimen.padding_vertical_24
            )
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a,
    )
    Text(
        text = stringResource(id = R.string.how_why_modal_description_2),
        modifier = Modifier.padding(
            top = dimensionResource(id = ThemeR.dimen.padding_vertical_12),
            bottom = dimensionResource(
                id = ThemeR.dimen.padding_vertical_24
            )
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a,
    )
    // Coming after a paragraph, this heading sits below that paragraph's padding_vertical_24
    // bottom plus its own padding_vertical_24 top.
    Text(
        text = stringResource(id = R.string.how_why_modal_works_title),
        modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2,
    )
    Text(
        text = stringResource(id = R.string.how_why_modal_works_description_1),
        modifier = Modifier.padding(
            top = dimensionResource(id = ThemeR.dimen.padding_vertical_12),
            bottom = dimensionResource(
                id = ThemeR.dimen.padding_vertical_24
            )
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a,
    )
    // The Row sets no width modifier, so the visible gaps between the three badge columns come
    // from the end padding on the first two columns; the Row itself is placed horizontally by the
    // caller's Column alignment.
    Row(
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_24)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // All three badges share the image_feed_47 size and ContentScale.Fit, so each drawable
            // is scaled to fit inside that square without cropping, whatever its proportions.
            Image(
                painter = painterResource(id = ThemeR.drawable.img_writup_bronze),
                contentDescription = "bronze star",
                modifier = Modifier.size(
                    dimensionResource(
                        id = ThemeR.dimen.image_feed_47
                    ),
                ),
                contentScale = ContentScale.Fit,
            )
            // Each label uses its own medal colour from calvevanColorScheme, not the primary colour.
            // This ties the text to the badge image above it.
            Text(
                text = stringResource(id = R.string.how_why_bronze),
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                color = MaterialTheme.calvevanColorScheme.bronzeColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3b,
            )
        }
        // The silver column mirrors the bronze one, differing only in drawable, string and colour.
        Column(
            modifier = Modifier.padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_24)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = ThemeR.drawable.img_writup_silver),
                contentDescription = "silver star",
                modifier = Modifier.size(
                    dimensionResource(
                        id = ThemeR.dimen.image_feed_47
                    ),
                ),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(id = R.string.how_why_silver),
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                color = MaterialTheme.calvevanColorScheme.silverColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3b,
            )
        }
        // The gold column has no end padding, so nothing trails after the last badge inside the
        // Row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = ThemeR.drawable.img_writeup_gold),
                contentDescription = "gold star",
                modifier = Modifier.size(
                    dimensionResource(
                        id = ThemeR.dimen.image_feed_47
                    ),
                ),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(id = R.string.how_why_gold),
                modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                color = MaterialTheme.calvevanColorScheme.goldColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3b,
            )
        }
    }
    // The badge row adds no bottom padding, so only this paragraph's padding_vertical_12 top
    // separates it from the medal labels.
    Text(
        text = stringResource(id = R.string.how_why_modal_works_description_2),
        modifier = Modifier.padding(
            top = dimensionResource(id = ThemeR.dimen.padding_vertical_12),
            bottom = dimensionResource(
                id = ThemeR.dimen.padding_vertical_24
            )
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a,
    )
    // One title and description per assessment criterion
    for (value in 0..4) {
        // Both values are vals without initialisers, so Kotlin's definite-assignment rule needs
        // every branch of the when, the else branch included, to assign each exactly once before
        // the Text calls read them.
        val title: String?
        val description: String?
        when (value) {
            // The index fixes the on-screen order: factual first, then relevance, critical, coms
            // and evidence; for example, value 2 shows the critical title and description.
            0 -> {
                title = stringResource(id = R.string.how_why_modal_factual_title)
                description = stringResource(id = R.string.how_why_modal_factual_description)
            }
            1 -> {
                title = stringResource(id = R.string.how_why_modal_relevance_title)
                description = stringResource(id = R.string.how_why_modal_relevance_description)
            }
            2 -> {
                title = stringResource(id = R.string.how_why_modal_critical_title)
                description = stringResource(id = R.string.how_why_modal_critical_description)
            }
            3 -> {
                title = stringResource(id = R.string.how_why_modal_coms_title)
                description = stringResource(id = R.string.how_why_modal_coms_description)
            }
            4 -> {
                title = stringResource(id = R.string.how_why_modal_evidence_title)
                description = stringResource(id = R.string.how_why_modal_evidence_description)
            }
            else -> {
                title = null
                description = null
            }
        }
        // The elvis operator turns a null title into an empty string because Text needs a non-null
        // value; the title has no padding of its own, so it sits right on the previous element's
        // bottom padding.
        Text(
            text = title ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3b,
        )
        // The description's padding_vertical_24 bottom padding is the only spacing between one
        // criterion pair and the next title.
        Text(
            text = description ?: "",
            modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )
    }
    // Vertical padding applies padding_vertical_24 both above and below, so the last criterion is
    // followed by its own padding_vertical_24 plus this one, and space is left before anything the
    // caller adds after this content.
    Text(
        text = stringResource(id = R.string.how_why_modal_contribution),
        modifier = Modifier.padding(vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_24)),
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h3b,
    )
}
