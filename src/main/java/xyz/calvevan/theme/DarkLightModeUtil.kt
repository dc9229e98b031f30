/*
 * Supplies a composition local for the dark-theme flag and a composable that sets whether the
 * status bar icons are dark. UpdateStatusBar finds the hosting Activity by unwrapping the context
 * and wraps its window in a WindowInsetsControllerCompat. It applies the flag inside a
 * DisposableEffect, which restores the earlier appearance on leaving composition.
 */
package xyz.calvevan.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Reading this without a provider higher in the tree throws.
 */
val LocalDarkTheme = staticCompositionLocalOf<Boolean> {
	error("CompositionLocal LocalDarkTheme not yet present")
}

@Composable
fun UpdateStatusBar(darkIcons: Boolean) {
	Log.i("DarkLightMode", "darkIcons 1: ${darkIcons}")

	val context = LocalContext.current
	val view = LocalView.current
	// The controller is rebuilt only when the context or view changes. It is null when no Activity
	// is found, and then the effect changes nothing.
	val insetController = remember(context, view) {
		context.findActivity()?.window?.let { WindowInsetsControllerCompat(it, view) }
	}

	// When darkIcons or the controller changes, the old effect's dispose runs before the new value
	// is applied.
	DisposableEffect(key1 = darkIcons, key2 = insetController) {
		Log.i("DarkLightMode", "darkIcons 2: ${darkIcons} / ${insetController}")
		// The earlier value is captured before it is overwritten so that onDispose can put it
		// back. It is false when there is no controller.
		val current = insetController?.isAppearanceLightStatusBars ?: false
		insetController?.isAppearanceLightStatusBars = darkIcons
		onDispose {
			// Restore the previous status bar appearance
			insetController?.isAppearanceLightStatusBars = current
		}
	}
}

/** The activity this context stands for, unwrapping ContextWrappers; null when there is none. */
fun Context.findActivity(): Activity? = when (this) {
	is Activity -> this
	is ContextWrapper -> baseContext.findActivity()
	else -> null
}
