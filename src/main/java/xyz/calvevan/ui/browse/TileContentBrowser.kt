package xyz.calvevan.ui.browse

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.SimpleLoadingScreen

// Empty full-size surface in the background colour
private val backgroundSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
        }
    }


/**
 * Stored as a lambda so one composable instance can be passed as a slot; the message comes from
 * the browse loading string resource.
 */
private val loadingContent: @Composable () -> Unit = {
            SimpleLoadingScreen(stringResource(R.string.browse_content_loading))
        }


/**
 * Tinted with onBackground so the icon contrasts with the background-coloured surface it sits on.
 */
private val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "close",
            tint = MaterialTheme.colors.onBackground
        )
    }
