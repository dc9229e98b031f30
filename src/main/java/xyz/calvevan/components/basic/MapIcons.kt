/*
 * Draws a round, outlined sync-status button for the map. Two inputs give three looks. While
 * syncing, a spinning ring is drawn over the border. After a sync time exists, the icon is a
 * cloud-sync symbol tinted with the outline color. When neither holds, a white cloud-off icon sits
 * on a filled negative-color circle. Clicks are enabled only when a callback is passed.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import java.time.Instant
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme

/**
 * lastSyncAt is only tested against null, so its actual time never changes what is drawn.
 */
@Composable
fun SyncIndicator(
    modifier: Modifier = Modifier,
    size: Dp = dimensionResource(R.dimen.map_icon_buttons_size),
    outlineColor: Color = MaterialTheme.calvevanColorScheme.mapIconOutlineColor,
    outlineWidth: Dp = dimensionResource(R.dimen.map_icon_buttons_outline),
    isSyncing: Boolean,
    lastSyncAt: Instant?,
    onClick: (() -> Unit)? = null,
) {
    // The outer box fixes the overall size and gives the spinner a parent to match.
    Box(
        modifier = modifier.size(size),
    ) {
        // Modifier order matters here. The fill is drawn before the border so the outline stays on
        // top. The click area covers the full circle. Padding comes last, so the icon is inset by
        // the outline width inside the ring.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (isSyncing || lastSyncAt != null) Modifier else Modifier.background(MaterialTheme.calvevanColorScheme.negativeColor, shape = CircleShape))
                .border(
                    border = BorderStroke(outlineWidth, outlineColor),
                    shape = CircleShape,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = LocalIndication.current,
                    enabled = onClick != null,
                    onClick = onClick ?: {},
                )
                .padding(outlineWidth),
        ) {
            // For example, isSyncing=true with lastSyncAt=null shows the cloud-sync icon tinted
            // with the outline color and no fill. With both false or null, it shows the white
            // cloud-off icon.
            Image(
                imageVector = if (!isSyncing && lastSyncAt == null) Icons.Default.CloudOff else Icons.Default.CloudSync,
                contentDescription = "Refresh indicator",
                modifier = Modifier
                    .fillMaxSize(0.7f)
                    .align(Alignment.Center),
                colorFilter = if (!isSyncing && lastSyncAt == null) ColorFilter.tint(Color.White) else ColorFilter.tint(outlineColor),
            )
        }
        // The spinner is declared after the inner box, so it draws on top of it. Its stroke
        // matches the outline width, so it traces over the border ring.
        if (isSyncing) {
            CircularProgressIndicator(
                modifier = Modifier.matchParentSize(),
                strokeWidth = outlineWidth,
            )
        }
    }
}
