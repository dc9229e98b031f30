/*
 * Renders a vertical list whose items can be reordered by long-press dragging, with a floating
 * copy of the dragged item drawn over it. Gestures on the LazyColumn go to DragDropLazyListState
 * in the order start, drag, then drop. The state exposes the item order and the drag state as
 * flows, which the list collects. The row whose id matches the placeholder id shows
 * itemPlaceholder. The overlay is composed only while the drag state is non-null, and user
 * scrolling is disabled for that time.
 */
package xyz.calvevan.components.basic

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.theme.R
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Marks the slot that stands in for the dragged item; any item with this id renders
 * itemPlaceholder instead of itemContent, so real items must not use it.
 */
private const val PLACEHOLDER_ID = "PLACEHOLDER"

/**
 * Lets Offset values be animated by mapping x and y onto the two components of a 2D animation
 * vector and back again.
 */
val Offset.Companion.VectorConverter
    get(): TwoWayConverter<Offset, AnimationVector2D> = TwoWayConverter(
        convertToVector = { AnimationVector2D(it.x, it.y) },
        convertFromVector = { Offset(it.v1, it.v2) }
    )

/**
 * Only list is a remember key, so a list that is not equal to the previous one builds a new state
 * and discards any drag in progress; passing a different state or scope alone keeps the old
 * instance.
 */
@Composable
fun <T : Any> rememberDragDropLazyListState(
    list: List<DragDropItem<T>> = emptyList(),
    state: LazyListState = rememberLazyListState(),
    scope: CoroutineScope = rememberCoroutineScope()
) = remember(list) {
    DragDropLazyListState(list, state, scope = scope)
}

@Composable
fun <T : Any> DragDropLazyList(
    modifier: Modifier,
    state: DragDropLazyListState<T>,
    itemContent: @Composable BoxScope.(T) -> Unit,
    itemPlaceholder: @Composable BoxScope.() -> Unit,
    itemDragging: @Composable BoxScope.(T) -> Unit,
    emptyContent: @Composable BoxScope.() -> Unit = {}
) {
    // Needed because haptic feedback is performed inside a coroutine, which the gesture callbacks
    // cannot run directly.
    val coroutineScope = rememberCoroutineScope()
    val haptics = LocalCalvevanHaptics.current
    val managedDragState = state.managedDragState.collectAsState()
    Box(
        modifier = modifier
    ) {
        val curItems = state.curItems.collectAsState()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned {
                    // Refreshed on every placement so the state can relate touch positions to
                    // where the list sits in the window.
                    state.listWindowPosition = it.boundsInWindow()
                }
                .pointerInput(state) {
                    // Keyed on state, so the detector restarts when a different state is passed;
                    // end and cancel both call dropOwnedItem, so an interrupted gesture finishes
                    // like a normal drop.
                    detectDragGesturesAfterLongPress(
                        onDragStart = {
                            val shouldHapticDowndragNotIfPlaceholderIsAlreadyInTheList =
                                state.startDraggingOwnedItem(it)
                            if (shouldHapticDowndragNotIfPlaceholderIsAlreadyInTheList) {
                                // Fires only when startDraggingOwnedItem reports true.
                                coroutineScope.launch {
                                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.GestureStart)
                                }
                            }
                        },
                        onDrag = { change, dragAmount ->
                            state.dragOwnedItem(dragAmount)
                        },
                        onDragEnd = {
                            state.dropOwnedItem()
                        },
                        onDragCancel = {
                            state.dropOwnedItem()
                        }
                    )
                },
            state = state.lazyListState,
            contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.padding_large) * 3),
            verticalArrangement = Arrangement.Center,
            userScrollEnabled = managedDragState.value == null
        ) {
            // The empty content is added as one extra row; the items call below then adds nothing.
            if (curItems.value.isEmpty()) {
                item {
                    Box(content = { emptyContent() })
                }
            }
            // Keys by id so rows keep their identity while being reordered; ids must be unique
            // within curItems.
            items(
                curItems.value,
                key = { it.id }
            ) { item ->
                Box {
                    if (item.id == PLACEHOLDER_ID) {
                        itemPlaceholder()
                    } else {
                        // Every non-placeholder row is expected to carry a non-null item; a null
                        // here throws.
                        itemContent(item.item!!)
                    }
                }
            }
        }
        val dragState = state.managedDragState.collectAsState().value
        if (dragState != null) {
            // Not keyed, so the measured size lives only while this branch stays composed and
            // resets after the drop.
            val draggedItemSize = remember {
                mutableStateOf<IntSize?>(null)
            }
            val density = LocalDensity.current
            // The top padding is the start y minus half the measured height, clamped at zero. For
            // example, a start y of 300px and a height of 80px give 260px. Before the first
            // measurement the height counts as 0, so the item shifts up once onSizeChanged reports
            // its size.
            Box(
                modifier = Modifier
                    // Centres the dragged item on the list offset where the drag started
                    .padding(top = with(density) {
                        ((dragState.itemListOffsetAtStart?.y
                            ?: 0f) - (draggedItemSize.value?.height?.toFloat()
                            ?: 0f) / 2).coerceAtLeast(0f).toDp()
                    })
                    .onSizeChanged {
                        draggedItemSize.value = it
                    }
                    .graphicsLayer {
                        // Applied at draw time, so following the finger does not trigger a new
                        // layout pass.
                        translationY = dragState.itemRelativeOffsetCurrent.y
                        translationX = dragState.itemRelativeOffsetCurrent.x
                    },
                content = {
                    itemDragging(dragState.item.item!!)
                }
            )
        }
    }
}
