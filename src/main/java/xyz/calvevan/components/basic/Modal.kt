/*
 * Shows a modal as a separate popup window, with a dimmed scrim that fades in and content that
 * scales in at the bottom. StandardModal forwards to Modal. Modal owns one Animatable alpha that
 * drives the scrim fade, the content's visibility and the dismiss animation. ModalPopup creates a
 * ModalWindow once, hosts the content in it under the caller's composition, and shows it when it
 * enters composition. Every dismiss path uses the same dismissAction, which hands onDismiss to
 * ModalDismissAnimation rather than calling it directly.
 */
package xyz.calvevan.components.basic

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import java.util.UUID
import kotlinx.coroutines.launch
import xyz.calvevan.theme.calvevanColorScheme

/**
 * Public entry point that forwards to Modal; callers cannot override the scrim color, so the
 * theme's modalScrimColor is always used.
 */
@Composable
fun StandardModal(
    dismiss: () -> Unit,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Modal(
    dismiss,
    horizontalAlignment = horizontalAlignment,
    icon = icon,
    iconTint = iconTint,
    content = content
)

@Composable
private fun Modal(
    onDismiss: () -> Unit,
    scrimColor: Color = MaterialTheme.calvevanColorScheme.modalScrimColor,
    horizontalAlignment: Alignment.Horizontal,
    @DrawableRes icon: Int?,
    iconTint: Color?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Dismiss animations launched in this scope are cancelled if the modal leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Starts at 0 so the scrim is invisible on the first frame, then animates towards 1.
    val animatedAlphaPercent = remember { Animatable(0f) }
    // Rebuilt only when the scope, the animatable or onDismiss change, and the same lambda goes to
    // both the window and the content.
    val dismissAction: () -> Unit = remember(coroutineScope, animatedAlphaPercent, onDismiss) {
        {
            coroutineScope.launch {
                ModalDismissAnimation(
                    animatedAlpha = animatedAlphaPercent,
                    onDismiss = onDismiss
                )
            }
        }
    }
    // Fade the scrim in once when the modal first appears
    LaunchedEffect(true) { animatedAlphaPercent.animateTo(1f) }
    // With zero insets the window adds no system-bar padding, so the scrim covers the whole
    // window.
    ModalPopup(
        onDismiss = dismissAction,
        windowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        // Between 0% and 80% of the height the color is scrimColor, then it ramps to scrimColor at
        // full alpha by 90% and stays opaque to the bottom. For example, a scrim at alpha 0.5
        // rises from 0.5 to 1 between 80% and 90%. The whole box is then multiplied by the
        // animated alpha.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(animatedAlphaPercent.value)
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0.0f to scrimColor,
                            0.8f to scrimColor,
                            0.9f to scrimColor.copy(alpha = 1f)
                        )
                    )
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Content appears only after the fade passes 0.8, and it scales out whenever the alpha
            // falls back to 0.8 or below.
            AnimatedVisibility(
                visible = animatedAlphaPercent.value > 0.8f,
                enter = scaleIn(
                    animationSpec = spring(dampingRatio = 0.75f)
                ),
                exit = scaleOut()
            ) {
                // The content dismisses through the same dismissAction, so it animates the same
                // way as a dismiss from the window.
                ModalContent(
                    icon = icon,
                    horizontalAlignment = horizontalAlignment,
                    content = content,
                    iconTint = iconTint,
                    onDismiss = dismissAction
                )
            }
        }
    }
}

@Composable
private fun ModalPopup(
    onDismiss: () -> Unit,
    windowInsets: WindowInsets,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    // Keeps the same id across activity recreation.
    val id = rememberSaveable { UUID.randomUUID() }

    // This lets the window's composition see the caller's composition locals, such as the theme.
    val parentComposition = rememberCompositionContext()
    // The window's content is set only once, inside remember. Reading through this state makes it
    // show the latest content lambda after each recomposition.
    val currentContent by rememberUpdatedState(content)

    val direction = LocalLayoutDirection.current

    // Has no keys, so it is created once for as long as this composable stays in composition.
    val window = remember {
        ModalWindow(
            onDismissRequest = onDismiss,
            composeView = view,
            id = id
        ).apply {

            setCustomContent(parentComposition) {
                Box(
                    Modifier
                        .semantics { popup() }
                        .windowInsetsPadding(windowInsets)
                        .then(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Keyboard padding is applied only on API 33 and above.
                                Modifier.imePadding()
                            } else {
                                Modifier
                            }
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    currentContent()
                }
            }
        }
    }

    // Shows the window and sets its layout direction when this composable enters composition, and
    // disposes the window's composition when it leaves.
    DisposableEffect(window) {
        window.show()
        window.superSetLayoutDirection(direction)
        onDispose { window.disposeComposition() }
    }
}
