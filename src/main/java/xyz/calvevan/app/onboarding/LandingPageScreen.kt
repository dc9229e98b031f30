/*
 * Lays out one onboarding page in a Surface whose content colour is white, so the text is white
 * without setting a colour itself. The text is measured first at its natural height and the
 * picture takes the height left over, so on short screens the picture shrinks and the text stays
 * whole.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * One onboarding page: its picture over a full-screen colour and its line of text beneath, with
 * room at the bottom for the shared button and page dots that LandingPage draws over it.
 */
@Composable
fun LandingPageScreen(landingPageId: Int, backgroundColor: Color, text: String) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = backgroundColor,
        contentColor = Color.White,
    ) {
        // The fixed 160.dp bottom padding is the room left for the controls drawn over the page;
        // if those controls grow taller, this padding must grow with them or they cover the text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_45))
                .padding(bottom = 160.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fit keeps the whole picture at its aspect ratio inside the weighted slot, leaving
            // margins rather than cropping; the null description keeps it out of accessibility
            // announcements.
            Image(
                painter = painterResource(landingPageId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.onboardingHeader,
            )
        }
    }
}
