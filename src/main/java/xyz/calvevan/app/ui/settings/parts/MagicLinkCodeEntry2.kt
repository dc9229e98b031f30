/*
 * Shows the screen where the user enters the verification code, driven by MagicLinkViewModel2 from
 * Hilt. The view model's state flows are collected as Compose state, and authResult together with
 * showLoading picks one of four bodies: a loading indicator, a completed indicator, the code entry
 * form, or an error view with a retry action. User actions go back only through view model methods
 * (updateCode, tryCode, reset, resetCodeOnly), and the screen redraws from the state they emit. An
 * account-conflict modal is drawn on top of whichever body is showing.
 */
package xyz.calvevan.app.ui.settings.parts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.app.onboarding.CheckingCredentials
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.profile.AccountConflictModal
import xyz.calvevan.theme.BlackAlpha13
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha60
import xyz.calvevan.theme.R as ThemeR

@Composable
fun MagicLinkCodeEntry2(
    navigateToLanding: () -> Unit,
) {
    // hiltViewModel takes the instance from the current ViewModelStoreOwner, so the typed code and
    // auth state survive recomposition and configuration changes instead of being rebuilt by each
    // call.
    val viewModel: MagicLinkViewModel2 = hiltViewModel()
    // Each collectAsState call subscribes to its flow, and every new emission recomposes this
    // function, so all branches below always read the latest view model state.
    val code = viewModel.code.collectAsState()
    val stagingCredentials = viewModel.stagingCredentials.collectAsState()
    val activeCredentials = viewModel.activeCredentials.collectAsState()
    val authResult = viewModel.authResult.collectAsState()
    val showLoading = viewModel.showLoading.collectAsState()

    // This check comes before the Surface, so the modal is drawn on top of it. Because
    // ACCOUNT_CONFLICT is neither DEFAULT nor SUCCESS, the Surface under the modal takes the final
    // else branch, unless showLoading is true.
    if (authResult.value == AuthResult.ACCOUNT_CONFLICT) {
        // Dismissing calls reset and selecting calls tryCode again. A null staging email is passed
        // on unchanged, so the modal must accept a missing address.
        AccountConflictModal(
            onDismiss = viewModel::reset,
            email = stagingCredentials.value?.email,
            onSelect = viewModel::tryCode,
        )
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
    ) {
        // Loading is tested first, so it wins over every authResult. For example, loading plus
        // SUCCESS still shows the indeterminate indicator. A null or false showLoading falls
        // through to the authResult checks.
        if (showLoading.value == true) {
            CheckingCredentials()
        } else if (authResult.value == AuthResult.SUCCESS) {
            // A fixed progress of 1f shows a completed indicator, unlike the argument-less call
            // above.
            CheckingCredentials(
                progress = 1f
            )
        } else if(authResult.value == AuthResult.DEFAULT || authResult.value == AuthResult.SUCCESS) {
            // The padding modifiers come after verticalScroll, so they pad the scrolled content
            // rather than the viewport, and the system-bar insets scroll along with the text.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .systemBarsPadding()
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_45),
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_40),
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = ThemeR.dimen.padding_vertical_32),
                            bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_32),
                        ),
                    text = stringResource(id = R.string.enter_code_title_1),
                    style = MaterialTheme.calvevanTypography.h1,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_32),
                        ),
                    text = stringResource(id = R.string.enter_code_title_2),
                    style = MaterialTheme.calvevanTypography.h1,
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_32),
                        ),
                    text = stringResource(id = R.string.onboarding_create_account_or),
                    style = MaterialTheme.calvevanTypography.h4,
                    textAlign = TextAlign.Center,
                )
                // The field is fully controlled: it shows only what the code flow holds, so
                // updateCode must emit each new value for typed characters to appear. A null code
                // is shown as an empty field.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_16),
                        )
                        .height(height = dimensionResource(ThemeR.dimen.button_height)),
                    value = code.value ?: "",
                    onValueChange = viewModel::updateCode,
                    textStyle = MaterialTheme.calvevanTypography.h4,
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.enter_account_verification_code),
                            style = MaterialTheme.calvevanTypography.h4.copy(
                                color = WhiteAlpha60,
                            ),
                        )
                    },
                    keyboardActions = KeyboardActions(
                        onSend = {
                            viewModel.tryCode()
                        }
                    ),
                    singleLine = true,
                    shape = MaterialTheme.calvevanShapes.pillShape,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedContainerColor = BlackAlpha13,
                        unfocusedContainerColor = BlackAlpha13,
                        cursorColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedPlaceholderColor = Color.Transparent,
                        unfocusedPlaceholderColor = Color.White,
                    ),
                )
                // isNullOrBlank hides the button for null, empty or whitespace-only codes. For
                // example, "  " shows no button, while " 12" shows it.
                if (!code.value.isNullOrBlank()) {
                    CalvevanStandardButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = viewModel::tryCode,
                        text = stringResource(id = R.string.btn_continue),
                        colors = CalvevanButtonDefaults.defaultButtonColors(
                            containerColor = Color.White,
                            contentColor = MaterialTheme.calvevanColorScheme.onboardingContainer,
                        ),
                    )
                }
                // The weighted spacer is meant to push the help text, email row and feedback
                // toward the bottom, below the entry controls.
                Spacer(Modifier.weight(1f))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_16),
                        ),
                    text = stringResource(id = R.string.onbaording_create_account_did_not_get_email),
                    style = MaterialTheme.calvevanTypography.h4,
                    color = WhiteAlpha60,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_16),
                        ),
                    text = stringResource(id = R.string.onbaording_create_account_check_spam),
                    style = MaterialTheme.calvevanTypography.p2,
                    color = WhiteAlpha60,
                )
                // The email text has weight 1f and takes all the width left over, which pushes the
                // Edit link to the row's end. A missing staging email renders as an empty string,
                // so the link keeps its place.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stagingCredentials.value?.email ?: "",
                        style = MaterialTheme.calvevanTypography.p2,
                        color = WhiteAlpha60,
                    )
                    // clickable is applied before the padding, so the whole padded area accepts
                    // taps, not just the glyphs. Tapping it calls reset, the same action as
                    // dismissing the conflict modal.
                    Text(
                        modifier = Modifier
                            .clickable(onClick = viewModel::reset)
                            .padding(
                                start = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                            )
                            .padding(
                                vertical = dimensionResource(ThemeR.dimen.padding_vertical_16),
                            ),
                        text = stringResource(id = R.string.btn_edit),
                        style = MaterialTheme.calvevanTypography.h4,
                        color = WhiteAlpha60,
                    )
                }
                // Only the four listed failure results map to feedback text. Every other result
                // yields null, and then the let block below draws nothing.
                val statusText = when (authResult.value) {
                    AuthResult.NO_API -> stringResource(R.string.enter_code_feedback_no_api)
                    AuthResult.NO_VERIFICATION -> stringResource(R.string.enter_code_feedback_no_verification)
                    AuthResult.NO_MATCH -> stringResource(R.string.enter_code_feedback_no_match)
                    AuthResult.INVALID_LINK -> stringResource(R.string.enter_code_feedback_invalid_link)
                    else -> null
                }
                statusText?.let {
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                            )
                            .padding(
                                top = dimensionResource(ThemeR.dimen.padding_vertical_16),
                            ),
                        text = it,
                        style = MaterialTheme.calvevanTypography.p2,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.calvevanColorScheme.negativeColor,
                    )
                }
            }
        } else {
            // This branch covers every non-loading result other than DEFAULT and SUCCESS. Unlike
            // the form's mapping, it falls back to a generic unknown-error string instead of null.
            // For example, ACCOUNT_CONFLICT gets that generic string here while its modal is shown
            // above.
            val errorText = when (authResult.value) {
                AuthResult.NO_API -> stringResource(R.string.enter_code_feedback_no_api)
                AuthResult.NO_VERIFICATION -> stringResource(R.string.enter_code_feedback_no_verification)
                AuthResult.NO_MATCH -> stringResource(R.string.enter_code_feedback_no_match)
                AuthResult.INVALID_LINK -> stringResource(R.string.enter_code_feedback_invalid_link)
                else -> stringResource(R.string.enter_code_feedback_unknown_error)
            }
            // Retry calls resetCodeOnly rather than reset, which the Edit link and the modal's
            // dismiss use.
            CheckingCredentials(
                error = errorText,
                onRetry = viewModel::resetCodeOnly,
            )
        }
    }
}
