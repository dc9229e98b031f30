/*
 * Shows the profile editing screen: it sets the status bar from the theme's light flag, logs the
 * edit-profile analytics event, and builds a full-screen column. The column holds one button,
 * which asks the navigation actions to open avatar customization.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LogEvent

@Composable
fun EditProfile(navActions: NavActions) {
    UpdateStatusBar(MaterialTheme.colors.isLight)

    LogEvent(AnalyticsEvent.EDIT_PROFILE)

    val model = hiltViewModel<ProfileViewModel>()
    val context = LocalContext.current

    // Makes onBackground the default content color, so children that read LocalContentColor
    // contrast with the background.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
        // systemBarsPadding keeps the column clear of the status and navigation bars, and the 10dp
        // horizontal inset is added inside that.
        Column(
            modifier = Modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) { StandardButton(onClick = { navActions.navigateToAvatarCustomization() }, text = "temp") }
    }
}
