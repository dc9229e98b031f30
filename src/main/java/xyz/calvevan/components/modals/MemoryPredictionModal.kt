package xyz.calvevan.components.modals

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
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.CalvevanTypography
import xyz.calvevan.theme.R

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
            style = MaterialTheme.CalvevanTypography.h2,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_1),
            textAlign = TextAlign.Center,
            style = MaterialTheme.CalvevanTypography.p1a,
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
            style = MaterialTheme.CalvevanTypography.p1a,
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
            style = MaterialTheme.CalvevanTypography.p1a,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_4),
            textAlign = TextAlign.Center,
            style = MaterialTheme.CalvevanTypography.p1a,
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
            style = MaterialTheme.CalvevanTypography.p1a,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            text = stringResource(ComponentsR.string.memory_modal_text_6),
            textAlign = TextAlign.Center,
            style = MaterialTheme.CalvevanTypography.p1a,
        )
    }
