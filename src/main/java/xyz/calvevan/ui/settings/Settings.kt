/*
 * Builds the settings screen as one scrolling column of grouped rows. Each current value comes
 * from a Hilt-provided SettingsViewModel through collected flows, and each user change goes back
 * through one of the model's update or action methods. Link rows either open an external URL with
 * an ACTION_VIEW intent or ask NavActions to move to another screen. The haptics and sound toggles
 * run inside a coroutine from the composition's scope, so their feedback call follows the model
 * update. The privacy group is composed only after the private profile flow has produced a
 * non-null value.
 */
package xyz.calvevan.ui.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.AdjustSetting
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.LinkSetting
import xyz.calvevan.ui.common.StaticScreen
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.common.ToggleSetting
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.help.ContactUs
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

@Composable
fun SettingsScreen(
  navActions: NavActions,
) {
  // hiltViewModel() takes the instance from the current ViewModelStoreOwner, so the same model
  // survives recompositions of this screen.
  val model: SettingsViewModel = hiltViewModel()
  // Coroutines started from this scope are cancelled when SettingsScreen leaves the composition,
  // which also ends any toggle work still running.
  val coroutineScope = rememberCoroutineScope()
  val context = LocalContext.current
  // stringResource is composable and cannot be called inside the onClick lambdas below, so both
  // URLs are resolved here and captured by those lambdas.
  val labSignupForm = stringResource(R.string.lab_signup_form)
  val discordLink = stringResource(R.string.discord_url)

  val soundPlayer = LocalCalvevanSoundEffects.current
  val haptics = LocalCalvevanHaptics.current

  // Calling collectAsState() with no initial value only compiles for a StateFlow, so these model
  // properties always give the toggles a current value.
  val hapticsEnabled by model.haptics.collectAsState()
  val soundEnabled by model.soundEffects.collectAsState()
  val metricsEnabled by model.metrics.collectAsState()
  // This is kept as a State object rather than a delegated value because ButtonSetting reads it
  // through isInProgress; only that row then recomposes when the flag changes.
  val runningAutoLayout = model.runningAutoLayout.collectAsState()
  val prePostTestParticipation by model.prePostTestParticipation.collectAsState()
  val dailyGameParticipation by model.dailyGameParticipation.collectAsState()
  // The initial null is shown until the flow first emits, and while it is null the privacy section
  // below is skipped.
  val profileSettings by model.privateProfile.collectAsState(null)
  val deletingAccount = model.deletingAccount.collectAsState()
  val signingOut = model.signingOut.collectAsState()

  // Text and icons inside that read LocalContentColor get the background's content colour unless
  // they set their own.
  CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
    StaticScreen(
      titleResource = R.string.settings_header,
      onBack = { navActions.back() },
    ) {
      // weight(1f) gives the column a bounded height inside StaticScreen's content, and
      // verticalScroll needs that bound; if the height were unbounded, the scroll modifier would
      // fail at measure time.
      Column(
        modifier = Modifier
          .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
          .weight(1f)
          .verticalScroll(rememberScrollState())
      ) {
        SubSectionTitle(text = stringResource(R.string.settings_subheader_take_part))
        LinkSetting(
          label = stringResource(R.string.settings_join_labs),
          description = stringResource(R.string.settings_join_labs_description),
          onClick = {
            context.startActivity(
              Intent(Intent.ACTION_VIEW).setData(Uri.parse(labSignupForm)),
            )
          },
        )
        // The spacing follows a pattern: small_padding separates rows within a group,
        // large_padding comes before each subsection title, and standard_padding separates the
        // rows of the "other" and privacy groups.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        LinkSetting(
          label = stringResource(R.string.settings_join_discord),
          onClick = {
            context.startActivity(
              Intent(Intent.ACTION_VIEW).setData(Uri.parse(discordLink)),
            )
          },
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        SubSectionTitle(text = stringResource(R.string.settings_subheader_notifications))
        // Notifications settings live on their own screen, so this row only navigates there.
        LinkSetting(
          label = stringResource(R.string.settings_link_notifications),
          onClick = {
            navActions.navigateToComs()
          },
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        SubSectionTitle(text = stringResource(R.string.settings_subheader_experience))
        ToggleSetting(
          label = stringResource(R.string.settings_toggle_haptics),
          isChecked = hapticsEnabled,
          onCheckedChange = {
            coroutineScope.launch {
              // Both steps run in order in one coroutine, so the confirming haptic is requested
              // only after updateHaptics returns with the new value.
              model.updateHaptics(it)
              haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
            }
          },
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        ToggleSetting(
          label = stringResource(R.string.settings_toggle_sound),
          isChecked = soundEnabled,
          onCheckedChange = {
            coroutineScope.launch {
              // As with haptics, the success sound is played only after the new sound setting has
              // been passed to the model.
              model.updateSoundEffects(it)
              soundPlayer.performSoundEffect(CalvevanSoundIds.SUCCESS)
            }
          },
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        // Each tap changes the font size by one step: increment sends delta = 1 and decrement
        // sends delta = -1. canDecrement is a fixed true state, so the decrement control never
        // turns itself off here.
        AdjustSetting(
          label = stringResource(R.string.settings_adjust_font),
          description = stringResource(R.string.settings_adjust_font_description),
          canDecrement = staticStateOf(true),
          onIncrement = {
            model.updateSystemFontSize(delta = 1)
          },
          onDecrement = {
            model.updateSystemFontSize(delta = -1)
          },
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        // Unlike the haptics and sound toggles, this update is called straight from the callback
        // with no coroutine and no feedback.
        ToggleSetting(
          label = stringResource(R.string.settings_pre_post_tests),
          isChecked = prePostTestParticipation,
          onCheckedChange = {
            model.updatePrePostTestParticipation(it)
          },
          description = stringResource(
            R.string.settings_pre_post_description,
          ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        ToggleSetting(
          label = stringResource(R.string.settings_daily_game),
          isChecked = dailyGameParticipation,
          onCheckedChange = {
            model.updateDailyGameParticipation(it)
          },
          description = stringResource(
            R.string.settings_daily_game_description,
          ),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
        // The method reference passes the click straight to the model, and runningAutoLayout lets
        // the row show progress while that work runs.
        ButtonSetting(
          label = stringResource(R.string.settings_toggle_auto_tile_placement_force),
          onClick = model::runAutoTilePlacement,
          description = stringResource(R.string.settings_toggle_auto_tile_placement_force_description),
          isInProgress = runningAutoLayout,
          isDestructive = false,
          iconResource = R.drawable.ic_refresh,
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        SubSectionTitle(text = stringResource(R.string.settings_subheader_other))
        // The metrics toggle has the same shape as the participation toggles: its checked state
        // comes from model.metrics and the callback only forwards the new value.
        ToggleSetting(
          label = stringResource(R.string.settings_toggle_metrics),
          isChecked = metricsEnabled,
          onCheckedChange = {
            model.updateMetrics(it)
          },
          description = stringResource(R.string.settings_toggle_metrics_description),
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        LinkSetting(
          label = stringResource(R.string.settings_link_sync),
          onClick = {
            navActions.navigateToSync()
          },
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        // isDestructive marks this row and the sign-out row apart from the auto-layout button, and
        // deletingAccount reports progress the same way.
        ButtonSetting(
          label = stringResource(R.string.settings_delete_account),
          onClick = model::deleteAccount,
          description = stringResource(R.string.settings_delete_account_description),
          isInProgress = deletingAccount,
          isDestructive = true,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        ButtonSetting(
          label = stringResource(R.string.settings_sign_out),
          onClick = model::signOut,
          description = stringResource(R.string.settings_sign_description),
          isInProgress = signingOut,
          isDestructive = true,
          iconResource = R.drawable.ic_logout,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        // Help and debug are plain navigation rows with no state of their own on this screen.
        LinkSetting(
          label = stringResource(R.string.settings_link_help),
          onClick = {
            navActions.navigateToHelp()
          },
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        LinkSetting(
          label = stringResource(R.string.settings_link_debug),
          onClick = {
            navActions.navigateToDebug()
          },
        )

        // Kotlin cannot smart-cast a local delegated property, so the !! reads below depend on
        // this null check within the same composition.
        if (profileSettings != null) {
          Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
          SubSectionTitle(text = stringResource(R.string.settings_subheader_privacy))
          // pathwaysPublic and ratingsPublic are read from the profile value for display, while
          // changes go through separate model calls.
          ToggleSetting(
            label = stringResource(R.string.settings_toggle_public_pathways),
            isChecked = profileSettings!!.pathwaysPublic,
            onCheckedChange = {
              model.updateProfilePublicPathways(it)
            },
            description = stringResource(R.string.settings_toggle_public_pathways_description),
          )
          Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
          ToggleSetting(
            label = stringResource(R.string.settings_toggle_public_ratings),
            isChecked = profileSettings!!.ratingsPublic,
            onCheckedChange = {
              model.updateProfilePublicRatings(it)
            },
            description = stringResource(R.string.settings_toggle_public_ratings_description),
          )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        // The contact section sits below every settings group, whether or not the privacy group
        // was shown.
        ContactUs()
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        // The version text is the settings_version resource formatted with the literal "2.70", not
        // a value read from the package at runtime.
        Text(
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(id = R.string.settings_version, "2.70"),
          style = MaterialTheme.typography.body2,
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}
