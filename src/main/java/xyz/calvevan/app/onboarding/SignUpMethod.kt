/*
 * Builds the sign-up screen, which offers three routes: Google sign-in, an emailed magic link, or
 * a guest account. Each route has its own Hilt view model, and the screen collects that model's
 * state flows as Compose state. On every recomposition an if/else chain checks guest state first,
 * then Google, then magic link, and shows a CheckingCredentials view for the first one that is
 * loading, failed or succeeded. Only when none of them applies is the sign-up form drawn. A
 * non-null account from the magic-link model switches the form into change-email mode, which
 * changes the title, picks different view-model calls, hides the guest option and shows a back
 * header.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.text.contains
import kotlin.text.isBlank
import kotlin.text.trim
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel
import xyz.calvevan.app.ui.settings.parts.GoogleLoginStatus
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.profile.AccountConflictModal
import xyz.calvevan.theme.BlackAlpha13
import xyz.calvevan.theme.WhiteAlpha60
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography

/**
 * The back callback is used only by the header shown in change-email mode; in plain sign-up mode
 * the screen offers no way back.
 */
@Composable
fun SignUpMethodScreen(
    back: () -> Unit,
) {
    // The context is kept for the Google flows and for the privacy-policy intent, because both run
    // inside click lambdas that cannot read LocalContext themselves.
    val context = LocalContext.current
    val googleViewModel: GoogleLoginPageViewModel = hiltViewModel()
    // collectAsState subscribes for as long as this composable stays in composition, and each
    // emission triggers a recomposition that runs the branch chain again.
    val googleStatus = googleViewModel.status.collectAsState()
    val googleApiResult = googleViewModel.serverResult.collectAsState()

    val magicLinkViewModel: MagicLinkViewModel2 = hiltViewModel()
    val magicLinkLoading = magicLinkViewModel.showLoading.collectAsState()
    val magicLinkApiResult = magicLinkViewModel.apiResult.collectAsState()

    // The initial value is null, so until the flow first emits the screen renders in sign-up mode
    // (create-account title, guest option, no back header) and may then switch to change-email
    // mode.
    val account = magicLinkViewModel.account.collectAsState(initial = null)

    val guestViewModel: GuestAccountViewModel = hiltViewModel()
    val guestLoading = guestViewModel.loading.collectAsState()
    val guestApiResult = guestViewModel.apiResult.collectAsState()
    // The link is read here because stringResource is composable and cannot be called from the
    // non-composable clickable lambda further down.
    val privacyPolicyLink = stringResource(id = jallalix.android.util.R.string.onboarding_privacy_policy_link)

    // The modal is emitted next to the Surface rather than inside the chain, so the Google state
    // chain still runs underneath it. Its three arguments are passed by position.
    if (googleStatus.value == GoogleLoginStatus.ACCOUNT_CONFLICT) {
        AccountConflictModal(
            googleViewModel::reset,
            null,
            googleViewModel::retryToken,
        )
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        // The branch order sets priority. If guestApiResult is OK while Google status is ERROR,
        // the guest success view wins and the Google error is never shown.
        if (guestLoading.value) {
            CheckingCredentials(title = "")
        } else if (guestApiResult.value != null && guestApiResult.value != ApiResultType.OK) {
            CheckingCredentials(
                title = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_guest_loading_header),
                error = stringResource(id = jallalix.android.util.R.string.enter_code_feedback_no_api),
                onRetry = guestViewModel::reset,
                retryText = stringResource(id = jallalix.android.util.R.string.btn_try_again),
            )
        } else if (guestApiResult.value == ApiResultType.OK) {
            // Progress 1f marks the finished state. Nothing in this screen navigates away, so this
            // view stays until the state changes elsewhere.
            CheckingCredentials(
                title = "",
                progress = 1f,
            )
        } else if (googleStatus.value == GoogleLoginStatus.WORKING) {
            // With no arguments, CheckingCredentials uses its own default title and progress.
            CheckingCredentials()
        } else if (googleStatus.value == GoogleLoginStatus.ERROR
            || googleStatus.value == GoogleLoginStatus.WRONG_TYPE
            || googleApiResult.value != null && googleApiResult.value != ApiResultType.OK
        ) {
            CheckingCredentials(
                error = stringResource(id = jallalix.android.util.R.string.enter_code_feedback_unknown_error),
                onRetry = googleViewModel::reset,
                retryText = stringResource(id = jallalix.android.util.R.string.btn_try_again),
            )
        } else if (googleApiResult.value == ApiResultType.OK) {
            CheckingCredentials(
                progress = 1f,
            )
        } else if (magicLinkLoading.value) {
            CheckingCredentials(
                title = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_sending_email_header)
            )
        } else if (magicLinkApiResult.value != null && magicLinkApiResult.value != ApiResultType.OK) {
            CheckingCredentials(
                title = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_sending_email_header),
                error = stringResource(id = jallalix.android.util.R.string.enter_code_feedback_unknown_error),
                onRetry = magicLinkViewModel::reset,
                retryText = stringResource(id = jallalix.android.util.R.string.btn_try_again),
            )
        } else if (magicLinkApiResult.value == ApiResultType.OK) {
            CheckingCredentials(
                title = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_sending_email_header),
                progress = 1f
            )
        } else {
            // The form appears only when no view model is loading or holding a result.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The two padding calls stack. The first adds the horizontal inset, and the second
                // adds the top and bottom insets inside it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .systemBarsPadding()
                        .padding(
                            horizontal = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_45),
                            vertical = 0.dp,
                        )
                        .padding(
                            start = 0.dp, top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_40),
                            end = 0.dp, bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The title tests email, while the click handlers below test only whether
                    // account is non-null. An account with a null email therefore gets the
                    // create-account title but still runs the change-email calls.
                    Text(
                        text = if (account.value?.email != null) {
                            stringResource(id = jallalix.android.util.R.string.attach_email_change_title)
                        } else {
                            stringResource(id = jallalix.android.util.R.string.onboarding_create_account_header)
                        },
                        modifier = Modifier.padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_60)),
                        style = MaterialTheme.calvevanTypography.h1,
                        textAlign = TextAlign.Center,
                    )
                    // A non-null account sends the Google button into the change-email flow
                    // instead of sign-in.
                    GoogleLoginButton(
                        onClick = {
                            if (account.value != null) {
                                googleViewModel.runChangeEmailFlow(context)
                            } else {
                                googleViewModel.runSignInFlow(context)
                            }
                        }
                    )
                    Text(
                        text = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_or),
                        modifier = Modifier.padding(
                            start = 0.dp, top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_15),
                            end = 0.dp, bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)
                        ),
                        style = MaterialTheme.calvevanTypography.h4,
                    )
                    // This state is remembered only inside this branch. When the chain switches to
                    // a loading or result view, the form leaves composition and the typed email is
                    // lost, so after a retry the field starts empty again.
                    val email = remember { mutableStateOf("") }
                    TextField(
                        value = email.value,
                        onValueChange = { email.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = xyz.calvevan.theme.R.dimen.button_height)),
                        textStyle = MaterialTheme.calvevanTypography.h4,
                        placeholder = {
                            Text(
                                text = "Email",
                                style = MaterialTheme.calvevanTypography.h4,
                            )
                        },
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
                        )
                    )
                    // The continue button is drawn only once the field holds a non-blank
                    // character.
                    if (email.value.isNotBlank()) {
                        val buttonColor = CalvevanButtonDefaults.defaultButtonColors(Color.White, MaterialTheme.calvevanColorScheme.onboardingContainer, Color.White.copy(alpha = .3f), MaterialTheme.calvevanColorScheme.onboardingContainer.copy(alpha = .3f))
                        val enabled = email.value.contains("@") && email.value.contains(".")
                        CalvevanStandardButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                            onClick = {
                                val e = email.value.trim().lowercase()
                                if (account.value != null) {
                                    magicLinkViewModel.sendMagicLinkForEmailChange(e)
                                } else {
                                    magicLinkViewModel.sendMagicLink(e)
                                }
                            },
                            text = stringResource(id = jallalix.android.util.R.string.btn_continue),
                            colors = buttonColor,
                            enabled = enabled
                        )
                    }

                    Spacer(Modifier.weight(1f))
                    // The guest option and the description texts exist only in sign-up mode.
                    if (account.value == null) {
                        // The two description texts disappear as soon as the user starts typing,
                        // which leaves room for the continue button.
                        if (email.value.isBlank()) {
                            Text(
                                text = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_description_1),
                                modifier = Modifier.padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                                color = WhiteAlpha60,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.calvevanTypography.h3,
                            )
                            Text(
                                text = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_description_2),
                                modifier = Modifier.padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_35)),
                                color = WhiteAlpha60,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.calvevanTypography.h3,
                            )
                        }
                        // The whole row is the click target. createGuestAccount drives
                        // guestLoading and guestApiResult, and those sit at the top of the branch
                        // chain.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_50))
                                .clickable(onClick = guestViewModel::createGuestAccount)
                            ,
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_guest),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.calvevanTypography.h4,
                            )
                        }
                    }
                    HorizontalDivider(
                        thickness = dimensionResource(id = xyz.calvevan.theme.R.dimen.border_thin),
                        color = Color.White.copy(alpha = 0.2f)
                    )
                    // Tapping anywhere in this column opens the privacy-policy link with an
                    // ACTION_VIEW intent.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_8))
                            .clickable {
                                // Every Throwable is swallowed, including
                                // ActivityNotFoundException when no app can open the link. In that
                                // case the tap does nothing visible.
                                try {
                                    context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(privacyPolicyLink)))
                                } catch (e: Throwable) {
                                    // ignore
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = jallalix.android.util.R.string.onboarding_privacy_policy_agree),
                            color = WhiteAlpha60,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.p2,
                        )
                        Text(
                            text = stringResource(id = jallalix.android.util.R.string.onboarding_privacy_policy),
                            color = WhiteAlpha60,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.p2.copy(
                                textDecoration = TextDecoration.Underline,
                            ),
                        )
                    }
                }
                // The header is drawn after the Column in the same Box, so it sits above the form
                // at the top-start corner. It is shown only in change-email mode.
                if (account.value != null) {
                    HeaderWithBackIcon(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(
                                start = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_horizontal_16),
                                top = dimensionResource(id = xyz.calvevan.theme.R.dimen.padding_vertical_16)
                            )
                            .align(Alignment.TopStart),
                        title = "",
                        back = back,
                    )
                }
            }
        }
    }
}

/**
 * Draws a white pill-shaped Surface that handles the click itself, with its height fixed to
 * button_height. Its width follows the icon and label, because nothing here fills the width and
 * the caller passes no modifier.
 */
@Composable
private fun GoogleLoginButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(dimensionResource(id = xyz.calvevan.theme.R.dimen.button_height)),
        shape = MaterialTheme.calvevanShapes.pillShape,
        color = Color.White,
        contentColor = MaterialTheme.colorScheme.primary,
    ) {
        // The same string is used as the visible label and as the icon's content description.
        val text = stringResource(id = jallalix.android.util.R.string.login_google_sign_in)
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(jallalix.android.util.R.drawable.icon_google),
                contentDescription = text,
            )
            // The 25dp end padding is added on top of the row's 10dp horizontal padding. As a
            // result, the label side of the pill ends up wider than the icon side.
            Text(
                modifier = Modifier.padding(end = 25.dp),
                text = text,
                style = MaterialTheme.calvevanTypography.h4,
            )
        }
    }
}
