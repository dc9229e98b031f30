/*
 * Turns a login code that arrived through a deep link into a screen. The code is handed once to
 * MagicLinkViewModel, and its auth state, result and loading flag are collected as Compose state.
 * Those values pick what is shown: a spinner, an error page, an account-conflict resolver, or the
 * raw result text. A SUCCESS result sends the user to the pathway-loading route. The private Error
 * composable draws the shared error layout, and its back button goes home or to onboarding
 * depending on the current auth state.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.onboard.AccountConflictResolution
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun DeepLinkCodeLogin(
    code: String,
    navActions: NavActions) {

    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same model and its flows instead of restarting the login.
    val model = hiltViewModel<MagicLinkViewModel>()
    val authState by model.authState.collectAsState()
    val authResult by model.authResult.collectAsState()
    val showLoading by model.showLoading.collectAsState()

    // Keyed on code, this runs tryCode once when the screen enters composition. It runs again only
    // if a different code is passed, not on ordinary recompositions.
    LaunchedEffect(code) {
        model.tryCode(code)
    }
    // Keyed on authResult, this navigates once each time the result changes to SUCCESS, not on
    // every redraw while SUCCESS holds.
    LaunchedEffect(authResult) {
        if (authResult == AuthResult.SUCCESS) {
            navActions.navigateToLoadPathways()
        }
    }

    UpdateStatusBar(darkIcons = false)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface
    ) {

        // Loading is checked before any result, so a previous result stays hidden while a new
        // attempt is in flight.
        if (showLoading) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colors.primary
                )
            }
        }
        else if (authResult == AuthResult.INVALID_LINK) {
            // The four error branches share one layout and differ only in the message resource.
            // Each passes authState so the back button can choose its destination.
            Error(
                text = stringResource(id = R.string.link_login_feedback_invalid_link),
                navActions = navActions,
                currentAuthState = authState)
        }
        else if (authResult == AuthResult.NO_VERIFICATION) {
            Error(
                text = stringResource(id = R.string.link_login_feedback_no_verification),
                navActions = navActions,
                currentAuthState = authState)
        }
        else if (authResult == AuthResult.NO_MATCH) {
            Error(
                text = stringResource(id = R.string.link_login_feedback_no_match),
                navActions = navActions,
                currentAuthState = authState)
        }
        else if (authResult == AuthResult.NO_API) {
            Error(
                text = stringResource(id = R.string.link_login_feedback_no_api),
                navActions = navActions,
                currentAuthState = authState)
        }
        else if (authResult == AuthResult.ACCOUNT_CONFLICT) {
            Column (
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.weight(1f))

                // The resolver gets the same code that was passed to tryCode.
                AccountConflictResolution(
                    navActions = navActions,
                    code = code
                )

                Spacer(Modifier.weight(2f))
            }
        }
        else {
            // Covers any result not matched above, including SUCCESS in the moment before the
            // navigation effect runs.
            Text("result: $authResult")
        }
    }
}

@Composable
private fun Error(
    modifier: Modifier = Modifier,
    text: String,
    navActions: NavActions,
    currentAuthState: CalvevanAuthState
) {
    // systemBarsPadding keeps the content clear of the status and navigation bars, since the
    // surface fills the whole screen.
    Column (
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.img_octopus_ink),
            contentDescription = "Calvevan logo",
            modifier = Modifier.fillMaxWidth(0.3f),
            contentScale = ContentScale.FillWidth
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))

        Text(
            text = stringResource(id = R.string.link_login_header_error),
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.size(dimensionResource(id = R.dimen.medium_padding)))

        Text(
            text = text,
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.size(dimensionResource(id = R.dimen.large_padding)))

        StandardButton(
            onClick = {
                when (currentAuthState) {
                    CalvevanAuthState.AUTHENTICATED -> {
                        navActions.navigateToHome()
                    }
                    else -> {
                        navActions.navigateToOnboarding()
                    }
                }
            },
            text = R.string.onboarding_btn_error_back)

        Spacer(Modifier.weight(2f))
    }
}
