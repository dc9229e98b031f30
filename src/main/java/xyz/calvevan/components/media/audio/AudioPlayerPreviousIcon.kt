package xyz.calvevan.components.media.audio

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.compose_components.R

// Icon content of the "previous track" button.
internal val audioPlayerPreviousIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_player_previous),
        contentDescription = stringResource(R.string.action_pause),
        modifier = Modifier.fillMaxSize()
    )
}
