/*
 * Onboarding card that previews a practice-reminder notification, shows reminder setup, and lets
 * the user enable or skip reminders. Each choice passes a flag to the Hilt-provided
 * PracticeReminderViewModel's updateReminder and then calls complete. On API 33 and above the
 * enable action goes through NotificationPermissionButton; on older versions it uses a plain
 * StandardButton.
 */
package xyz.calvevan.ui.learn.info

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.ui.common.NotificationPermissionButton
import xyz.calvevan.ui.common.NotificationPreview
import xyz.calvevan.ui.common.PracticeReminderViewModel
import xyz.calvevan.ui.common.ReminderSetup
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors

/**
 * The modifier is applied only to the outer Surface, and complete is called after both the enable
 * action and the skip action.
 */
@Composable
fun EnablePracticeReminder(
    modifier: Modifier = Modifier,
    visible: Boolean,
    complete: () -> Unit
) {
    // hiltViewModel scopes the model to the current navigation back stack entry or the hosting
    // activity or fragment, so recompositions reuse the same instance.
    val model: PracticeReminderViewModel = hiltViewModel()
    Surface(
        modifier = modifier.padding(
            horizontal = dimensionResource(R.dimen.standard_padding),
            vertical = dimensionResource(R.dimen.large_padding)
        ),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface
    ) {
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.medium_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each fixed Spacer sets a minimum gap, and weights 1, 1, 0.5 and 0.25 split the
            // leftover height; for example, 100dp spare gives about 36, 36, 18 and 9dp.
            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.onboarding_reminders_header),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
            Spacer(Modifier.weight(1f))
            NotificationPreview()
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            ReminderSetup()
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Spacer(Modifier.weight(.5f))
            // Android 13 (TIRAMISU, API 33) added the runtime notification permission, so only
            // those devices route enabling through NotificationPermissionButton.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationPermissionButton(
                    text = R.string.onboarding_reminders_btn_enable,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Records reminders as enabled before complete() runs.
                    model.updateReminder(true)
                    complete()
                }
            }
            else {
                // Below API 33 there is no runtime notification permission to request, so enabling
                // only records the choice.
                StandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        model.updateReminder(true)
                        complete()
                    },
                    text = R.string.onboarding_reminders_btn_enable,
                )
            }

            // Skipping still calls updateReminder, passing false, before complete.
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    model.updateReminder(false)
                    complete()
                },
                content = {
                    Text("Skip")
                },
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Spacer(Modifier.weight(.25f))
        }
    }
}
