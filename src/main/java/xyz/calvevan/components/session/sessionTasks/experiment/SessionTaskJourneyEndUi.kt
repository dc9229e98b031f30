/*
 * Draws a full-screen end-of-journey screen: three centred headline texts and a full-width reward
 * image in a top-aligned scrolling column, with a row of completion buttons pinned to the bottom
 * of the same Box. The caller's next and map callbacks and the enabled flag are passed straight to
 * CompleteButtonsUI, so this composable holds no state of its own. The backgroundColor fills the
 * screen and is reused as the buttons' content colour on white containers. Box children draw in
 * declaration order, so the buttons sit on top of the column.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.session.sessionTasks.CompleteButtonsUI
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * The backgroundColor defaults to the theme's onboardingContainer colour. The enabled flag is
 * handed to the buttons as backToMap and does nothing else here.
 */
@Composable
fun SessionTaskJourneyEndUi(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    next: () -> Unit,
    map: () -> Unit,
    backgroundColor: Color = MaterialTheme.calvevanColorScheme.onboardingContainer
) {
    // Background comes before systemBarsPadding, so the colour also fills the area behind the
    // system bars, while the content is inset from them and then by 24 horizontally.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding is applied before verticalScroll, so it stays fixed around the scroll
        // viewport and does not scroll with the content. The 32 horizontal padding adds to the
        // Box's 24.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.padding_vertical_64))
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_32))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text strings and the image come from the compose_components R, while dimensions come
            // from the theme R.
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.exp_20_journey_end_1),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                style = MaterialTheme.calvevanTypography.h2,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.exp_20_journey_end_2),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                style = MaterialTheme.calvevanTypography.h2,
                textAlign = TextAlign.Center
            )

            // The last text gets a larger bottom gap (32 rather than 24) before the image.
            Text(
                text = stringResource(xyz.calvevan.compose_components.R.string.exp_20_journey_end_3),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                style = MaterialTheme.calvevanTypography.h2,
                textAlign = TextAlign.Center
            )

            // FillWidth scales the image to the column's width and keeps its aspect ratio for the
            // height.
            Image(
                painter = painterResource(xyz.calvevan.compose_components.R.drawable.img_exp_20_journey_end_img),
                contentDescription = "Reward image",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        // align(BottomCenter) is a BoxScope modifier that pins the buttons to the bottom of the
        // Box.
        CompleteButtonsUI(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24))
                .align(Alignment.BottomCenter),
            backToMap = enabled,
            next = next,
            map = map,
            colors = CalvevanButtonDefaults.defaultButtonColors(
                containerColor = Color.White,
                contentColor = backgroundColor
            )
        )
    }
}
