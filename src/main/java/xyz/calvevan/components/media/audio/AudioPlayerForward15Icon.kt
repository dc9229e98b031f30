package xyz.calvevan.components.media.audio

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.compose_components.R

// Icon content of the "forward 15 seconds" button.
internal val audioPlayerForward15Icon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_player_fwd15),
        contentDescription = stringResource(R.string.action_forward),
        modifier = Modifier.fillMaxSize()
    )
}
