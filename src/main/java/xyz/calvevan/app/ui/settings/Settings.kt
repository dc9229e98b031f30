/*
 * Renders the settings screen as one scrolling column fed by SettingsViewModel flows: account
 * email, team memberships, practice reminders, sound, haptics, session swiping, usage metrics and
 * account deletion. Data flows from the view model into the composition through collectAsState,
 * and each toggle or button hands the user's choice back to a view-model method. The screen itself
 * keeps only short-lived UI state, such as whether the delete dialog or an invite modal is open.
 * Leaving the screen goes through the onBack, attachEmail and manageTeam callbacks. On Android 13
 * and later the reminder controls also depend on the runtime notification permission; on older
 * versions they depend on the account flag alone.
 */
package xyz.calvevan.app.ui.settings

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import jallalix.android.util.R
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.image.LoadingCircleImage
import xyz.calvevan.components.modals.AcceptTeamInviteModal
import xyz.calvevan.components.modals.DeleteAccountModal
import xyz.calvevan.components.screens.ButtonSetting
import xyz.calvevan.components.screens.SettingsSurface
import xyz.calvevan.components.screens.SubSectionTitle
import xyz.calvevan.components.screens.TimeSetting
import xyz.calvevan.components.screens.ToggleSetting
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.components.util.rememberDateLong
import xyz.calvevan.data.cache.TeamDtoFileCacheKey
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.rememberColor
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import java.util.UUID
import xyz.calvevan.app.R as AppR
import xyz.calvevan.theme.R as ThemeR

/**
 * Navigation is never done here directly: email setup and team management are handed to the
 * caller's callbacks, each with BackStackTreatment.NONE, while all persisted state is read from
 * and written to the view model.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    attachEmail: (BackStackTreatment) -> Unit,
    manageTeam: (UUID, BackStackTreatment) -> Unit
) {
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so the same
    // instance is returned on every recomposition instead of a new one being built.
    val model: SettingsViewModel = hiltViewModel()
    // Coroutines launched from the sound and haptics toggles run in this scope and are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val soundEffects = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current
    // device and account start as null until their flows emit, so every read below needs a
    // fallback: true for sound, haptics and reminders, 18:00 for the reminder time, and false for
    // usage metrics.
    val device by model.device.collectAsState(null)
    val account by model.account.collectAsState(null)
    // collectAsState with no initial value is only available on a StateFlow, so this flag always
    // has a current value and needs no default.
    val disableSessionSwiping by model.disableSessionSwiping.collectAsState()
    val teams by model.teams.collectAsState(emptyList())
    // accountDeleting and syncing stay as State objects rather than delegated values, because the
    // delete button and the invite surfaces take the State itself and read it there.
    val accountDeleting = model.accountDeleting.collectAsState()
    val syncing = model.syncing.collectAsState()
    // Held with remember rather than rememberSaveable, so the flag is lost and the dialog closes
    // if the composition is recreated.
    var showDeleteDialog by remember { mutableStateOf(false) }

    // The whole screen scrolls as one column, and the team lists are plain forEach loops inside
    // it, so every team row is composed at once rather than lazily.
    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // account and header
        HeaderWithBackIcon(
            Modifier.fillMaxWidth(),
            stringResource(R.string.settings_screen_header),
            back = onBack
        )
        // Copying the delegated account into a local val lets the compiler smart-cast it to
        // non-null; a delegated property can't be smart-cast because each read may return a
        // different value.
        val acc = account
        // Until the account loads, the account and teams sections are skipped entirely and the
        // screen starts at the notifications section.
        if (acc != null) {
            SubSectionTitle(Modifier, stringResource(R.string.settings_subheader_account))
            // A null email means no email is attached yet, so a setup button replaces the
            // logged-in card.
            if (acc.email == null) {
                ButtonSetting(
                    title = stringResource(R.string.settings_subheader_account_email_missing),
                    description = stringResource(R.string.settings_subheader_account_email_missing_description),
                    loading = staticStateOf(false),
                    buttonText = stringResource(R.string.btn_setup_account)
                ) {
                    attachEmail(BackStackTreatment.NONE)
                }
            } else {
                Surface(
                    Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ) {
                    Column(
                        Modifier.padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                            vertical = dimensionResource(ThemeR.dimen.padding_vertical_16),
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            stringResource(R.string.settings_account_logged_in_title),
                            Modifier.padding(
                                bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)
                            ),
                            style = MaterialTheme.calvevanTypography.h3b
                        )
                        // The else branch runs only when email was non-null; the fallback is
                        // needed only because the nullable property is read again here.
                        Text(
                            acc.email ?: "",
                            Modifier.padding(
                                bottom = dimensionResource(ThemeR.dimen.padding_vertical_8)
                            ),
                            style = MaterialTheme.calvevanTypography.p1a
                        )
                    }
                }
            }
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_30)))
            // emptyList is the collected initial value, so the teams section stays hidden until
            // the flow emits at least one membership.
            if (teams.isNotEmpty()) {
                SubSectionTitle(
                    Modifier,
                    stringResource(R.string.settings_subheader_teams),
                )
                // Holds the team whose invite modal is open. It is remembered inside the teams
                // branch, so it is reset if the list becomes empty and this branch leaves
                // composition.
                var pendingTeamId by remember { mutableStateOf<UUID?>(null) }
                // Local copy for the same smart-cast reason as acc.
                val scopedPendingTeamId = pendingTeamId
                if (scopedPendingTeamId != null) {
                    // Dismissing clears the pending id before calling syncNow, so the modal closes
                    // at once and the lists below pick up any status change once the teams flow
                    // emits again.
                    AcceptTeamInviteModal(
                        dismiss = {
                            pendingTeamId = null
                            // reload memberships
                            model.syncNow()
                        },
                        teamId = scopedPendingTeamId
                    )
                }
                // The same list is walked twice, pending invitations first and then every other
                // status. For example, [A pending, B member, C pending] renders A, C, then B.
                teams.filter {
                    it.status == ContentTeamMemberStatus.PENDING_INVITATION
                }.forEach {
                    // isSyncing is passed only to the pending-invite surfaces, not to the
                    // joined-team surfaces below.
                    SettingsSurface(
                        Modifier
                            .clickableWithoutIndication {
                                // A tap doesn't accept the invite; it only sets pendingTeamId so
                                // the modal above opens for this team.
                                pendingTeamId = it.teamId
                            }
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)),
                        isSyncing = syncing
                    ) {
                        // Team details come from a cache keyed by team id, not from the membership
                        // entry; until the cached DTO has a payload, the title falls back to an
                        // empty string.
                        val team by
                            rememberCachedApiDto(TeamDtoFileCacheKey(teamId = it.teamId))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                team.payload?.title ?: "",
                                Modifier
                                    .weight(1f)
                                    .padding(
                                        end = dimensionResource(ThemeR.dimen.padding_horizontal_16)
                                    ),
                                style = MaterialTheme.calvevanTypography.h3b
                            )
                            Text(
                                stringResource(R.string.teams_btn_accept_invite),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.calvevanTypography.h3b
                            )
                        }
                    }
                }
                // Every status other than PENDING_INVITATION is treated as a joined team whose tap
                // opens team management.
                teams.filter {
                    it.status != ContentTeamMemberStatus.PENDING_INVITATION
                }.forEach {
                    SettingsSurface(
                        Modifier
                            .clickableWithoutIndication {
                                manageTeam(it.teamId, BackStackTreatment.NONE)
                            }
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces))
                    ) {
                        val team by
                            rememberCachedApiDto(TeamDtoFileCacheKey(teamId = it.teamId))
                        // Falls back to transparent when the team has no colour or hasn't loaded
                        // yet.
                        val teamColor = rememberColor(team.payload?.teamColor, Color.Transparent)
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // uuid is null while the team loads or when it has no square image;
                            // iconRes names the default team avatar drawable passed alongside it.
                            LoadingCircleImage(
                                Modifier.size(dimensionResource(ThemeR.dimen.image_feed_47)),
                                color = teamColor,
                                uuid = team.payload?.teamSquareImage,
                                iconRes = ThemeR.drawable.img_team_default_avatar
                            )

                            Column(
                                Modifier.padding(
                                    start = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                                ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    team.payload?.title ?: "",
                                    Modifier.padding(
                                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_8)
                                    ),
                                    style = MaterialTheme.calvevanTypography.h3b
                                )
                                // it.created comes from the membership entry, not the cached team,
                                // and rememberDateLong formats it into the teams_joined_on string.
                                Text(
                                    stringResource(
                                        R.string.teams_joined_on, rememberDateLong(it.created)
                                    ),
                                    color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                                    style = MaterialTheme.calvevanTypography.p1a
                                )
                            }
                        }
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_12)),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                stringResource(R.string.teams_btn_manage),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.calvevanTypography.h3b
                            )
                        }
                    }
                }
                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_30)))
            }
        }
        SubSectionTitle(Modifier, stringResource(R.string.settings_subheader_notifications))

        /* Notifications */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Set when a request comes back denied, which also covers the case where the system
            // denies without showing a dialog and no longer reports a rationale.
            var permissionRequestDenied by remember { mutableStateOf(false) }
            // The lambda receives the result of each launchPermissionRequest call below and stores
            // whether that request was denied.
            val permissionState = rememberPermissionState(
                Manifest.permission.POST_NOTIFICATIONS
            ) { granted -> permissionRequestDenied = !granted }
            // The system-settings button replaces the toggle when a rationale is due, or when a
            // request just came back denied and the permission is still missing. Example: never
            // asked gives rationale false and denied false, so the toggle shows; after a denial
            // the button shows until the permission is granted in system settings.
            if (permissionState.status.shouldShowRationale ||
                (permissionRequestDenied && !permissionState.status.isGranted)
            ) {
                ButtonSetting(
                    modifier = Modifier.padding(
                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
                    ),
                    stringResource(R.string.settings_system_notifications_disabled_label),
                    stringResource(R.string.settings_system_notifications_disabled_description),
                    loading = staticStateOf(false),
                    buttonText = stringResource(R.string.btn_system_settings)
                ) {
                    // EXTRA_APP_PACKAGE selects this app's notification page, and
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context isn't
                    // an Activity.
                    val i: Intent =
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    context.startActivity(i)
                }
            } else {
                // The toggle is shown on only when the account flag (default true) and the
                // permission are both true, so a stored preference of on still shows as off, with
                // help text, while permission is missing.
                ToggleSetting(
                    modifier = Modifier.padding(
                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
                    ),
                    stringResource(R.string.settings_toggle_reminder),
                    (account?.practiceReminderNotification ?: true) && permissionState.status.isGranted,
                    description = if ((account?.practiceReminderNotification ?: true) && permissionState.status.isGranted) null else stringResource(
                        R.string.settings_toggle_reminder_help_text
                    ),
                    onCheckedChange = {
                        model.updatePracticeReminderNotification(it)
                        if (it && !permissionState.status.isGranted) {
                            // The preference is saved before the request is launched; if the user
                            // then denies, the callback sets the denied flag and the next
                            // recomposition shows the system-settings button instead.
                            permissionState.launchPermissionRequest()
                        }
                    }
                )
            }
            // The time picker uses the same two conditions as the toggle's checked state, so it is
            // hidden while permission is missing. The defaults 18 and 0 show 18:00 until the
            // device record loads.
            if ((account?.practiceReminderNotification ?: true) && permissionState.status.isGranted) {
                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_standard)))
                TimeSetting(
                    null,
                    stringResource(R.string.settings_push_practice_reminder_time),
                    device?.practiceReminderHour ?: 18,
                    device?.practiceReminderMinute ?: 0,
                    description = stringResource(
                        R.string.settings_push_practice_reminder_time_description
                    ),
                    staticStateOf(false),
                    buttonLabel = stringResource(R.string.btn_edit_time),
                    onUpdateTime = { hour, minute ->
                        model.updateReminder(hour, minute)
                    }
                )
            }
        } else {
            // Below Android 13 notifications need no runtime permission, so the toggle and the
            // time picker depend on the account flag alone.
            ToggleSetting(
                modifier = Modifier.padding(
                    bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
                ),
                stringResource(R.string.settings_toggle_reminder),
                account?.practiceReminderNotification ?: true,
                description = if (account?.practiceReminderNotification ?: true) null else stringResource(
                    R.string.settings_toggle_reminder_help_text
                ),
                onCheckedChange = {
                    model.updatePracticeReminderNotification(it)
                }
            )
            // Same 18:00 fallback as the Android 13 branch; the picker shows whenever the account
            // flag is true or the account hasn't loaded.
            if (account?.practiceReminderNotification ?: true) {
                Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_standard)))
                TimeSetting(
                    null,
                    stringResource(R.string.settings_push_practice_reminder_time),
                    device?.practiceReminderHour ?: 18,
                    device?.practiceReminderMinute ?: 0,
                    description = stringResource(
                        R.string.settings_push_practice_reminder_time_description
                    ),
                    staticStateOf(false),
                    buttonLabel = stringResource(R.string.btn_edit_time),
                    onUpdateTime = { hour, minute ->
                        model.updateReminder(hour, minute)
                    }
                )
            }
        }
        Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_30)))

        /* Experience */
        SubSectionTitle(Modifier, stringResource(R.string.settings_subheader_experience))
        // Both the sound and haptics toggles read the device record and show as on until it loads.
        ToggleSetting(
            modifier = Modifier.padding(
                bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
            ),
            stringResource(R.string.settings_toggle_sound), device?.soundEffects ?: true,
            onCheckedChange = {
                coroutineScope.launch {
                    // The choice is persisted (the player reads it through its enabled State),
                    // then a sample plays when it was switched on (SettingsUpdates.kt).
                    updateSoundEffects(model, it, soundEffects)
                }
            }
        )
        ToggleSetting(
            modifier = Modifier.padding(
                bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
            ),
            stringResource(R.string.settings_toggle_haptics), device?.haptics ?: true,
            onCheckedChange = {
                coroutineScope.launch {
                    // Same ordering as sound: the setting is saved, then a confirm pulse.
                    updateHaptics(model, it, haptics)
                }
            }
        )
        // The stored flag is inverted: the toggle reads as enabling swiping, so its checked value
        // is !disableSessionSwiping and each change stores !it. Example: switching on passes true,
        // which stores disable as false.
        ToggleSetting(
            modifier = Modifier,
            stringResource(R.string.settings_toggle_session_swiping),
            !disableSessionSwiping,
            description = stringResource(R.string.settings_toggle_session_swiping_description),
            onCheckedChange = {
                model.setDisableSessionSwiping(!it)
            }
        )
        Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_30)))
        /* Analytics */
        SubSectionTitle(Modifier, stringResource(R.string.settings_subheader_analytics))
        // Usage metrics show as off until the account loads. onCheckedChange passes the new value
        // straight to updateUsageMetrics, while onClick and buttonText add a second button that
        // opens the privacy policy through ACTION_VIEW.
        ToggleSetting(
            modifier = Modifier.padding(
                bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
            ),
            stringResource(R.string.settings_analytics),
            account?.allowUsageMetrics ?: false,
            description = stringResource(R.string.settings_analytics_description),
            onCheckedChange = model::updateUsageMetrics,
            onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/privacy")
                    )
                )
            },
            buttonText = stringResource(R.string.btn_see_privacy_policy),
        )

        /* Delete account */
        ButtonSetting(
            modifier = Modifier.padding(
                bottom = dimensionResource(ThemeR.dimen.padding_vertical_surfaces)
            ),
            stringResource(R.string.settings_delete_account_label),
            stringResource(R.string.settings_delete_account_description),
            buttonText = stringResource(R.string.btn_delete),
            loading = accountDeleting,
        ) {
            // Taps are ignored while a deletion is running, so the confirm dialog can't be
            // reopened and deleteAccount can't be started a second time from here.
            if (!accountDeleting.value) {
                showDeleteDialog = true
            }
        }
        // The version shown is a literal passed into the app_version string, not a value read from
        // the installed package.
        Text(
            stringResource(AppR.string.app_version, "4.0.5"),
            Modifier
                .padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_24))
                .fillMaxWidth(),
            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
    }
    // The dialog is composed after the scrolling column rather than inside it; dismiss only hides
    // it.
    if (showDeleteDialog) {
        DeleteAccountModal(dismiss = { showDeleteDialog = false }) {
            // Deletion is started and the dialog hidden in the same step; progress then shows
            // through the accountDeleting State on the delete button.
            model.deleteAccount()
            showDeleteDialog = false
        }
    }
}
