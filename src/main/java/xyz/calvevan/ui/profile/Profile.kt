/*
 * Renders the signed-in user's profile screen and its handle editor with Jetpack Compose, driven
 * by one ProfileViewModel. Profile reads the private profile flow and picks a screen: a loader
 * while it is null, ChooseHandleScreen while the profile has no handle, otherwise
 * PrivateProfileScreen. Each composable fetches the ViewModel with hiltViewModel from the same
 * ViewModelStoreOwner, so they all share one instance and the handle-edit state in it. EditHandle
 * turns keystrokes into updateNewHandleText calls, debounces checkHandle, and shows the result as
 * a trailing icon. Taps on the page background, the dialog, the keyboard action and back
 * navigation end an edit through stopEditHandle, useHandle or sync.
 */
package xyz.calvevan.ui.profile

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DoNotDisturb
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.delay
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.dto.profile.HandleUnavailableReason
import xyz.calvevan.dto.profile.PublicPathDataDto
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.ConfirmDialog
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.CalvevanLoading
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.StatusBarEffect
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.LogEvent
import xyz.calvevan.util.rememberLinkText
import xyz.calvevan.R

/**
 * Entry composable for the profile destination; it only picks which screen to show, and the chosen
 * screens read the shared ViewModel themselves.
 */
@Composable
fun Profile(navActions: NavActions) {
    UpdateStatusBar(MaterialTheme.colors.isLight)

    LogEvent(AnalyticsEvent.VIEW_PROFILE)
    // Resolved from the current ViewModelStoreOwner, so the child screens below get this same
    // instance when they call hiltViewModel.
    val profileViewModel = hiltViewModel<ProfileViewModel>()

    // Starts as null until the flow emits, and that null is what selects the loading branch below.
    val privateProfile = profileViewModel.privateProfile.collectAsState(initial = null)
    // Created here, not in the child screens, so the same scroll state reaches both
    // StatusBarEffect and the screen whose column scrolls with it.
    val scrollState = rememberScrollState()
    StatusBarEffect(scrollState = scrollState) {
        val profile = privateProfile.value
        when {
            profile == null -> {
                Box(Modifier.fillMaxSize()) {
                    CalvevanLoading(Modifier.align(Alignment.Center))
                }
            }
            // A profile without a handle must pick one before the full profile is shown, whatever
            // else it holds.
            profile.handle == null -> {
                // The third argument is true only when the account was created more than two days
                // before the ViewModel clock's current instant, e.g. created three days ago gives
                // true and created yesterday gives false.
                ChooseHandleScreen(
                    navActions,
                    scrollState,
                    // explain the handle migration to accounts older than two days
                    profile.created.isBefore(
                        profileViewModel.clock.instant().minusMillis(Duration.ofDays(2).toMillis())
                    )
                )
            }

            else -> {
                // Reached only when the profile is loaded and has a handle.
                PrivateProfileScreen(navActions, scrollState)
            }
        }
    }
}

/**
 * Handle picker for profiles with no handle yet; it stacks the form column and an optional
 * dismissable migration overlay in one Box.
 */
@Composable
private fun ChooseHandleScreen(
    actions: NavActions,
    scrollState: ScrollState = rememberScrollState(),
    showExplanation: Boolean,
) {
    val model = hiltViewModel<ProfileViewModel>()
    // Collected again here rather than passed in, since hiltViewModel returns the instance Profile
    // already uses.
    val privateProfile = model.privateProfile.collectAsState(null)
    // Null while no edit is in progress; otherwise it carries the typed handle and its
    // availability result.
    val newHandle = model.newHandle.collectAsState()
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground,
    ) {
        // The Box lets the migration overlay declared after the Column draw on top of it.
        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                    .verticalScroll(scrollState)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Tapping the empty page ends editing only when the typed handle matches
                        // the stored one. Here the stored handle is null, so with no edit both
                        // sides are null and editing stops, while typed text such as "sam" differs
                        // from null and the edit is kept.
                        if (newHandle.value?.handle == privateProfile.value?.handle) {
                            model.stopEditHandle()
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A spacer as tall as the status bar, so the avatar starts below it while still
                // scrolling with the column.
                Spacer(Modifier.statusBarsPadding())
                Box(Modifier.fillMaxWidth()) {
                    // No crown on this screen, whatever the streak.
                    Avatar2(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = dimensionResource(R.dimen.large_padding)),
                        userProfile = privateProfile.value,
                        size = 100.dp,
                        outlineSize = 6.dp,
                        crownType = CrownType.NONE,
                    )
                    // Both corner buttons only navigate back and do not save the typed handle.
                    IconButton(
                        onClick = { actions.back() },
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left),
                            contentDescription = stringResource(R.string.back_button),
                        )
                    }
                    IconButton(
                        onClick = { actions.back() },
                        modifier = Modifier.align(Alignment.TopStart)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left),
                            contentDescription = stringResource(R.string.back_button),
                        )
                    }
                }

                Text(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.medium_padding)
                    ),
                    text = stringResource(R.string.public_profile_create_handle_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                Text(
                    text = stringResource(R.string.public_profile_create_handle_description),
                    textAlign = TextAlign.Center
                )
                // Reads and writes the shared ViewModel itself, so it needs no arguments besides
                // layout.
                EditHandle(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = dimensionResource(R.dimen.medium_padding),
                            end = 0.dp,
                            bottom = dimensionResource(R.dimen.standard_padding),
                        )
                )
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement =  Arrangement.End,
                    verticalAlignment = Alignment.Top
                )  {
                    // Enabled only after the availability check has reported the typed handle as
                    // available; null or unchecked leaves it disabled.
                    StandardButton(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = dimensionResource(R.dimen.standard_padding),
                            end = dimensionResource(R.dimen.small_padding),
                            bottom = 0.dp
                        ),
                        onClick = model::useHandle,
                        text = stringResource(R.string.btn_next),
                        endIcon = { Icon(Icons.Default.ArrowForward, contentDescription = null) },
                        contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                        enabled = newHandle.value?.available == true,
                        textStyle = MaterialTheme.typography.h6,
                    )
                }
            }

            // The overlay exists only for accounts flagged by Profile as older than two days.
            if (showExplanation) {
                // Plain remember, so dismissal lasts only while this composable stays in
                // composition and the overlay reappears the next time it enters.
                val showMigration = remember { mutableStateOf(true) }
                // While shown, the dimmed, clickable backdrop takes taps away from the form and
                // closes the overlay. Once hidden, it falls back to a bare Modifier, which has no
                // pointer handling, so taps reach the column beneath again.
                Box(
                    Modifier
                        .fillMaxSize()
                        .then(
                            if (showMigration.value) Modifier
                                .background(
                                    MaterialTheme.calvevanColors.background.copy(alpha = .7f)
                                )
                                .clickable {
                                    showMigration.value = false
                                }
                            else Modifier
                        )
                ) {
                    // Gets the State itself rather than its value, so AnimatedVisibility can play
                    // the slide-out after it turns false.
                    ProfileMigrationNotification(
                        Modifier
                            .navigationBarsPadding()
                            .align(Alignment.BottomCenter),
                        visible = showMigration,
                    ) {
                        showMigration.value = false
                    }
                }
            }
        }
    }
}

/**
 * Full profile for a user who already has a handle: avatar, handle editor, join date, stats, path
 * list and footer, with handle changes gated by a confirm dialog.
 */
@Composable
private fun PrivateProfileScreen(
    actions: NavActions,
    scrollState: ScrollState = rememberScrollState()
) {
    val model = hiltViewModel<ProfileViewModel>()
    val privateProfile = model.privateProfile.collectAsState(null)
    val possibleStreak = model.possibleStreakState.collectAsState(null)
    val streak = model.streakState.collectAsState(null)
    val completedTiles = model.completedTileCount.collectAsState()
    val crownCount = model.crownCount.collectAsState(initial = 0)
    val streakYesterday = model.streakYesterday.collectAsState(null)
    val pathStats = model.pathStats.collectAsState(null)
    val allPaths = model.allPaths.collectAsState(listOf())
    val pathRatings = model.pathRatings.collectAsState()
    val newHandle = model.newHandle.collectAsState()
    // Rebuilt only when pathStats or pathRatings change, and null while pathStats is null, which
    // the when below treats as loading. A path with no rating entry gets null for its rating.
    val pathData by remember {
        derivedStateOf {
            pathStats.value?.map {
                PublicPathDataDto(
                    it.pathId,
                    pathRatings.value.get(it.pathId),
                    it.completionRate(),
                    it.masteryRate()
                )
            }
        }
    }
    // Keyed on the creation instant so formatting reruns only when it changes. It formats in the
    // device's default zone with the locale's long date style, and gives an empty string until the
    // profile loads.
    val joinDate = remember(privateProfile.value?.created) {
        privateProfile.value?.created?.let {
            LocalDateTime.ofInstant(it, ZoneId.systemDefault()).format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            )
        } ?: ""
    }

    // Set only by the background tap below when a different, available handle is pending.
    var showConfirmHandleDialog by remember {mutableStateOf(false)}
    if (showConfirmHandleDialog) {
        // Cancel abandons the edit and confirm commits it through useHandle; both close the dialog
        // first. The title shows "????" if newHandle has already become null.
        ConfirmDialog(
            cancel = {
                showConfirmHandleDialog = false
                model.stopEditHandle()
            },
            confirm = {
                showConfirmHandleDialog = false
                model.useHandle()
            },
            title = stringResource(
                R.string.profile_dialog_confirm_handle_change,
                newHandle.value?.handle ?: "????"
            ),
            description = stringResource(R.string.profile_dialog_confirm_handle_change_description),
            confirmText = stringResource(R.string.btn_switch)
        )

    }
    // Always enabled, so system back also runs sync first whenever the profile holds a non-null
    // lastLocalChange, matching the close button below.
    BackHandler(true) {
        if (privateProfile.value?.lastLocalChange != null) {
            model.sync()
        }
        actions.back()
    }
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground,
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .verticalScroll(scrollState)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // A tap outside the field with a handle that is available and differs from the
                    // stored one asks for confirmation, e.g. stored "sam" and available "samx".
                    // Anything else, including retyping "sam" or a taken handle, just ends the
                    // edit.
                    if (newHandle.value?.available == true && newHandle.value?.handle != privateProfile.value?.handle) {
                        showConfirmHandleDialog = true
                    } else {
                        model.stopEditHandle()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.statusBarsPadding())
            Box(Modifier.fillMaxWidth()) {
                // Tapping the avatar navigates back without the sync the close button does.
                Avatar2(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { actions.back() },
                    userProfile = privateProfile.value,
                    size = 100.dp,
                    outlineSize = 6.dp,
                    crownType = possibleStreak.value?.crownType ?: CrownType.NONE,
                )
                // Syncs before leaving only when the profile records a local change, the same rule
                // as the BackHandler.
                IconButton(
                    onClick = {
                        if (privateProfile.value?.lastLocalChange != null) {
                            model.sync()
                        }
                        actions.back()
                    },
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = stringResource(R.string.back_button),
                    )
                }
                Column(
                    Modifier.align(Alignment.TopStart),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Opens settings; the icon button next to it only navigates back.
                    IconButton(onClick = { actions.navigateToSettings() }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_settings),
                            contentDescription = stringResource(R.string.profile_option_settings),
                            modifier = Modifier
                                .padding(
                                    dimensionResource(R.dimen.standard_padding),
                                )
                                .size(36.dp),
                            tint = MaterialTheme.colors.onBackground
                        )
                    }
                    IconButton(onClick = { actions.back() }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_left),
                            contentDescription = stringResource(R.string.back_button),
                        )
                    }
                }
            }

            EditHandle(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = dimensionResource(R.dimen.medium_padding),
                        end = 0.dp,
                        bottom = dimensionResource(R.dimen.standard_padding),
                    )
            )
            Text(
                text = "Joined on $joinDate",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            // Falls back from today's streak to yesterday's and then to 0, so a streak still shows
            // before today's state loads.
            PublicProfileStatsRow(
                modifier = Modifier.fillMaxWidth(),
                streakCount = streak.value?.currentStreakLength ?: streakYesterday.value?.currentStreakLength ?: 0,
                crownCount = crownCount.value,
                tileCount = completedTiles.value
            )
            Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
            // Order matters: hidden pathways win even if data is loaded, and a null profile makes
            // the first test false, so it falls to the data checks.
            when {
                privateProfile.value?.pathwaysPublic == false -> {
                    Spacer(modifier = Modifier.weight(1f))
                    // Passes an action that calls enablePublicPathways, letting the user make the
                    // list public from here.
                    PublicProfilePathListHidden(
                        Modifier.fillMaxWidth(),
                        true,
                        { model.enablePublicPathways() },
                        null
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Null means pathStats has not emitted yet, not that there are no paths.
                pathData == null -> {
                    Spacer(modifier = Modifier.weight(1f))
                    PublicProfileLoading(Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.weight(1f))
                }

                // An empty list from loaded stats gets its own empty state, whose action navigates
                // back.
                pathData?.isEmpty() == true -> {
                    Spacer(modifier = Modifier.weight(1f))
                    PublicProfilePathListEmpty(
                        Modifier.fillMaxWidth(),
                        true,
                        { actions.back() },
                        null
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }

                else -> {
                    // Ratings visibility defaults to true while the profile is null.
                    PublicProfilePathList(
                        Modifier.fillMaxWidth(),
                        pathData,
                        allPaths,
                        isLoggedInUser = true,
                        privateProfile.value?.ratingsPublic ?: true,
                        { actions.back() }
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.medium_padding)))
            PublicProfileFooter()
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.small_padding)))
        }
    }
}

/**
 * Handle text field bound to the shared ViewModel: focus starts and stops an edit, typing updates
 * the pending handle, and the trailing icon shows the check result.
 */
@Composable
private fun EditHandle(modifier: Modifier = Modifier) {
    val model = hiltViewModel<ProfileViewModel>()
    val checkingHandle = model.checkingHandle.collectAsState()
    val privateProfile = model.privateProfile.collectAsState(null)
    val newHandle = model.newHandle.collectAsState()
    val focusManager = LocalFocusManager.current

    // debounce the availability check while typing
    LaunchedEffect(newHandle.value?.handle) {
        newHandle.value?.handle?.let {
            delay(800)
            model.checkHandle()
        }
    }
    // When the pending edit becomes null, for example after useHandle or stopEditHandle, focus is
    // cleared so the field loses focus and the keyboard closes.
    LaunchedEffect(newHandle.value) {
        if (newHandle.value == null) {
            focusManager.clearFocus()
        }
    }
    // Shows the pending text first, then the stored handle, then empty. With stored "sam" and no
    // edit it shows "sam"; once the user types, newHandle's text is shown even if it is empty.
    val handle = newHandle.value?.handle ?: privateProfile.value?.handle ?: ""
    val shape = MaterialTheme.calvevanShapes.buttonShape
    val colors = TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.calvevanColors.onShelfSurface,
        backgroundColor = MaterialTheme.calvevanColors.alternativeSurface,
        errorIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent
    )
    val textStyle = MaterialTheme.calvevanTypography.h5Bold.copy(
        textAlign = TextAlign.Center,
    )
    // The shown value comes back from newHandle, so each change makes a round trip through
    // updateNewHandleText before it appears.
    TextField(
        value = handle,
        onValueChange = { model.updateNewHandleText(it) },
        modifier = modifier
            .onFocusChanged {
                // Gaining focus begins an edit; losing it, also through clearFocus above or the
                // Previous action, ends it.
                if (it.isFocused) model.startEditHandle() else model.stopEditHandle()
            }
            .border(
                dimensionResource(R.dimen.border_thin),
                MaterialTheme.calvevanColors.onShelfSurface.copy(alpha = .4f),
                MaterialTheme.calvevanShapes.buttonShape
            ),
        textStyle = textStyle,
        placeholder = {
            Text(
                text = stringResource(R.string.edit_handle).uppercase(),
                style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Start),
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        },
        trailingIcon = {
            when {
                // Checked in order, so the spinner hides any earlier result. After it come
                // available, TAKEN, PROFANITY, any other reason and no edit. A pending edit that
                // is neither available nor has a reason shows no icon.
                checkingHandle.value ->
                    CircularProgressIndicator(Modifier.size(dimensionResource(R.dimen.icon_small)))
                newHandle.value?.available == true ->
                    Icon(Icons.Default.CheckCircle, "Available", tint = MaterialTheme.calvevanColors.positiveText)
                newHandle.value?.unavailableReason == HandleUnavailableReason.TAKEN ->
                    Icon(Icons.Default.Cancel, "Not available", tint = MaterialTheme.calvevanColors.negativeText)
                newHandle.value?.unavailableReason == HandleUnavailableReason.PROFANITY ->
                    Icon(Icons.Default.DoNotDisturb, "Edit handle", tint = MaterialTheme.calvevanColors.negativeText)
                newHandle.value?.unavailableReason != null -> {
                    Icon(Icons.Default.Error, "Edit handle", tint = MaterialTheme.calvevanColors.negativeText)
                }
                newHandle.value == null -> {
                    Icon(Icons.Default.Edit, "Edit handle", tint = MaterialTheme.calvevanColors.onShelfSurface.copy(alpha = .7f))
                }
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            imeAction = if (newHandle.value?.available == true) ImeAction.Done else ImeAction.Previous,
        ),
        keyboardActions = KeyboardActions(
            onDone = { model.useHandle() },
            onPrevious = { focusManager.clearFocus() }
        ),
        shape = shape,
        colors = colors
    )

}

/**
 * Three equal-width stat tiles for streak, crowns and tiles, separated by standard padding.
 */
@Composable
fun PublicProfileStatsRow(
    modifier: Modifier,
    streakCount: Int,
    crownCount: Int,
    tileCount: Int
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ProfileStatsIcon(
            Modifier.weight(1f),
            R.drawable.ic_streak_square,
            streakCount.toString(),
            stringResource(R.string.public_profile_streak_days)
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.standard_padding)))
        // The plural form is picked by the count itself, e.g. crownCount 1 selects the singular
        // string.
        ProfileStatsIcon(
            Modifier.weight(1f),
            R.drawable.ic_crown_gold_square,
            crownCount.toString(),
            pluralStringResource(R.plurals.public_profile_crown_count, crownCount)
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.standard_padding)))
        ProfileStatsIcon(
            Modifier.weight(1f),
            R.drawable.ic_gem_square,
            tileCount.toString(),
            pluralStringResource(R.plurals.public_profile_tile_count, tileCount)
        )
    }
}

/**
 * One stat tile: an icon, a bold number and a caption, where the caption also serves as the icon's
 * content description.
 */
@Composable
fun ProfileStatsIcon(
    modifier: Modifier,
    @DrawableRes icon: Int,
    topLine: String,
    bottomLine: String
) {
    Column(
        modifier = modifier
            .background(MaterialTheme.calvevanColors.shelfSurface, MaterialTheme.shapes.medium)
            .padding(
                dimensionResource(R.dimen.standard_padding),
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scaled to 60% of the tile width, with its height following from the image's aspect
        // ratio.
        Image(
            painter = painterResource(icon),
            contentDescription = bottomLine,
            modifier = Modifier
                .fillMaxWidth(.6f),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = topLine,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        Text(
            text = bottomLine,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}


/**
 * Footer title plus a tappable row that opens the link stored in the discord_url string resource
 * in another app.
 */
@Composable
fun PublicProfileFooter(modifier: Modifier = Modifier) {
    val discordUrl = stringResource(R.string.discord_url)
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    Text(
        text = stringResource(R.string.profile_footer),
        style = MaterialTheme.typography.h6
    )
    Spacer(Modifier.size(dimensionResource(R.dimen.small_padding)))
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Passing null as indication removes the ripple; the remembered interaction source keeps the
    // same instance across recompositions.
    Row(
        Modifier.fillMaxWidth().clickable(
            interactionSource,
            null,
        ) {
            // Logged before the launch attempt, so the click counts even when no app can open the
            // link.
            analytics.logEvent(AnalyticsEvent.DISCORD_LINK_CLICKED)
            // Any Throwable from parsing or startActivity is swallowed, so a failed launch does
            // nothing visible.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                ).setData(Uri.parse(discordUrl))
                context.startActivity(intent)
            } catch (t: Throwable) {
                // no app can open the link
            }
        }.padding(top = dimensionResource(R.dimen.tiny_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = rememberLinkText(
                firstPart = stringResource(R.string.discord_link_join),
                secondPart = stringResource(R.string.discord_link_discord),
                linkColor = MaterialTheme.colors.primary,
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
/**
 * Bottom card that slides up in 300 ms and slides back down when visible turns false, passing
 * close on to its content.
 */
@Composable
private fun ProfileMigrationNotification(
    modifier: Modifier = Modifier,
    visible: State<Boolean>,
    close: () -> Unit
) {
    AnimatedVisibility(
        visible = visible.value,
        modifier = modifier,
        enter = slideInVertically(
            animationSpec = tween(durationMillis = 300, delayMillis = 0),
        ) { it },
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 300, delayMillis = 0),
        ) { it },
    ) {
        val shape = MaterialTheme.calvevanShapes.topRoundedCornersShape
        Card(
            modifier = modifier,
            shape = shape,
            backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
            contentColor = MaterialTheme.calvevanColors.onShelfSurface,
        ) {
            ProfileMigrationContent(close)
        }
    }
}
