/*
 * Builds the onboarding screen where the user types the code from a login email, and shows the
 * outcome of checking it. OnboardingEnterMagicCode owns the view model, the entered text and the
 * scroll position. It uses the view model's current auth result to choose between a conflict
 * resolver, a success message with a Next button, and the EnterCode form for every other result.
 * EnterCode draws the input field and passes the text to tryCode when the user submits. Below the
 * field it maps some failure results to a message and, for some of them, a button back to login.
 * Data flows one way: the text goes into the shared MutableState, the view model receives it
 * through tryCode, and the view model's result and loading flows drive the next recomposition.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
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
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.account.auth2.AuthResult
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.components.basic.TextInputAction
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.onboard.AccountConflictResolution
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics

/**
 * Takes navActions only to pass it on to the branches; all other screen state comes from the view
 * model and the saved code below.
 */
@Composable
fun OnboardingEnterMagicCode(navActions: NavActions) {
    UpdateStatusBar(darkIcons = false)

    // hiltViewModel returns the view model of the nearest ViewModelStoreOwner, so the auth result
    // and loading flag survive recomposition and configuration changes while that owner lives.
    val model: MagicLinkViewModel = hiltViewModel()
    // collectAsState turns both flows into Compose State, and reading .value during composition is
    // what makes this screen recompose when the view model publishes a new result or loading flag.
    val authResult = model.authResult.collectAsState()
    val showLoading = model.showLoading.collectAsState()

    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()

    // keep the input visible when the keyboard opens
    val bottomInset = WindowInsets.ime.getBottom(LocalDensity.current)
    // The effect restarts whenever the inset changes, which cancels any pending scroll. The short
    // delay gives the imePadding layout time to apply first. The scroll then moves by the inset in
    // pixels, so an 800 px keyboard gives scrollTo(800), clamped by ScrollState to its range. When
    // the keyboard closes the inset is 0 and the view returns to the top.
    LaunchedEffect(bottomInset){
        delay(100)
        scrollState.scrollTo(bottomInset)
    }

    // The code is held here, above the branch on the result, so it stays available after EnterCode
    // leaves the screen. The ACCOUNT_CONFLICT branch passes it on. rememberSaveable keeps it across
    // recompositions and configuration changes.
    val enteredCode = rememberSaveable {
        mutableStateOf("")
    }

    // The contentColor set here is what LocalContentColor returns further down, so the wand icon
    // in EnterCode is tinted with onOnboardSurface.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface,
        ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .imePadding()
                .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                .verticalScroll(scrollState)
                .clickable(
                    interactionSource = remember {
                        // The interaction source is remembered so the same instance is kept across
                        // recompositions. With indication null, a tap on empty space draws no
                        // ripple and only clears focus, which closes the keyboard.
                        MutableInteractionSource()
                    }, indication = null, onClick = {
                        focusManager.clearFocus()
                    }
                )
        ) {
            Spacer(
                modifier = Modifier.weight(1.5f)
            )

            // Only ACCOUNT_CONFLICT and SUCCESS replace the form. Every other value, including
            // NO_API and the link errors, falls to else, so EnterCode shows the field again
            // together with the matching error text.
            when(authResult.value) {
                AuthResult.ACCOUNT_CONFLICT -> {
                    //present conflict screen

                    AccountConflictResolution(
                        navActions = navActions,
                        code = enteredCode.value
                    )
                }
                // Once the result is SUCCESS the input is gone, and the only way on from here is
                // the Next button, which calls navigateToProfile.
                AuthResult.SUCCESS -> {
                    Text(
                        stringResource(R.string.onboarding_enter_code_page_success),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h4
                    )
                    Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)),
                    )

                    StandardButton(
                        modifier = Modifier
                            .fillMaxWidth(), onClick = {
                            navActions.navigateToProfile()
                                                  },
                        text = R.string.btn_next,
                        contentPadding = CalvevanButtonDefaults.contentPaddingMedium
                    )
                }

                else -> {
                    //input fields etc
                    EnterCode(
                        code = enteredCode,
                        loading = showLoading,
                        result = authResult.value,
                        tryCode = {
                                  model.tryCode(enteredCode.value)
                        },
                        navActions = navActions
                    )
                }
            }

            Spacer(
                modifier = Modifier.weight(2f),
            )


        }
    }
}

/**
 * The text lives in the caller's MutableState, while loading and result are read-only. The actual
 * check happens in tryCode, so this function only decides what is enabled and which message to
 * show.
 */
@Composable
private fun EnterCode(code: MutableState<String>, loading: State<Boolean>, result: AuthResult?, tryCode : (String) -> Unit, navActions: NavActions) {

    val focusManager = LocalFocusManager.current
    // Both submit paths, the keyboard Go action and the button, log the same MAGIC_LINK_MANUAL
    // event and then hand the current text to tryCode.
    val analytics = LocalAnalytics.current

    Image(
        painter = painterResource(id = R.drawable.ic_magic_wand),
        contentDescription = "magic wand",
        modifier = Modifier.size(dimensionResource(id = R.dimen.small_widget_size)),
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(LocalContentColor.current)
    )

    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

    Text(
        stringResource(R.string.onboarding_enter_code_page_header_1),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4
    )

    Spacer(
        modifier = Modifier.height(dimensionResource(R.dimen.large_padding)),
    )


    // While loading, the field is disabled, so the text cannot change during a request.
    // onValueChange writes straight into the hoisted state, which the caller also reads when it
    // calls the view model.
    TextInputAction(
        value = code.value,
        placeHolderText = stringResource(id = R.string.onboarding_enter_code_placeholder),
        onValueChange = {code.value = it},
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.medium_padding)),
        enabled = !loading.value,
        textStyle = MaterialTheme.typography.h5,
        onGo = {
            if (!loading.value) {
                // The loading check above repeats the guard, so a Go press during a request starts
                // no second tryCode. Clearing focus first closes the keyboard.
                focusManager.clearFocus()
                analytics.logEvent(AnalyticsEvent.MAGIC_LINK_MANUAL)
                tryCode(code.value)
                             }
        },
        button = {
            if (loading.value) {
                // The spinner takes the button's place for as long as the loading flag is true, so
                // the button cannot be pressed during a request.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxHeight(),
                    color = MaterialTheme.colors.primary

                )
            } else {
                StandardButton(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxHeight(),
                    onClick = {
                        analytics.logEvent(AnalyticsEvent.MAGIC_LINK_MANUAL)
                        focusManager.clearFocus()
                        tryCode(code.value)
                    },
                    text = R.string.onboarding_login_btn_send_magic_link,
                    // the code must be a well-formed UUID
                    enabled = !loading.value && runCatching {
                        // UUID.fromString throws on text it cannot parse, and runCatching turns
                        // that into a failed Result. For example, "abc" leaves the button
                        // disabled, while "123e4567-e89b-12d3-a456-426614174000" enables it.
                        UUID.fromString(code.value)
                    }.isSuccess
                )

            }
        }
    )

    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))



    // These messages reflect the last result from the view model, so they stay visible while the
    // user edits the code, until a new attempt changes the result.
    when (result) {
        // NO_API shows text only; the field and button above stay usable, so the same code can be
        // sent again.
        AuthResult.NO_API -> {
            Text(
                stringResource(R.string.onboarding_login_error_internet),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }

        // INVALID_LINK, NO_MATCH and NO_VERIFICATION share one layout: a message and a button that
        // calls navigateToLogin(true) to send another email. Only the message text differs.
        AuthResult.INVALID_LINK -> {
            Text(
                stringResource(id = R.string.link_login_feedback_invalid_link),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            StandardButton(
                modifier = Modifier
                    .fillMaxWidth(), onClick = {
                    navActions.navigateToLogin(true)
                }, text = R.string.btn_send_another_email,
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium
            )
        }

        // Same layout as INVALID_LINK, with the no-match message.
        AuthResult.NO_MATCH -> {
            Text(
                stringResource(id = R.string.link_login_feedback_no_match),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            StandardButton(
                modifier = Modifier
                    .fillMaxWidth(), onClick = {
                    navActions.navigateToLogin(true)
                }, text = R.string.btn_send_another_email,
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium
            )
        }

        // Same layout as INVALID_LINK, with the no-verification message.
        AuthResult.NO_VERIFICATION -> {
            Text(
                stringResource(id = R.string.link_login_feedback_no_verification),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            StandardButton(
                modifier = Modifier
                    .fillMaxWidth(), onClick = {
                    navActions.navigateToLogin(true)
                }, text = R.string.btn_send_another_email,
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium
            )
        }

        else -> {
            // other results show no message
        }
    }
}
