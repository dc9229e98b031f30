/*
 * Provides the pieces of a modal shown in its own window. ModalWindow creates an application panel
 * above the host activity and links it to the host's lifecycle, ViewModel store, saved state and
 * composition. ModalContent is the card drawn inside it, and ModalDismissAnimation fades out
 * before the caller removes it. The expected order is construct, setCustomContent, show, and
 * finally disposeComposition once the modal closes.
 */
package xyz.calvevan.components.basic

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import java.util.UUID
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanShapes

/** Fades the scrim out, then hands over to [onDismiss]. */
suspend fun ModalDismissAnimation(
    animatedAlpha: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
) {
    // Suspends until the fade reaches zero, so onDismiss runs only after the scrim is fully
    // transparent. If the calling coroutine is cancelled mid-fade, onDismiss isn't called.
    animatedAlpha.animateTo(0f)
    onDismiss()
}

/** The modal's card: an optional icon above the content, at the bottom of the screen. */
@Composable
fun ModalContent(
    @DrawableRes icon: Int?,
    horizontalAlignment: Alignment.Horizontal,
    content: @Composable ColumnScope.() -> Unit,
    iconTint: Color?,
    onDismiss: () -> Unit,
) {
    // Padding on the Surface's modifier sits outside its shape, keeping the card clear of the
    // screen edges. The inner Column padding spaces the content from the card's edge.
    Surface(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.padding_medium)),
        shape = MaterialTheme.calvevanShapes.contentView,
        color = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_large)),
            horizontalAlignment = horizontalAlignment,
        ) {
            // A null icon leaves the content at the top of the card with no gap reserved.
            if (icon != null) {
                // The icon is centred whatever horizontalAlignment the content uses. Without
                // iconTint, it takes the surrounding content colour.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    tint = iconTint ?: LocalContentColor.current,
                    modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally),
                )
            }
            content()
        }
    }
}

/**
 * A full-screen window of its own above the activity, holding the modal's composition; Back
 * asks [onDismissRequest] to close it.
 */
class ModalWindow(
    private val onDismissRequest: () -> Unit,
    composeView: View,
    id: UUID,
) {
    /**
     * Every view and the window manager come from the host view's context, so the modal window
     * belongs to the same activity.
     */
    private val windowManager = composeView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val content = ComposeView(composeView.context)
    /**
     * Back is handled on key-up only: the release asks for dismissal and is consumed. The key-down
     * and every other key go through normal dispatch.
     */
    private val root = object : FrameLayout(composeView.context) {
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onDismissRequest()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }

    /**
     * A full-screen, translucent panel anchored bottom-start. ADJUST_RESIZE shrinks the window
     * when the keyboard opens, so bottom-anchored content stays above it.
     */
    private val params = WindowManager.LayoutParams().apply {
        gravity = Gravity.BOTTOM or Gravity.START
        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        format = PixelFormat.TRANSLUCENT
        // A panel needs the host window's token, which exists only while composeView is attached.
        // Construct the modal from an attached view.
        token = composeView.applicationWindowToken
        // Including the id in the title tells several open modals apart.
        title = "Modal:$id"
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * The window isn't under the activity's view tree, so the lifecycle, ViewModel store and
     * saved-state owners are copied onto the root. Without them the ComposeView couldn't compose
     * there.
     */
    init {
        root.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        root.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        root.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // This tag gives the modal's saveable state its own key, so state saved by one modal
        // doesn't collide with another's.
        content.setTag(androidx.compose.ui.R.id.compose_view_saveable_id_tag, "Modal:$id")
        root.addView(content)
    }

    /**
     * The parent context must be set before setContent, so the modal's composition inherits the
     * caller's CompositionLocals, such as the theme, and is invalidated along with it.
     */
    fun setCustomContent(parent: CompositionContext, content: @Composable () -> Unit) {
        this.content.setParentCompositionContext(parent)
        this.content.setContent(content)
    }

    fun show() {
        // Adding the root is what makes the modal visible. It must happen once, after
        // setCustomContent.
        windowManager.addView(root, params)
    }

    /**
     * The separate window doesn't inherit the host's layout direction, so the caller passes it in.
     * Anything other than Rtl is treated as left-to-right.
     */
    fun superSetLayoutDirection(layoutDirection: LayoutDirection) {
        root.layoutDirection = if (layoutDirection == LayoutDirection.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * The composition is disposed before the window is removed, so nothing recomposes into a
     * detached view. removeViewImmediate takes the window down synchronously. Call it only after
     * show(), since the root must already be added.
     */
    fun disposeComposition() {
        content.disposeComposition()
        windowManager.removeViewImmediate(root)
    }
}
