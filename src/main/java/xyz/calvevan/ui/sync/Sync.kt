/*
 * Draws the circular sync status indicator and the sync settings screen. SyncIndicator keeps no
 * state of its own: the caller passes whether a sync is running and when the last one finished,
 * the icon, tint and background are chosen from those two values, and a tap always opens the sync
 * screen through NavActions. SyncScreen gets a SyncViewModel from Hilt and collects its flows as
 * Compose state. It then lays out a scrolling column of status text and action buttons. Each
 * button only calls one view-model method, so the actual work and its progress flags are kept in
 * the view model.
 */
package xyz.calvevan.ui.sync

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.AlertBox
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.StaticScreen
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.theme.calvevanColors

/**
 * The condition `!inProgress && lastSync == null` is evaluated separately for the background, the
 * icon and the tint, so changing one of them alone gives mixed visuals. For example,
 * inProgress=false and lastSync=null gives a negativeText disc with a white CloudOff icon, while
 * inProgress=true and lastSync=null gives no disc, a CloudSync icon tinted outlineColor and a
 * spinner.
 */
@Composable
fun SyncIndicator(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    inProgress: Boolean,
    lastSync: Instant?,
    navActions: NavActions
) {
    // The outer Box fixes the whole indicator to iconSize; the ring and the spinner both fill it,
    // so the spinner is drawn over the ring.
    Box(
        modifier = modifier.size(iconSize)
    ) {
        // Never synced and not syncing: highlight the indicator as an error
        val indicatorModifier =
            if (!inProgress && lastSync == null) Modifier.background(
                MaterialTheme.calvevanColors.negativeText,
                CircleShape
            ) else Modifier
        // An unbounded ripple with a fixed 24.dp radius, so the touch feedback is not clipped to
        // the circle and does not grow with iconSize.
        val ripple = androidx.compose.material.ripple(bounded = false, radius = 24.dp)
        // Modifier order matters: the background and border come before the padding, so they span
        // the full circle. The padding by outlineWidth then insets only the icon inside the ring,
        // while the clickable area still covers the whole circle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(indicatorModifier)
                .border(BorderStroke(outlineWidth, outlineColor), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple,
                ) { navActions.navigateToSync() }
                .padding(outlineWidth)
        ) {
            // CloudOff appears only when no sync is running and none has ever finished.
            val icon =
                if (!inProgress && lastSync == null) Icons.Default.CloudOff else Icons.Default.CloudSync
            // White keeps the icon readable on the negativeText disc; otherwise the icon matches
            // the ring colour.
            val imageFilter =
                if (!inProgress && lastSync == null) ColorFilter.tint(Color.White) else ColorFilter.tint(
                    outlineColor
                )
            // The icon fills 70% of the space left inside the ring, centred.
            Image(
                imageVector = icon,
                contentDescription = "Refresh indicator",
                modifier = Modifier
                    .fillMaxSize(0.7f)
                    .align(Alignment.Center),
                colorFilter = imageFilter
            )
        }
        // Drawn after the ring, so it sits on top; matchParentSize follows the outer Box without
        // changing the size the Box measures.
        if (inProgress) {
            CircularProgressIndicator(
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

/**
 * The screen renders whatever the view model's flows hold and forwards button taps; it keeps no
 * local state except the scroll position.
 */
@Composable
fun SyncScreen(navActions: NavActions) {
    val modelV = hiltViewModel<SyncViewModel>()
    // The initial null means "profile not loaded yet", which the alert check below tells apart
    // from "loaded but never synced".
    val privateProfile by modelV.privateProfile.collectAsState(null)
    // syncing and deletingLearningProgress stay as State objects, not delegated values, because
    // ButtonSetting takes the State itself for inProgress.
    val syncing = modelV.syncing.collectAsState()
    val lastError by modelV.pathwaySyncError.collectAsState()
    val syncStage by modelV.syncStage.collectAsState()
    val syncErrorString by modelV.syncErrorString.collectAsState()
    val deletingLearningProgress = modelV.deletingLearningProgress.collectAsState()
    // Text and icons inside the screen default to onBackground unless they set their own colour.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
        StaticScreen(titleRes = R.string.sync_header, onBack = { navActions.back() }) {
            // weight(1f) gives the column the height left inside StaticScreen, so verticalScroll
            // gets bounded space to scroll within.
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.medium_padding))
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                SubSectionTitle(title = stringResource(id = R.string.sync_subheader_status))
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = R.dimen.standard_padding
                        )
                    )
                )
                // The alert appears only when the profile has loaded and lastSynced is null. The
                // second check uses ?. because a delegated property cannot be smart-cast after the
                // first null check.
                if (privateProfile != null && privateProfile?.lastSynced == null) {
                    AlertBox(text = stringResource(R.string.sync_alert_failed))
                    Spacer(
                        modifier = Modifier.height(
                            height = dimensionResource(
                                id = R.dimen.standard_padding
                            )
                        )
                    )
                }
                // Tapping this button starts a normal sync without a confirmation dialog; its
                // spinner follows the shared syncing state.
                ButtonSetting(
                    title = stringResource(id = R.string.sync_last_sync),
                    onClick = {
                        modelV.standardSync()
                    },
                    subtitle = stringResource(
                        id = R.string.sync_last_sync_text,
                        privateProfile?.lastSynced?.let {
                            // The instant is converted to the device's current time zone before
                            // the view model's formatter renders it. "-" is shown when the profile
                            // is not loaded or has never synced.
                            modelV.dateTimeFormatter.format(
                                LocalDateTime.ofInstant(
                                    it,
                                    ZoneId.systemDefault()
                                )
                            )
                        } ?: "-"),
                    icon = R.drawable.ic_refresh,
                    inProgress = syncing,
                    confirm = false,
                )
                // The three status lines below are independent and each appears only when its
                // value is non-null, so several can show at once.
                if (syncStage != null) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                    Text(
                        "Sync stage: $syncStage",
                        style = MaterialTheme.typography.h6,
                        color = MaterialTheme.calvevanColors.positiveText
                    )
                }
                // The error text comes from the view model as a string and is shown as is.
                if (syncErrorString != null) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                    Text(
                        "Error: ${syncErrorString}",
                        style = MaterialTheme.typography.body1,
                        color = MaterialTheme.calvevanColors.negativeText
                    )
                }
                // This line shows the error's result and message separated by a colon; ?. is
                // needed again because lastError is delegated.
                if (lastError != null) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                    Text(
                        "${lastError?.result}: ${lastError?.errorMessage}",
                        color = MaterialTheme.calvevanColors.negativeText
                    )
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
                SubSectionTitle(title = stringResource(id = R.string.sync_subheader_refresh))
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = R.dimen.standard_padding
                        )
                    )
                )
                // This button asks for confirmation with dialogBody before calling reset. It
                // shares the syncing state with the sync button, so both show progress at the same
                // time.
                ButtonSetting(
                    title = stringResource(id = R.string.sync_subheader_refresh_content),
                    onClick = {
                        modelV.reset()
                    },
                    subtitle = stringResource(id = R.string.sync_subheader_refresh_content_text),
                    icon = R.drawable.ic_refresh,
                    inProgress = syncing,
                    confirm = true,
                    dialogBody = R.string.sync_refresh_dialog_body
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
                SubSectionTitle(title = stringResource(id = R.string.sync_subheader_reset))
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = R.dimen.standard_padding
                        )
                    )
                )
                // This action deletes learning progress. It has no icon and uses its own progress
                // flag, separate from syncing.
                ButtonSetting(
                    title = stringResource(id = R.string.settings_delete_progress),
                    onClick = {
                        modelV.clearLearningProgress()
                    },
                    subtitle = stringResource(id = R.string.settings_delete_progress_description),
                    inProgress = deletingLearningProgress,
                    confirm = true,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
                SubSectionTitle(title = stringResource(id = R.string.sync_subheader_cache))
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = R.dimen.standard_padding
                        )
                    )
                )
                // A fixed false state is passed because the view model exposes no progress flag
                // for clearing the profile cache; the button runs without confirmation.
                ButtonSetting(
                    title = stringResource(id = R.string.settings_clear_cache_profiles),
                    onClick = {
                        modelV.clearPublicProfileCache()
                    },
                    subtitle = stringResource(id = R.string.settings_clear_cache_profiles_description),
                    inProgress = staticStateOf(false),
                    confirm = false,
                )
            }
        }
    }
}
