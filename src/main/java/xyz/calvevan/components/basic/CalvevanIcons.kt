/*
 * Exposes the app's icons as Icons.CalvevanIcons through an extension returning one shared object.
 * Each icon getter forwards to a Material icon, and Back is the auto-mirrored arrow that flips in
 * right-to-left layouts.
 */
package xyz.calvevan.components.basic

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's own icon set, reached as Icons.CalvevanIcons. */
object CalvevanIconSet {
    val CalvevanBack: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    val CalvevanClose: ImageVector get() = Icons.Filled.Close
}

val Icons.CalvevanIcons: CalvevanIconSet get() = CalvevanIconSet
