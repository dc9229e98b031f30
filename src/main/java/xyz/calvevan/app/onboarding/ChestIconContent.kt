/*
 * Draws a bell icon inside a Row only while the chest state is COLLECTED. In every other state it
 * emits nothing. It reads the shared MutableState during composition, so Compose recomposes this
 * content when the state changes.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import xyz.calvevan.components.session.sessionTasks.experiment.Exp29ChestState
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme

/**
 * The caller owns the MutableState and writes to it; this class only reads its value.
 */
class ChestIconContent(private val state: MutableState<Exp29ChestState>) {
    @Composable
    fun RowScope.Content(modifier: Modifier) {
        // Skipping the Icon leaves no element in the Row, so the remaining Row content takes the
        // space.
        if (state.value == Exp29ChestState.COLLECTED) Icon(
            painter = painterResource(id = R.drawable.ic_c_alarm_bell),
            contentDescription = "",
            modifier = modifier,
            tint = MaterialTheme.calvevanColorScheme.onboardingContainer
        )
    }
}
