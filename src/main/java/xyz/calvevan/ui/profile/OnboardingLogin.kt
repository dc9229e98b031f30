/*
 * Shows a sign-in screen that takes an email address and asks MagicLinkViewModel to send a magic
 * link to it. The view model's apiResult and showLoading flows drive the whole layout: with no
 * result or an error, the screen shows the email field, and on SUCCESS it swaps to a confirmation
 * with options to send again or enter the code. The typed email lives only in this composable, so
 * both the send calls and the success message read the same emailState.
 */
package xyz.calvevan.ui.profile

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.rememberSilentNotificationPermission
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.components.basic.TextInputAction
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.R

@Composable
fun OnboardingLogin(navActions: NavActions) {
    UpdateStatusBar(darkIcons = false)
    // Obtained through Hilt, so the result and loading flags outlive recompositions of this
    // screen.
    val model = hiltViewModel<MagicLinkViewModel>()
    // A null value means nothing has been sent yet, SUCCESS switches to the confirmation branch,
    // and any other value shows the error lines under the input.
    val result = model.apiResult.collectAsState()
    val loading = model.showLoading.collectAsState()
    // Plain remember state, so the address lasts only as long as this composition.
    val emailState = remember { mutableStateOf("") }

    val focusManager = LocalFocusManager.current

    val scrollState = rememberScrollState()
    // The bottom inset of the keyboard in pixels, which is 0 while the keyboard is hidden.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    // keep the input visible when the keyboard opens or closes
    LaunchedEffect(imeBottom) {
        // Each change of imeBottom restarts this effect and cancels a pending delay, so only the
        // last inset is used once imePadding has had a moment to relayout.
        delay(100)
        // The inset is used as the scroll offset, e.g. an 800 px keyboard scrolls to 800, clamped
        // to the scroll range, and a closed keyboard scrolls back to 0.
        scrollState.scrollTo(imeBottom)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Runs only on API 33 and later, where notification permission is granted at runtime.
        rememberSilentNotificationPermission()
    }

    // Sets the default colour for every Text below and for the image tint.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.calvevanColors.onOnboardSurface) {
        // Remembered so the tap handler keeps one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // imePadding comes before verticalScroll, so the scrolled viewport ends above the
        // keyboard, and the clickable with no indication lets a tap on empty space dismiss the
        // keyboard without a ripple.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.calvevanColors.onboardSurface)
                .systemBarsPadding()
                .imePadding()
                .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                .verticalScroll(scrollState)
                .clickable(
                    interactionSource = interactionSource, indication = null, onClick = {
                        focusManager.clearFocus()
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.weight(2f))

            Image(
                painter = painterResource(R.drawable.ic_magic_wand),
                contentDescription = "magic wand",
                modifier = Modifier.fillMaxWidth(0.25f),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

            Text(
                text = stringResource(R.string.onboarding_login_page_header_1),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )

            Spacer(modifier = Modifier.weight(1.5f))

            // The input stays visible both before any request and after a failed one, so the user
            // can correct the address and retry.
            if (result.value != ApiResultType.SUCCESS) {
                TextInputAction(
                    value = emailState.value,
                    placeHolderText = stringResource(R.string.onboarding_login_email_placeholder),
                    onValueChange = {
                        emailState.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.medium_padding)),
                    enabled = !loading.value,
                    textStyle = MaterialTheme.typography.h5,
                    onGo = {
                        if (emailState.value.contains("@") && !loading.value) {
                            // Focus is cleared first so the keyboard closes before the request
                            // starts.
                            focusManager.clearFocus()
                            model.sendMagicLink(emailState.value)
                        }
                    },
                    button = {
                        if (loading.value) {
                            // While loading, the spinner takes the button's place, so no second
                            // click can be made.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(2.dp)
                                    .fillMaxHeight(),
                                color = MaterialTheme.colors.primary
                            )
                        } else {
                            // Enabled by the same single "@" test as onGo; it checks nothing else
                            // about the address.
                            StandardButton(
                                Modifier
                                    .padding(4.dp)
                                    .fillMaxHeight(),
                                onClick = {
                                    model.sendMagicLink(emailState.value)
                                    focusManager.clearFocus()
                                },
                                text = R.string.onboarding_login_btn_send_magic_link,
                                enabled = emailState.value.contains("@") && !loading.value,
                            )
                        }
                    }
                )
                //show errors, if any:
                if (result.value != null
                    && result.value != ApiResultType.SUCCESS
                ) {
                    // The same internet message is shown for every non-null, non-success result.
                    Text(
                        text = stringResource(R.string.onboarding_login_error_internet),
                        style = MaterialTheme.typography.body1
                    )
                    // Shows the result's string form in brackets, so the exact failure type is
                    // visible.
                    Text(
                        text = "(${result.value})",
                        style = MaterialTheme.typography.body1
                    )
                }

            } else { // success
                // The stored address is put into the success string, which is why emailState must
                // survive until this branch shows.
                Text(
                    text = stringResource(R.string.onboarding_login_magic_link_success, emailState.value),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.large_padding)))
                // Once apiResult leaves SUCCESS, the input branch comes back with the previous
                // address still in emailState.
                TextButton(
                    onClick = { model.reset() },
                    content = {
                        Text("Send again")
                    },
                )
                // Leaves this screen for code entry, which is the other way to finish signing in.
                TextButton(
                    onClick = { navActions.navigateToEnterMagicCode() },
                    content = {
                        Text("Enter 6-digit code")
                    },
                )
            }
            // Bottom spacer whose weight matches the one above the input.
            Spacer(modifier = Modifier.weight(1.5f))
        }
    }
}
