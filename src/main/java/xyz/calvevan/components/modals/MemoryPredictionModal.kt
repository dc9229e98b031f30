/*
 * Builds, in Jetpack Compose, the memory-prediction explanation modal and a longer sequence of
 * explanation text and images. MemoryPredictionModal wraps StandardModal around
 * ModalFullContentInternal, which stacks an image, a title, a paragraph and one button in that
 * order. Every visible string comes from string resources, and the one dismiss callback reaches
 * both the modal and its button. memoryPredictionModalContent is a separate ColumnScope lambda
 * that alternates centred paragraphs with full-width images. No state is held, so each
 * recomposition rebuilds everything from resources and theme values.
 */
package xyz.calvevan.components.modals

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jallalix.android.util.R as kinnuandroidutilR
import xyz.calvevan.components.basic.ButtonType
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.compose_components.R as kinnucR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Typing the lambda as a ColumnScope extension lets it be passed as content to any Column-based
 * container, where its children stack in declaration order: the title, paragraphs 1 and 2 with an
 * image after each, paragraphs 3 and 4, a third image, then paragraphs 5 and 6. Only the title has
 * top padding and horizontal padding; its two padding calls add up, so it is inset on every side
 * while the paragraphs and images span the full width. Each item ends with the same 24 bottom
 * padding, which keeps the gaps even. FillWidth makes each image's height follow its aspect ratio.
 */
internal val memoryPredictionModalContent: @Composable ColumnScope.() -> Unit =
    {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.padding_vertical_32),
                    bottom = dimensionResource(R.dimen.padding_vertical_24)
                )
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_32)),
            text = stringResource(ComponentsR.string.memory_modal_title),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_1),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            painter = painterResource(R.drawable.img_forgetting_no_rep),
            contentDescription = "forgetting curve without repetition",
            contentScale = ContentScale.FillWidth,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            painter = painterResource(R.drawable.img_forgetting_with_rep),
            contentDescription = "forgetting curve with repetition",
            contentScale = ContentScale.FillWidth,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_3),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_4),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            painter = painterResource(R.drawable.img_memory_strength),
            contentDescription = "forgetting curve without repetition",
            contentScale = ContentScale.FillWidth,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_5),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_6),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a,
        )
    }

/**
 * Memory-prediction explanation modal that passes one image, a title, one paragraph and a single
 * dismiss button to the shared full-content layout.
 */
@Composable
fun MemoryPredictionModal(
    dismiss: () -> Unit,
) {
    // The same dismiss lambda goes to StandardModal and, through button1Clicked, to the button, so
    // both ways of closing end in one callback.
    StandardModal(
        dismiss = dismiss,
    ) {
        // Only the button1 fields are set, so this modal shows one secondary-style button that
        // closes it.
        ModalFullContentInternal(
            image = R.drawable.img_kiki_3,
            title = stringResource(id = kinnucR.string.memory_prediction_explanation_modal_title),
            text = stringResource(id = kinnucR.string.memory_prediction_explanation_modal_paragraph_1),
            button1Clicked = dismiss,
            button1Text = stringResource(id = kinnuandroidutilR.string.btn_ok_cool),
            button1Type = ButtonType.SECONDARY,
        )
    }
}

/**
 * The shared explanation layout: an image across the modal, a centred title and paragraph, and
 * one button of the given type.
 */
@Composable
internal fun ColumnScope.ModalFullContentInternal(
    @DrawableRes image: Int,
    title: String,
    text: String,
    button1Clicked: () -> Unit,
    button1Text: String,
    button1Type: ButtonType,
) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    // FillWidth stretches the image to the column width and scales its height to keep the aspect
    // ratio, and the image resource is chosen by the caller's image id.
    Image(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
        painter = painterResource(image),
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
    )
    // The title is told apart from the body by the primary colour and the h2 style. The shared 24
    // bottom padding matches the gap below the image.
    Text(
        modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
        text = title,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.calvevanTypography.h2,
        textAlign = TextAlign.Center,
    )
    // No colour is passed here, so the paragraph uses the colour that comes from the p1a style or
    // the surrounding content colour. That keeps it visually below the primary-coloured title.
    Text(
        modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
        text = text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.p1a,
    )
    // The button is the last child, so it has no bottom padding. fillMaxWidth keeps it as wide as
    // the text above it, and its style comes entirely from button1Type.
    CalvevanStandardButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = button1Clicked,
        text = button1Text,
        type = button1Type,
    )
}
