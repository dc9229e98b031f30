/*
 * Keeps one composable lambda that draws ContactUs below a spacer whose height comes from the
 * large_padding dimension resource.
 */
package xyz.calvevan.ui.help

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R

/**
 * As an object, it builds contactSection once, so every use shares the same lambda instance.
 */
object `ComposableSingletons$HelpKt` {
    // Spacer followed by the contact section
    internal val contactSection: @Composable () -> Unit = {
        Spacer(
            Modifier.height(
                dimensionResource(
                    R.dimen.large_padding
                )
            )
        )
        ContactUs()
    }
}
