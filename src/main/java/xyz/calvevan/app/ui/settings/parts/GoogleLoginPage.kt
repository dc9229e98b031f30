/*
 * Shows a full-screen Google sign-in page backed by a Hilt view model. The page starts the sign-in
 * flow once on entry and then redraws from two observed flows: serverResult chooses between an
 * account-conflict view and the normal layout, and status chooses what appears under the header.
 * The error and wrong-account states offer two choices: close, which calls back, and retry, which
 * runs the same sign-in flow again with the same context.
 */
package xyz.calvevan.app.ui.settings.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.account.R as AccountR
import jallalix.android.util.R as UtilR
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R as ThemeR

@Composable
fun GoogleLoginPage(back: () -> Unit) {
    // hiltViewModel keeps the same instance across recompositions, so the status and server result
    // persist while the page is shown.
    val viewModel: GoogleLoginPageViewModel = hiltViewModel()
    val context = LocalContext.current

    // collectAsState triggers a recomposition on each emission, so the screen follows the view
    // model with no manual refresh.
    val status by viewModel.status.collectAsState()
    val serverResult by viewModel.serverResult.collectAsState()

    // A constant key makes the effect start only on the first composition, not on recompositions;
    // later attempts go through the retry buttons, which call runSignInFlow directly.
    LaunchedEffect(true) {
        viewModel.runSignInFlow(context)
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        // This check takes precedence over status: whenever the server result is
        // API_CLIENT_VERSION_ERROR, the conflict view replaces the whole column, whatever the
        // status is.
        if (serverResult == ApiResultType.API_CLIENT_VERSION_ERROR) {
            // The conflict view gets retryToken rather than runSignInFlow, so its retry goes
            // through a different view model entry point from the error buttons below.
            AccountConflictResolution(viewModel::retryToken)
        }
        else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .imePadding()
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_medium)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(AccountR.string.google_login_header),
                    modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_medium)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium,
                )

                when (status) {
                    // These states render nothing beyond the header, so the page shows only its
                    // title until the status changes.
                    GoogleLoginStatus.INIT, GoogleLoginStatus.SUCCESS, GoogleLoginStatus.ACCOUNT_CONFLICT -> {}
                    GoogleLoginStatus.WORKING -> {
                        CircularProgressIndicator()
                    }
                    GoogleLoginStatus.WRONG_TYPE -> {
                        // Both failure branches build the same layout and differ only in the
                        // message string.
                        UserFeedback(
                            s = stringResource(AccountR.string.google_login_wrong_account_type),
                            onBack = back,
                            onRetry = { viewModel.runSignInFlow(context) }
                        )
                    }
                    GoogleLoginStatus.ERROR -> {
                        UserFeedback(
                            s = stringResource(AccountR.string.google_login_error),
                            onBack = back,
                            onRetry = { viewModel.runSignInFlow(context) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the message, a close button wired to onBack, a spacer, and a retry text button whose
 * label comes from the connect-another-account string.
 */
@Composable
private fun UserFeedback(
    modifier: Modifier = Modifier,
    s: String,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = s,
            modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        CalvevanStandardButton(onClick = onBack, text = stringResource(id = UtilR.string.btn_close))
        Spacer(modifier = Modifier.height(dimensionResource(ThemeR.dimen.padding_standard)))
        TextButton(onClick = onRetry) {
            Text(text = stringResource(id = AccountR.string.settings_connect_another_account_button_text))
        }
    }
}
