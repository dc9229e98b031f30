/*
 * Runs an ordering review question: the learner places items into a drag-and-drop list beside a
 * labelled axis, confirms, and then sees each item graded. Order owns the shared state (list
 * state, reveal flag, grading style, correct set and a snapshot of the learner's order) and passes
 * it down. rememberItemRenderer draws the list slots from that state, OrderAxis draws the axis,
 * and ItemSource deals out cards and turns their drags into list drops. Grading runs in a
 * LaunchedEffect keyed on the reveal flag. Afterwards the learner can switch between the correct
 * order and their own, and continuing reports a score through onCompleted.
 */
package xyz.calvevan.components.reviews.order

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import jallalix.android.util.R as UtilR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.DragDropItem
import xyz.calvevan.components.basic.DragDropLazyList
import xyz.calvevan.components.basic.DragDropLazyListState
import xyz.calvevan.components.basic.ExternallyMangedDragItemState
import xyz.calvevan.components.basic.rememberDragDropLazyListState
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewHeaderSpacing
import xyz.calvevan.components.reviews.ReviewQuestion
import xyz.calvevan.components.reviews.SingleRightAlignedButton
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.compose_components.R
import xyz.calvevan.dto2.content.data.ReviewOrderAxisType
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

// Centered placeholder text, offset past the order axis
internal val fill: @Composable BoxScope.() -> Unit = {
    val modifier =
        Modifier
            .padding(start = dimensionResource(R.dimen.order_review_axis_width))
            .padding(dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium))
            .align(Alignment.Center)

    Text(
        stringResource(R.string.review_order_placeholder),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style =
            rememberScaledFont(MaterialTheme.typography.bodyMedium, LocalCalvevanSessionFontScale.current)
                .copy(fontStyle = FontStyle.Italic),
    )
}

/**
 * The shuffled flag decides where items start. When true, the list holds the answers in random
 * order and the source is empty, so the confirm button shows at once. When false, the list starts
 * empty and the source deals every answer. answers is the correct order that grading compares
 * against. onCompleted gets 5 when every item counts as correct and 0 otherwise, followed by the
 * correct and wrong counts and the learner's confirmed order.
 */
@Composable
fun Order(
    modifier: Modifier = Modifier,
    question: String,
    buttonColor: Color,
    axis: ReviewOrderAxisType,
    answers: List<ReviewOrderItemDto>,
    shuffled: Boolean = false,
    readOnly: Boolean = true,
    containerState: ReviewContainerState2,
    onCompleted: (
        evaluation: Int,
        correctCount: Int,
        wrongCount: Int,
        correctCards: List<ReviewOrderItemDto>?,
    ) -> Unit,
) {
    val soundEffects = LocalCalvevanSoundEffects.current

    // Shuffle items on mount
    val itemsForList = remember(answers) {
        // Keyed on answers, so a new answer list is shuffled again; the list state is built from
        // this list.
        if (shuffled) {
            answers.shuffled().map { DragDropItem(it.label, it) }
        } else {
            emptyList()
        }
    }
    val listState = rememberDragDropLazyListState(
        list = itemsForList
    )
    val scope = rememberCoroutineScope()

    // Observed as Compose state; the grading effect and the reveal callback read its current value
    // when they run.
    val curItems = listState.curItems.collectAsState()

    // Turns true once, on confirm; this starts grading and switches the renderer into revealed
    // mode.
    var revealItems by remember { mutableStateOf(false) }
    var showingCorrectOrder by remember { mutableStateOf(false) }

    var skipDropPosition by remember { mutableStateOf<Rect?>(null) }
    // The raw MutableState is kept so the coroutine helpers can write the grading style; the
    // delegated var below reads and writes the same state.
    val gradingStyleState = remember { mutableStateOf(GradingStyle.NONE) }
    var gradingStyle by gradingStyleState

    // Filled only by the grading effect; until then it is empty.
    var correctItems by remember { mutableStateOf(emptySet<ReviewOrderItemDto>()) }

    // Snapshot of the learner's order, taken on confirm. It is kept apart from the list because
    // showCorrectOrder replaces the list's items, while onComplete still reports the learner's
    // order and the show-user-order action receives this state.
    val userItemsState = remember { mutableStateOf(emptyList<DragDropItem<ReviewOrderItemDto>>()) }
    var userItems by userItemsState

    // Top axis label for each axis type. UNKNOWN gives null, which OrderAxis leaves out.
    val topLabel = when (axis) {
        ReviewOrderAxisType.UNKNOWN -> null
        ReviewOrderAxisType.DATE -> stringResource(R.string.order_axis_date_top)
        ReviewOrderAxisType.WEIGHT -> stringResource(R.string.order_axis_weight_top)
        ReviewOrderAxisType.SIZE -> stringResource(R.string.order_axis_size_top)
        ReviewOrderAxisType.LENGTH -> stringResource(R.string.order_axis_length_top)
        ReviewOrderAxisType.DURATION -> stringResource(R.string.order_axis_duration_top)
        ReviewOrderAxisType.STEPS -> stringResource(R.string.order_axis_steps_top)
        ReviewOrderAxisType.IMPORTANCE -> stringResource(R.string.order_axis_importance_top)
        ReviewOrderAxisType.PROBABILITY -> stringResource(R.string.order_axis_probability_top)
        ReviewOrderAxisType.SPEED -> stringResource(R.string.order_axis_speed_top)
        ReviewOrderAxisType.COST -> stringResource(R.string.order_axis_cost_top)
        ReviewOrderAxisType.TEMPERATURE -> stringResource(R.string.order_axis_temperature_top)
        ReviewOrderAxisType.QUANTITY -> stringResource(R.string.order_axis_quantity_top)
        ReviewOrderAxisType.COMPLEXITY -> stringResource(R.string.order_axis_complexity_top)
        ReviewOrderAxisType.EFFORT -> stringResource(R.string.order_axis_effort_top)
        ReviewOrderAxisType.DISTANCE -> stringResource(R.string.order_axis_distance_top)
    }

    // The bottom label uses the same mapping. Both whens are expressions over the enum with no
    // else branch, so a new ReviewOrderAxisType constant must be added to both before the code
    // compiles.
    val bottomLabel = when (axis) {
        ReviewOrderAxisType.UNKNOWN -> null
        ReviewOrderAxisType.DATE -> stringResource(R.string.order_axis_date_bottom)
        ReviewOrderAxisType.WEIGHT -> stringResource(R.string.order_axis_weight_bottom)
        ReviewOrderAxisType.SIZE -> stringResource(R.string.order_axis_size_bottom)
        ReviewOrderAxisType.LENGTH -> stringResource(R.string.order_axis_length_bottom)
        ReviewOrderAxisType.DURATION -> stringResource(R.string.order_axis_duration_bottom)
        ReviewOrderAxisType.STEPS -> stringResource(R.string.order_axis_steps_bottom)
        ReviewOrderAxisType.IMPORTANCE -> stringResource(R.string.order_axis_importance_bottom)
        ReviewOrderAxisType.PROBABILITY -> stringResource(R.string.order_axis_probability_bottom)
        ReviewOrderAxisType.SPEED -> stringResource(R.string.order_axis_speed_bottom)
        ReviewOrderAxisType.COST -> stringResource(R.string.order_axis_cost_bottom)
        ReviewOrderAxisType.TEMPERATURE -> stringResource(R.string.order_axis_temperature_bottom)
        ReviewOrderAxisType.QUANTITY -> stringResource(R.string.order_axis_quantity_bottom)
        ReviewOrderAxisType.COMPLEXITY -> stringResource(R.string.order_axis_complexity_bottom)
        ReviewOrderAxisType.EFFORT -> stringResource(R.string.order_axis_effort_bottom)
        ReviewOrderAxisType.DISTANCE -> stringResource(R.string.order_axis_distance_bottom)
    }

    // Rebuilt whenever revealItems, correctItems or gradingStyle changes, so setting those states
    // during grading redraws every slot.
    val dragDropListContent = rememberItemRenderer(
        interactive = revealItems,
        correctItems = correctItems,
        style = gradingStyle
    )

    // Grades once revealItems becomes true; the first run, with false, does nothing.
    LaunchedEffect(revealItems) {
        if (revealItems) {
            containerState.setAnswered()

            val correct = mutableSetOf<ReviewOrderItemDto>()

            // Items in place counted from the top, up to the first misplaced one
            for (i in answers.indices) {
                // indexOfFirst gives -1 for an item not in the list, which never matches. Example:
                // with answers A B C D E and the list A B D C E, this pass takes A and B and stops
                // at C, found at 3 instead of 2. The pass below takes E and stops at D, found at 2
                // instead of 3, so 3 of 5 count as correct. In a fully correct list both passes
                // add every item, and the set keeps each one once.
                val curIndex = curItems.value.indexOfFirst { item -> item.item == answers[i] }
                if (curIndex == i) {
                    correct.add(answers[i])
                } else {
                    break
                }
            }

            // Items in place counted from the bottom, up to the first misplaced one
            for ((index, i) in answers.indices.reversed().withIndex()) {
                // index counts steps from the bottom, so answers.lastIndex - index equals i, the
                // position the item must hold.
                val curIndex = curItems.value.indexOfFirst { item -> item.item == answers[i] }
                if (curIndex == answers.lastIndex - index) {
                    correct.add(answers[i])
                } else {
                    break
                }
            }

            // Assigning the new set, and the style below, changes the renderer's keys, so placed
            // items redraw with colours and icons.
            correctItems = correct

            gradingStyle = GradingStyle.FULL

            // Chimes only when the set holds every answer; any other result plays the failure
            // sound.
            if (correctItems.size == answers.size) {
                soundEffects.performSoundEffect(CalvevanSoundIds.CHIMES)
            } else {
                soundEffects.performSoundEffect(CalvevanSoundIds.FAILURE)
            }

            delay(200)
        }
    }

    Column(modifier = modifier) {
        ReviewHeaderSpacing()

        ReviewQuestion(question)

        // weight(1f) gives the axis and the list all the height left after the question and the
        // source, and the source stays at the bottom of the column.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16))
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The axis and the list share the Box at TopStart, with the axis drawn first, beneath
            // the list. The renderer's default axis width uses the same dimension, so each slot's
            // circle sits on the axis line.
            OrderAxis(
                modifier = Modifier.fillMaxHeight(),
                width = dimensionResource(R.dimen.order_review_axis_width),
                topText = topLabel,
                bottomText = bottomLabel
            )
            // Every list slot comes from the renderer: placed items, the placeholder under a drag,
            // the card while it is dragged inside the list, and fill when the list is empty.
            DragDropLazyList(
                modifier = Modifier
                    .padding(vertical = dimensionResource(ThemeR.dimen.padding_horizontal_32))
                    .fillMaxSize(),
                state = listState,
                itemContent = dragDropListContent.placedItem,
                itemPlaceholder = dragDropListContent.placeHolder,
                itemDragging = dragDropListContent.draggingItem,
                emptyContent = fill
            )
        }

        // The source deals the answers only when the list did not start with them.
        var itemsForSource = answers

        if (shuffled) {
            itemsForSource = emptyList()
        }


        // onReveal disables dragging and takes the snapshot before flipping revealItems, so the
        // list cannot change between the snapshot and grading. onComplete reports, for example, 3
        // correct of 5 as evaluation 0, correctCount 3, wrongCount 2 and the snapshotted items,
        // with any null item dropped.
        ItemSource(
            revealed = revealItems,
            allCorrect = correctItems.size == answers.size,
            buttonColor = buttonColor,
            items = itemsForSource,
            listState = listState,
            skipDropArea = skipDropPosition,
            onReveal = {
                listState.disableDragging()
                userItems = curItems.value

                revealItems = true
            },
            onComplete = {
                onCompleted(
                    if (correctItems.size == answers.size) 5 else 0,
                    correctItems.size,
                    answers.size - correctItems.size,
                    userItems.map { it.item }.filterNotNull()
                )
            },
            onShowCorrectOrder = {
                scope.launch {
                    // Launched in the composition's scope, so its delay does not hold up the click
                    // handler.
                    showCorrectOrder(
                        gradingStyle = gradingStyleState,
                        listState = listState,
                        items = answers
                    )
                }
            },
            onShowUserOrder = {
                scope.launch {
                    // Receives the state holders rather than their values, so it works with the
                    // current grading style and the snapshot taken on confirm.
                    resetOrderAfterDelay(
                        gradingStyle = gradingStyleState,
                        state = listState,
                        userOrder = userItemsState
                    )
                }
            },
            onToggleSkipDropArea = {
                if (readOnly.not()) {
                    showingCorrectOrder = it
                }
            }
        )
    }
}

/**
 * Offers one card at a time for the learner to drag into the list. When no cards remain it shows
 * the confirm button until reveal. After reveal it shows a continue button, plus a toggle between
 * the correct order and the learner's order unless every item was correct.
 */
@Composable
private fun ItemSource(
    modifier: Modifier = Modifier,
    revealed: Boolean,
    allCorrect: Boolean,
    buttonColor: Color,
    items: List<ReviewOrderItemDto>,
    listState: DragDropLazyListState<ReviewOrderItemDto>,
    skipDropArea: Rect?,
    onReveal: () -> Unit,
    onComplete: () -> Unit,
    onShowCorrectOrder: () -> Unit,
    onShowUserOrder: () -> Unit,
    onToggleSkipDropArea: (Boolean) -> Unit,
) {
    // Shared by the gesture callbacks and the suspend helpers. It holds the card's window bounds,
    // the pointer positions and the animated visual offset, and remember keeps it across
    // recomposition.
    val dragDropItemState = remember { ExternallyMangedDragItemState() }
    // Shuffled once, when first composed; remember has no key, so a later change to items is not
    // picked up.
    var remainingItems by remember { mutableStateOf(items.shuffled()) }
    var skippedItems by remember { mutableStateOf(listOf<ReviewOrderItemDto>()) }

    // True while the button to show the correct order is offered; each button click flips it.
    var showingOrder by remember { mutableStateOf(true) }

    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The card on offer is always the first remaining item; null means the source is empty.
        val next = remainingItems.firstOrNull()
        if (next != null) {
            val scalableTextStyle = MaterialTheme.calvevanTypography.h4
                .rememberScaledFont(LocalCalvevanSessionFontScale.current)

            Box(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_20),
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_20),
                    )
                    .fillMaxWidth(0.75f)
                    .onGloballyPositioned {
                        // Updated on each layout, so a drag start can turn a pointer offset local
                        // to the card into a window position.
                        dragDropItemState.itemWindowPositionDragStart = it.boundsInWindow()
                    }
                    .pointerInput(next, skipDropArea) {
                        // pointerInput is keyed on next and skipDropArea, so the detector restarts
                        // with fresh captured values when the card or the area changes.
                        detectDragGestures(
                            onDragStart = { offset ->
                                dragDropItemState.itemWindowPositionDragStart?.let {
                                    // The pointer's window position is the card's top-left plus
                                    // the local touch offset. For example, a card at (40, 900)
                                    // touched at (30, 20) gives (70, 920). If the bounds are not
                                    // known yet, the drag is not tracked.
                                    dragDropItemState.pointerWindowOffsetCurrent.value =
                                        Offset(it.left, it.top) + offset
                                    // The touch offset is kept so that the drop places the card's
                                    // top at the drop position, rather than the finger.
                                    dragDropItemState.pointerLocalOffsetStart = offset
                                    scope.launch {
                                        autoScrollItem(dragDropItemState)
                                    }
                                    onToggleSkipDropArea(true)
                                }
                            },
                            onDragEnd = {
                                listState.getWindowDropOffsetVertical()?.let {
                                    // Vertical distance from the card's current top to the list's
                                    // drop position: drop y minus pointer y plus touch offset.
                                    // With the drop at 500, the pointer at 920 and the touch 20
                                    // below the card top, the result is -400, so the card moves
                                    // 400 up.
                                    val dropOffset =
                                        (it - (dragDropItemState.pointerWindowOffsetCurrent.value?.y
                                            ?: 0f)) + (
                                                dragDropItemState
                                                    .pointerLocalOffsetStart?.y
                                                    ?: 0f
                                                )
                                    scope.launch {
                                        moveItemInList(
                                            dragDropItemState = dragDropItemState,
                                            scope = this@pointerInput,
                                            dropOffsetRelativeToViewportVertical = dropOffset,
                                            listState = listState,
                                            draggedItem = next,
                                            remainingItems = remainingItems,
                                            itemsUpdate = { remainingItems = it }
                                        )
                                    }
                                } ?: run {
                                    // Without a list drop position, the card goes to the skip area
                                    // only if one is given and it contains the pointer. A missing
                                    // pointer position becomes Offset.Infinite, which no rectangle
                                    // contains.
                                    if (skipDropArea != null &&
                                        skipDropArea.contains(
                                            dragDropItemState.pointerWindowOffsetCurrent.value
                                                ?: Offset.Infinite
                                        )
                                    ) {
                                        scope.launch {
                                            dropItemInSkipArea(
                                                dragDropItemState = dragDropItemState,
                                                skippedItems = skippedItems,
                                                dragDroppedItem = next,
                                                remainingItems = remainingItems,
                                                updateItemsOnDrop = {
                                                    skippedItems = it
                                                    remainingItems = it
                                                }
                                            )
                                        }
                                        // Cleared here before the early return, because the
                                        // cleanup after this block does the same thing.
                                        dragDropItemState.pointerWindowOffsetCurrent.value = null
                                        onToggleSkipDropArea(false)
                                        return@detectDragGestures
                                    } else {
                                        scope.launch {
                                            // Dropped outside the list and the skip area, the card
                                            // slides back to the source.
                                            resetDrag(dragDropItemState)
                                        }
                                    }
                                }
                                dragDropItemState.pointerWindowOffsetCurrent.value = null
                                onToggleSkipDropArea(false)
                            },
                            onDrag = { change, offset ->
                                dragDropItemState.pointerWindowOffsetCurrent.value =
                                    dragDropItemState.pointerWindowOffsetCurrent.value?.plus(offset)

                                scope.launch {
                                    // Each move launches its own snap, which adds that move's
                                    // delta to the card's visual offset.
                                    autoScrollDrag(dragDropItemState, offset)
                                }

                                dragDropItemState.pointerWindowOffsetCurrent.value?.let {
                                    // The list gets the pointer's window position on every move;
                                    // if drag start never set it, the value stays null and nothing
                                    // is sent.
                                    listState.dragPlaceHolder(
                                        pointerWindowOffset = it
                                    )
                                }
                            }
                        )
                    }
                    .graphicsLayer {
                        // The animated offset moves the card by translation only, so its layout
                        // and measured size stay unchanged while it follows the pointer.
                        translationX = dragDropItemState.itemRelativeOffsetCurrent.value.x
                        translationY = dragDropItemState.itemRelativeOffsetCurrent.value.y
                    }
                    .background(ReviewColorTokens.OrderItemBackground, shape = MaterialTheme.shapes.small)
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_16)
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = next.label,
                    color = ReviewColorTokens.OrderItemContent,
                    textAlign = TextAlign.Start,
                    style = scalableTextStyle
                )
            }
        } else {
            // Confirm appears only after every card is placed; it calls onReveal, which starts
            // grading.
            if (revealed.not()) {
                SingleRightAlignedButton(
                    true,
                    onReveal,
                    stringResource(UtilR.string.btn_confirm)
                )
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_20),
                            vertical = dimensionResource(ThemeR.dimen.padding_vertical_20),
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With every item correct there is no other order to show, so only continue
                    // remains.
                    if (allCorrect.not()) {
                        if (showingOrder) {
                            CalvevanStandardButton(
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    onShowCorrectOrder()
                                    showingOrder = false
                                },
                                text = stringResource(UtilR.string.btn_show_order),
                                colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
                                height = dimensionResource(ThemeR.dimen.button_height_small)
                            )
                        } else {
                            CalvevanStandardButton(
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    onShowUserOrder()
                                    showingOrder = true
                                },
                                text = stringResource(UtilR.string.btn_show_user_order),
                                colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
                                height = dimensionResource(ThemeR.dimen.button_height_small)
                            )
                        }
                        Spacer(Modifier.width(dimensionResource(ThemeR.dimen.padding_horizontal_20)))
                    }

                    // Continue calls onComplete, which reports the result.
                    CalvevanStandardButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onComplete() },
                        text = stringResource(
                            UtilR.string.btn_continue
                        ),
                        colors = CalvevanButtonDefaults.defaultSessionButtonColors(
                            containerColor = buttonColor
                        ),
                        height = dimensionResource(ThemeR.dimen.button_height_small)
                    )
                }
            }
        }
    }
}

/**
 * Shows the border grading style for 200 ms, then lays the list out in the correct order.
 */
private suspend fun showCorrectOrder(
    gradingStyle: MutableState<GradingStyle>,
    listState: DragDropLazyListState<ReviewOrderItemDto>,
    items: List<ReviewOrderItemDto>,
) {
    // gradingStyle stays BORDER afterwards. Since that is not NONE, placed items in the correct
    // order keep their graded colours and icons.
    gradingStyle.value = GradingStyle.BORDER
    delay(200)
    listState.resetItems(items.map { DragDropItem(it.label, it) })
}

/**
 * A card is picked up where it lies: its offset from its resting place starts at zero.
 */
private suspend fun autoScrollItem(dragDropItemState: ExternallyMangedDragItemState) {
    dragDropItemState.itemRelativeOffsetCurrent.snapTo(Offset.Zero)
}

/**
 * The card follows the pointer by the amount it moved.
 */
private suspend fun autoScrollDrag(dragDropItemState: ExternallyMangedDragItemState, offset: Offset) {
    // snapTo moves the card without animation, so it keeps up with the pointer. For example, an
    // offset of (0, -400) plus a delta of (3, -12) gives (3, -412).
    dragDropItemState.itemRelativeOffsetCurrent.snapTo(dragDropItemState.itemRelativeOffsetCurrent.value + offset)
}

/**
 * A card let go away from the list and the skip area slides back to its resting place.
 */
private suspend fun resetDrag(dragDropItemState: ExternallyMangedDragItemState) {
    // animateTo suspends until the card reaches rest or another change to the offset interrupts
    // it.
    dragDropItemState.itemRelativeOffsetCurrent.animateTo(Offset.Zero)
}

/**
 * A card dropped over the list slides the vertical distance to the list's placeholder, takes the
 * placeholder's place in the list and leaves the source, whose card then sits at rest again.
 */
private suspend fun moveItemInList(
    dragDropItemState: ExternallyMangedDragItemState,
    scope: PointerInputScope,
    dropOffsetRelativeToViewportVertical: Float,
    listState: DragDropLazyListState<ReviewOrderItemDto>,
    draggedItem: ReviewOrderItemDto,
    remainingItems: List<ReviewOrderItemDto>,
    itemsUpdate: (List<ReviewOrderItemDto>) -> Unit,
) {
    // Only y changes, so any sideways drift stays during the slide. The steps run in order: slide,
    // insert into the list, remove from the source, then snap to zero. This way the card now
    // shown, the next item, starts at rest instead of at the drop spot.
    val current = dragDropItemState.itemRelativeOffsetCurrent.value
    dragDropItemState.itemRelativeOffsetCurrent.animateTo(current.copy(y = current.y + dropOffsetRelativeToViewportVertical))
    listState.dropItem(DragDropItem(draggedItem.label, draggedItem))
    // minus removes the first element equal to the dragged item.
    itemsUpdate(remainingItems - draggedItem)
    dragDropItemState.itemRelativeOffsetCurrent.snapTo(Offset.Zero)
}

/**
 * A card dropped on the skip area goes to the back of the source.
 */
private suspend fun dropItemInSkipArea(
    dragDropItemState: ExternallyMangedDragItemState,
    skippedItems: List<ReviewOrderItemDto>,
    dragDroppedItem: ReviewOrderItemDto,
    remainingItems: List<ReviewOrderItemDto>,
    updateItemsOnDrop: (List<ReviewOrderItemDto>) -> Unit,
) {
    // Snapping first puts the card back at rest. minus then plus moves the item to the end, so [A,
    // B, C] with A dropped becomes [B, C, A].
    dragDropItemState.itemRelativeOffsetCurrent.snapTo(Offset.Zero)
    updateItemsOnDrop(remainingItems - dragDroppedItem + dragDroppedItem)
}
