/*
 * Builds the onboarding screen that asks the user to create an account through a magic link sent
 * to their email. AccountCreation lays out one scrolling column: settings and close buttons,
 * headers, three Feature cards, the email form from AccountCreationFunction, a cancel link, an
 * optional user id and a legal text that opens the privacy policy. AccountCreationFunction reads
 * loading, result and verification-code state from MagicLinkViewModel and calls sendMagicLink or
 * reset. Both composables get the view model through hiltViewModel, which returns the instance
 * scoped to the current ViewModelStoreOwner, so they see the same state. The ScrollState is
 * created once in AccountCreation and passed down, so the form can scroll the whole column when
 * the keyboard opens.
 */
package xyz.calvevan.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import kotlin.text.contains
import xyz.calvevan.R
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.components.basic.TextInputAction
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors

/**
 * One card on a translucent white surface, with the icon on the left and the header and
 * description stacked on the right.
 */
@Composable
private fun Feature(@DrawableRes icon: Int, @StringRes header: Int, @StringRes description: Int) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = Color.White.copy(alpha = .1f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // size comes before padding, so the end padding is taken out of the fixed icon size
            // rather than added after it; the drawn image is medium_list_icon minus
            // standard_padding wide.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "feature icon",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.medium_list_icon))
                    .padding(end = dimensionResource(R.dimen.standard_padding)),
            )

            // weight(1f) gives the text all the row width left after the icon, so long text wraps
            // or is cut short instead of pushing the icon aside.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(header),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.small_padding)),

                    style = MaterialTheme.typography.h6
                )
                // The description is capped at two lines with an ellipsis, which limits how tall
                // each card can grow.
                Text(
                    text = stringResource(description),
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Emits its children directly without a container of its own, so they are arranged and centred by
 * the caller's Column. It switches between the email form and a success message based on the view
 * model's apiResult.
 */
@Composable
fun AccountCreationFunction(
    scrollState: ScrollState,
    navActions: NavActions,
    showDescription: Boolean = true
) {
    val model = hiltViewModel<MagicLinkViewModel>()
    val linkVerificationCode by model.linkVerificationCode.collectAsState()

    // email lives in remember at function level rather than in the success branch, so it survives
    // the switch to the success view and is still filled in when the form comes back.
    var email by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val loading by model.showLoading.collectAsState()
    val apiResult by model.apiResult.collectAsState()
    // bottom is the keyboard inset in pixels and is 0 while the keyboard is hidden. LaunchedEffect
    // is keyed on it, so each change restarts the effect and cancels a run still waiting in delay.
    val bottom = WindowInsets.ime.getBottom(LocalDensity.current)
    LaunchedEffect(bottom) {
        // Scroll to the end once the keyboard takes up space
        delay(100)
        if (bottom > 0)
            scrollState.scrollTo(Int.MAX_VALUE)
    }
    // Any result other than SUCCESS keeps the form on screen, so the user can edit the address and
    // send again.
    if (apiResult != ApiResultType.SUCCESS) {
        if (showDescription) {
            Text(
                text = stringResource(R.string.account_creation_magic_link_text),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h5,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
        }
        Image(
            painter = painterResource(id = R.drawable.ic_magic_wand),
            contentDescription = "magic wand",
            modifier = Modifier.size(dimensionResource(R.dimen.small_widget_size)),
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))

        TextInputAction(
            value = email,
            placeHolderText = stringResource(R.string.onboarding_login_email_placeholder),
            onValueChange = { email = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.medium_padding)),
            textStyle = MaterialTheme.typography.h5,
            onGo = {
                if (email.contains("@") && !loading) {
                    // Reached only when the text contains "@" and no send is running. For example,
                    // "a@b" sends, while "ab" or a second Go during loading does nothing.
                    focusManager.clearFocus()
                    model.sendMagicLink(email)
                }
            },
            button = {
                if (loading) {
                    // While a send is in flight, the spinner takes the button's place, so no
                    // second tap can start another request.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxHeight(),
                        color = MaterialTheme.colors.primary
                    )
                } else {
                    // enabled uses the same "@" and not-loading test as onGo, so the button and
                    // the keyboard action send under the same condition.
                    StandardButton(
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxHeight(),
                        onClick = {
                            model.sendMagicLink(email)
                            focusManager.clearFocus()
                        },
                        text = R.string.onboarding_login_btn_send_magic_link,
                        enabled = email.contains("@") && !loading
                    )
                }
            }
        )
    } else {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))

        // The success message formats the address the user typed into the string resource.
        Text(
            text = stringResource(
                R.string.onboarding_login_magic_link_success,
                email
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.medium_padding)))
        // The view model is reset here. Once apiResult is no longer SUCCESS, the form reappears
        // with the previous email still in place.
        TextButton(onClick = { model.reset() }) {
            Text(
                text = stringResource(id = R.string.magic_link_not_sent),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center
            )
        }
    }
    // This sits outside the branch above, so the code-entry button shows in both the form and the
    // success view whenever the view model holds a verification code.
    if (linkVerificationCode != null) {
        TextButton(onClick = { navActions.navigateToEnterMagicCode() }) {
            Text(
                text = stringResource(id = R.string.i_have_a_code),
            )
        }
    }
}

@Composable
fun AccountCreation(
    navActions: NavActions
) {
    val model = hiltViewModel<MagicLinkViewModel>()

    // collectAsState(null) supplies an initial value, so the user id row stays hidden until the
    // flow emits a user.
    val loggedInUser by model.loggedInUser.collectAsState(null)
    // Requests light status bar icons over the onboarding background.
    UpdateStatusBar(darkIcons = false)

    val scrollState = rememberScrollState()
    val context = LocalContext.current


    // Both strings are read here because stringResource is composable and cannot be called inside
    // the click lambda below.
    val privacyPolicyLink = stringResource(id = R.string.onboarding_privacy_policy_link)
    // The key makes the link parse again only when the link string changes, not on every
    // recomposition.
    val privacyPolicyUri = remember(privacyPolicyLink) { Uri.parse(privacyPolicyLink) }
    val noBrowser = stringResource(id = R.string.onboarding_error_no_browser)
    // Providing LocalContentColor gives plain Text and the wand image, which is tinted with
    // LocalContentColor.current, the onboarding foreground colour.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.calvevanColors.onOnboardSurface,

        ) {
        // The background comes before systemBarsPadding and imePadding, so the colour fills the
        // area behind the bars. imePadding shrinks the scroll viewport while the keyboard is open,
        // and verticalScroll comes last, so the horizontal padding stays outside the scrolling
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.calvevanColors.onboardSurface)
                .systemBarsPadding()
                .imePadding()
                .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A top bar with settings on the left and a close button pushed to the right by the
            // weighted spacer.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(onClick = {
                    navActions.navigateToSettings()
                }) {
                    Icon(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.accessibility_wand_size)),
                        painter = painterResource(id = R.drawable.ic_settings_24),
                        contentDescription = stringResource(R.string.calc_settings_cog),
                        tint = MaterialTheme.calvevanColors.onOnboardSurface
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = {
                    navActions.navigateToHome()
                }) {
                    // The downward arrow is rotated 45 degrees to act as the close icon, which
                    // leads home.
                    Icon(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.accessibility_wand_size))
                            .rotate(45f),
                        painter = painterResource(id = R.drawable.ic_baseline_arrow_downward_24),
                        contentDescription = stringResource(R.string.calc_settings_cog),
                        tint = MaterialTheme.calvevanColors.onOnboardSurface
                    )
                }
            }


            Text(
                text = stringResource(R.string.account_creation_header),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.medium_padding)),
                style = MaterialTheme.typography.h4,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.account_creation_subheader),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
            // Three feature cards, separated by medium spacers, describe what an account offers.
            Feature(
                R.drawable.img_accountnudge_profile,
                R.string.account_creation_feature_edit_header,
                R.string.account_creation_feature_edit_description
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Feature(
                R.drawable.img_accountnudge_progress,
                R.string.account_creation_feature_progress_header,
                R.string.account_creation_feature_progress_description
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Feature(
                R.drawable.img_accountnudge_access,
                R.string.account_creation_feature_access_header,
                R.string.account_creation_feature_access_description
            )
            // The larger gap sets the cards apart from the email form that follows.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding)))
            // The column's own scroll state is passed in, so the form's keyboard effect scrolls
            // this column.
            AccountCreationFunction(
                scrollState = scrollState,
                navActions = navActions
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))

            // The underlined cancel link goes home, the same as the close button in the top bar.
            Text(
                text = stringResource(R.string.account_creation_cancel),
                modifier = Modifier
                    .clickable {
                        navActions.navigateToHome()
                    },
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.h6.copy(textDecoration = TextDecoration.Underline)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Spacer(modifier = Modifier.weight(1f))
            // The user id is shown only when a logged-in user exists. SelectionContainer lets the
            // user select and copy it.
            loggedInUser?.let { user ->
                SelectionContainer {
                    Text(
                        text = stringResource(id = R.string.profile_user_id, user.id),
                        style = MaterialTheme.typography.body2,
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            }
            // Tapping the legal text opens the privacy policy URI with ACTION_VIEW.
            Text(
                text = stringResource(R.string.onboarding_legal_text, "2.70"),
                modifier = Modifier
                    .clickable {
                        try {
                            // startActivity throws when no installed app can handle the intent.
                            // Any Throwable is caught and shown as a long toast using the message
                            // read during composition.
                            context.startActivity(Intent(Intent.ACTION_VIEW, privacyPolicyUri))
                        } catch (e: Throwable) {
                            Toast
                                .makeText(context, noBrowser, Toast.LENGTH_LONG)
                                .show()
                        }
                    },
                style = MaterialTheme.typography.body2,

                )
        }
    }
}
