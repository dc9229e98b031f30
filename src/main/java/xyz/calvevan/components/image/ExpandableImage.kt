/*
 * Shows an image at full width and, on a tap, opens a full-screen dialog holding a zoomable copy
 * of it and a close button. One remembered flag drives both views: the tap sets it, and either the
 * close button or a dialog dismissal clears it.
 */
package xyz.calvevan.components.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The image at full width; a tap opens it full screen over [backgroundColor], zoomable, with a
 * close button.
 */
@Composable
fun ExpandableImage(
    imageBitmap: ImageBitmap,
    imageDescription: String? = null,
    backgroundColor: Color = Color.Black,
) {
    // Kept with remember only, so the flag survives recomposition but starts false again if this
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Image(
        bitmap = imageBitmap,
        contentDescription = imageDescription,
        contentScale = ContentScale.FillWidth,
        modifier = Modifier.fillMaxWidth().clickable { expanded = true },
    )
    if (expanded) {
        // With usePlatformDefaultWidth false, the dialog can span the whole screen instead of the
        // platform's narrower default width.
        Dialog(
            onDismissRequest = { expanded = false },
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            Box(Modifier.fillMaxSize().background(backgroundColor)) {
                ZoomableImage(
                    modifier = Modifier.align(Alignment.Center),
                    bitmap = imageBitmap,
                    contentDescription = imageDescription,
                    fillBounds = true,
                    userActivated = false,
                    borderColor = null,
                )
                // Placed after the image in the Box so it is drawn on top of it, fixed to the top
                // end corner.
                IconButton(onClick = { expanded = false }, modifier = Modifier.align(Alignment.TopEnd), content = expandedImageCloseIcon)
            }
        }
    }
}
