/*
 * Builds a full-screen onboarding page in Jetpack Compose that shows two centered titles, an
 * illustration, a seven-step crane unlock progression and a continue button.
 * LandingPageExpGatingCranes owns the layout and scrolling, and passes the caller's next callback
 * straight to the button. GatingCranesProgression stacks the unlock cards with connectors between
 * them, and each card gets its features from rememberUnlockFeatures keyed by its crane number. The
 * page keeps no state of its own apart from the scroll position.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.experiment.CraneUnlockCard
import xyz.calvevan.components.experiment.CraneUnlockConnector
import xyz.calvevan.components.experiment.rememberUnlockFeatures
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as UtilR
import xyz.calvevan.theme.R as ThemeR

/**
 * The page calls next only from the continue button's onClick, so the caller decides what happens
 * after onboarding.
 */
@Composable
fun LandingPageExpGatingCranes(next: () -> Unit) {
  // The Surface sets contentColor, so Text children without an explicit color draw in
  // onOnboardingContainer against the onboardingContainer background.
  Surface(
    modifier = Modifier.fillMaxSize(),
    color = MaterialTheme.calvevanColorScheme.onboardingContainer,
    contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
  ) {
    // Modifier order matters here: verticalScroll comes before the system-bar and theme padding,
    // so that padding sits inside the scrolled content and scrolls away with it instead of staying
    // fixed at the edges.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .systemBarsPadding()
        .padding(
          horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
          vertical = dimensionResource(ThemeR.dimen.padding_vertical_40)
        ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // fillMaxWidth gives this title the full column width, so TextAlign.Center centers each line
      // across the whole page.
      Text(
        text = stringResource(R.string.exp_20_ob_title_1),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
          .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
      )

      // Without fillMaxWidth this title is only as wide as its text, so the column's
      // CenterHorizontally places it and TextAlign.Center centers its lines within that width.
      Text(
        text = stringResource(R.string.exp_20_ob_title_2),
        modifier = Modifier
          .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
          .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h2
      )

      // ContentScale.FillWidth scales the drawable to the available width and takes its height
      // from the image's aspect ratio.
      Image(
        painter = painterResource(R.drawable.img_onboarding_gating_crane),
        contentDescription = "image",
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
          .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_40)),
        contentScale = ContentScale.FillWidth
      )

      // The progression takes the full width so every card and connector inside it can also fill
      // the width.
      GatingCranesProgression(
        modifier = Modifier.fillMaxWidth()
      )

      // The space above the button is this fixed dimension plus the three-line H3 reservation that
      // follows.
      Spacer(modifier = Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_35)))
      // Reserves the height of three lines of H3 text
      Spacer(modifier = Modifier.height(MaterialTheme.calvevanTypography.h3.lineHeight.spToDp() * 3))
      // The label uses onboardingContainer, the page background color, on a boxColor container, so
      // the button reads as an inverted block.
      CalvevanStandardButton(
        modifier = Modifier
          .fillMaxWidth(),
        onClick = next,
        text = stringResource(UtilR.string.btn_continue),
        colors = CalvevanButtonDefaults.defaultButtonColors(
          containerColor = MaterialTheme.calvevanColorScheme.boxColor,
          contentColor = MaterialTheme.calvevanColorScheme.onboardingContainer,
        )
      )
    }
  }
}

/**
 * Lays out crane cards 1 to 7 in order with six connectors, one between each pair and none after
 * the last card; adding a crane means adding both a connector and a card.
 */
@Composable
fun GatingCranesProgression(
  modifier: Modifier = Modifier
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
  ) {
    // The number passed to rememberUnlockFeatures must match craneNumber, or a card would show
    // another crane's features.
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 1,
      features = rememberUnlockFeatures(1),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 2,
      features = rememberUnlockFeatures(2),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 3,
      features = rememberUnlockFeatures(3),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 4,
      features = rememberUnlockFeatures(4),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 5,
      features = rememberUnlockFeatures(5),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 6,
      features = rememberUnlockFeatures(6),
    )
    CraneUnlockConnector(
      modifier = Modifier.fillMaxWidth(),
    )
    // The final card ends the column, so no connector follows it.
    CraneUnlockCard(
      modifier = Modifier.fillMaxWidth(),
      craneNumber = 7,
      features = rememberUnlockFeatures(7),
    )
  }
}
