/*
 * Shows the screen where the user chooses how to attach or change the account email: a Google
 * login button or a magic-link email field. Three Hilt view models feed it through flows collected
 * as Compose state. The account sets the header title, the Google login status drives the button
 * spinner and a conflict dialog, and the magic-link loading flag drives the input spinner. User
 * actions go back to the Google and magic-link view models, whose flows then recompose the screen.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel
import xyz.calvevan.app.ui.settings.parts.GoogleLoginStatus
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.profile.AccountConflictModal
import xyz.calvevan.components.screens.ButtonSetting
import xyz.calvevan.components.screens.InputSetting
import xyz.calvevan.theme.calvevanTypography

/**
 * Lets the user attach or change the account email, either via Google login or via a magic link.
 */
@Composable
fun AttachEmailScreen(back: () -> Unit) {
    // The composition's context is read here because the Google flow started by the button needs
    // it.
    val context = LocalContext.current
    val model = hiltViewModel<AttachEmailViewModel>()

    val googleLoginViewModel = hiltViewModel<GoogleLoginPageViewModel>()
    val googleLoginStatus = googleLoginViewModel.status.collectAsState()

    val magicLinkViewModel = hiltViewModel<MagicLinkViewModel2>()
    val magicLinkLoading = magicLinkViewModel.showLoading.collectAsState()

    // This is null until the database flow emits, so the header below treats null as still
    // loading.
    val account = model.account.collectAsState(null)

    // if account conflict then ask user what to do
    if (googleLoginStatus.value == GoogleLoginStatus.ACCOUNT_CONFLICT) {
        // The dialog stays up while the status is ACCOUNT_CONFLICT. Dismissing it resets the
        // Google view model, and picking an option retries the token with that choice; either
        // should move the status on and close the dialog.
        AccountConflictModal(
            onDismiss = { googleLoginViewModel.reset() },
            email = null,
            onSelect = { googleLoginViewModel.retryToken(it) },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(
                horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderWithBackIcon(
            modifier = Modifier.fillMaxWidth(),
            title = when {
                // The title stays empty while the account is null, so neither the add nor the
                // change text shows before the account loads. An account with a null email gets
                // the add title, and one with any email gets the change title.
                account.value == null -> ""
                account.value!!.email == null -> stringResource(R.string.attach_email_add_title)
                else -> stringResource(R.string.attach_email_change_title)
            },
            back = back,
        )

        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_32),
                )
                .padding(
                    bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_32),
                ),
            text = stringResource(R.string.attach_email_choose_method),
            style = MaterialTheme.calvevanTypography.h4,
        )

        // The derivedStateOf kept in remember gives the button a State that changes only when the
        // status enters or leaves WORKING.
        ButtonSetting(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            title = stringResource(R.string.attach_email_google_title),
            description = stringResource(R.string.attach_email_google_description),
            loading = remember { derivedStateOf { googleLoginStatus.value == GoogleLoginStatus.WORKING } },
            onClick = { googleLoginViewModel.runChangeEmailFlow(context) },
            buttonText = stringResource(R.string.attach_email_google_title)
        )

        InputSetting(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
            title = stringResource(R.string.attach_email_magic_title),
            description = stringResource(R.string.attach_email_magic_description),
            loading = magicLinkLoading,
            sendText = stringResource(R.string.btn_send),
            validator = { it.contains("@") && it.contains(".") },
            onSend = { magicLinkViewModel.sendMagicLinkForEmailChange(it.trim().lowercase()) }
        )
    }
}
