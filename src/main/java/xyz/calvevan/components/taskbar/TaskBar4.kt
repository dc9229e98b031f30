/*
 * Draws a horizontal progress bar of task sections, with a close button, one rounded pill per
 * visible section and an upward triangle under the item that matches `index`. `TaskBar4` finds the
 * section holding `index` and picks a layout per section: `FixedItems` shows every item (or only
 * the collapsed subset) and fades them by completion, while `ShrinkItems` shows a non-scrolling
 * lazy row of `indicatorsFrom(index)`. `SectionBackground` paints each pill and
 * `TaskBarIndicatorItem` draws one indicator by its concrete type. Widths are fractions of
 * `stackHeight`, and the triangle offset adds up those same fractions.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import xyz.calvevan.components.drawing.ShieldCanvas
import xyz.calvevan.components.session.SessionTaskGroupBehavior
import xyz.calvevan.drawing.HowWhyCanvas
import xyz.calvevan.theme.R

/**
 * Derived values are remembered on `index` and `sections`, so a new `index` recomputes the current
 * section, the visible sections and every layout below.
 */
@Composable
fun TaskBar4(
    modifier: Modifier = Modifier,
    sections: List<TaskBar4Section>,
    index: Int,
    stackHeight: Dp,
    isCollapsed: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onBackground,
    onClose: () -> Unit,
) {
    // Null when no section contains `index`; a null section is treated as "not invisible" by the
    // checks below, so the bar still pads and draws.
    val section = remember(index, sections) {
        sections.firstOrNull { it.containsIndex(index) }
    }
    // -1 when no section matches, which makes no section collapsed and leaves the triangle's width
    // placeholder empty, since `0 until -1` is an empty range.
    val currentSectionIndex = remember(index, sections) {
        sections.indexOfFirst { it.containsIndex(index) }
    }
    // Keeps only sections that are not INVISIBLE and have at least one item; the triangle-offset
    // filter below must stay the same so widths line up.
    val visibleSections = remember(index, sections) {
        sections.filter { it.behavior != SessionTaskGroupBehavior.INVISIBLE && it.items.isNotEmpty() }
    }

    // The caller's modifier gets `animateContentSize`, so the height change when status-bar and
    // bottom padding switch on or off is animated.
    val animatedHeightModifier = modifier.animateContentSize()
    // Padding is added only while collapsed and while the current section is not INVISIBLE.
    val paddingModifier = if (isCollapsed && section?.behavior != SessionTaskGroupBehavior.INVISIBLE) {
        Modifier
            .statusBarsPadding()
            .padding(
                bottom = dimensionResource(
                    id = R.dimen.padding_vertical_8,
                )
            )
    } else {
        Modifier
    }

    Row(
        modifier = animatedHeightModifier.then(paddingModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Leaves the Row empty, while its padding and animated size still apply, when the current
        // section is INVISIBLE or nothing is visible.
        if (section?.behavior == SessionTaskGroupBehavior.INVISIBLE || visibleSections.isEmpty()) {
            return@Row
        }

        // padding to account for the close button
        Spacer(
            modifier = Modifier.width(
                dimensionResource(id = R.dimen.padding_medium)
            )
        )

        // close button
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.padding_horizontal_8))
                .size(stackHeight),
        ) {
            TaskBar4CloseIcon()
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // task items
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(stackHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A section is collapsed when it comes before the current one in the full
                    // `sections` list. The `===` lookup finds that position because indices in
                    // `visibleSections` skip hidden sections. With [hidden A, B, C] and the
                    // current one C at 2, B at 1 is collapsed.
                    visibleSections.forEachIndexed { sectionIndex, displaySection ->
                        val isSectionCollapsed = sections.indexOfFirst { it === displaySection } < currentSectionIndex
                        SectionBackground(
                            section = displaySection,
                            stackHeight = stackHeight,
                            isCollapsed = isSectionCollapsed,
                        ) {
                            // INVISIBLE sections are already filtered out, so that branch draws
                            // nothing. Only FIXED_SIZE gets the collapsed flag.
                            when (displaySection.behavior) {
                                SessionTaskGroupBehavior.FIXED_SIZE -> {
                                    FixedItems(displaySection, stackHeight, index, isSectionCollapsed)
                                }
                                SessionTaskGroupBehavior.SHRINK -> {
                                    ShrinkItems(displaySection, stackHeight, index)
                                }
                                SessionTaskGroupBehavior.INVISIBLE -> Unit
                            }
                        }
                    }
                }

                // fade-out gradient at the end of the task items
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(stackHeight * 2.2f)
                        .align(Alignment.CenterEnd)
                        .background(
                            brush = Brush.horizontalGradient(
                                colorStops = arrayOf(
                                    0.0f to MaterialTheme.colorScheme.background.copy(alpha = 0.0f),
                                    0.77f to MaterialTheme.colorScheme.background,
                                    1f to MaterialTheme.colorScheme.background,
                                )
                            ),
                        )
                )
            }

            // vertical space
            Spacer(
                modifier = Modifier.height(
                    stackHeight * 0.11f
                )
            )

            // current indicator
            Row(
                modifier = Modifier.height(stackHeight * 0.287f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // spacer
                val widthPlaceholder = (0 until currentSectionIndex).filter {
                    // Matches the `visibleSections` filter, so only sections that were drawn add
                    // width before the triangle.
                    sections[it].behavior != SessionTaskGroupBehavior.INVISIBLE && sections[it].items.isNotEmpty()
                }.map {
                    // Each earlier pill counts as its collapsed width plus 0.24, the same fraction
                    // `SectionBackground` uses as end padding between pills.
                    sections[it].collapsedWidth(withPadding = true) + 0.24f
                }.sum()
                val additionalPadding = section?.let {
                    // Subtracting 0.205, half the 0.41 triangle width, puts the triangle's center
                    // on the item center. Example: one earlier pill of 1.5 gives 1.74; with
                    // `centerOffset` 0.6 that is 2.135, so 85.4dp at a 40dp stack height.
                    widthPlaceholder + (it.centerOffset(idx = index) - 0.205f)
                } ?: 0f
                // `animateContentSize` on this box makes the triangle slide when the spacer width
                // changes with `index`.
                Box(
                    modifier = Modifier
                        .animateContentSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Spacer(
                        modifier = Modifier.width(
                            stackHeight * additionalPadding
                        )
                    )
                }

                // indicator
                Canvas(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(stackHeight * 0.41f),
                ) {
                    // The triangle fills the canvas: base along the bottom edge, apex at top
                    // center, so it points up at the current item.
                    val path = Path()

                    // Drawing the triangle
                    path.moveTo(0.0f, size.height)
                    path.lineTo(x = size.width, y = size.height)
                    path.lineTo(x = size.width / 2, y = 0f)
                    path.close()

                    // Filled with `color`, which defaults to the theme's onBackground.
                    drawPath(
                        path = path,
                        color = color,
                    )
                }
            }
        }
    }
}

/**
 * Draws a FIXED_SIZE section. Collapsed, it shows only items flagged `showWhenCollapsed`;
 * expanded, it shows every item faded by completion.
 */
@Composable
private fun FixedItems(
    section: TaskBar4Section,
    stackHeight: Dp,
    index: Int,
    isCollapsed: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .animateContentSize()
            .padding(
                horizontal = stackHeight * section.horizontalPadding,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Collapsed items all share `iconAlphaCollapsed`, or full opacity when that is null.
        if (isCollapsed) {
            val collapsedItems = section.items.filter { it.showWhenCollapsed }
            collapsedItems.forEachIndexed { partIndex, indicator ->
                TaskBarIndicatorItem(
                    indicator = indicator,
                    stackHeight = stackHeight,
                    spacing = if (partIndex == collapsedItems.lastIndex) {
                        // No trailing space after the last item, so the pill's horizontal padding
                        // stays even on both sides.
                        0.dp
                    } else {
                        stackHeight * section.horizontalSpacing
                    },
                    color = section.iconColor,
                    alpha = section.iconAlphaCollapsed ?: 1f,
                )
            }
            // Returns from the composable so the full list below is not also drawn.
            return
        }

        // The item's overall position is `partIndex + startIndex`; items before `index` count as
        // completed. With `startIndex` 3 and `index` 5, parts 0 and 1 are completed and part 2 is
        // not.
        section.items.forEachIndexed { partIndex, indicator ->
            TaskBarIndicatorItem(
                indicator = indicator,
                stackHeight = stackHeight,
                spacing = if (partIndex == section.items.lastIndex) {
                    0.dp
                } else {
                    stackHeight * section.horizontalSpacing
                },
                color = section.iconColor,
                alpha = if (partIndex + section.startIndex < index) {
                    section.iconAlphaCompleted ?: 1f
                } else {
                    section.iconAlphaIncomplete ?: 1f
                },
            )
        }
    }
}

/**
 * Draws a SHRINK section as a lazy row whose contents come from `indicatorsFrom(index)`, so items
 * can leave as `index` moves forward.
 */
@Composable
private fun ShrinkItems(
    section: TaskBar4Section,
    stackHeight: Dp,
    index: Int,
) {
    // Recomputed only when the item list or `index` changes; other section fields are not keys.
    val indicators = remember(section.items, index) {
        section.indicatorsFrom(index)
    }
    // User scrolling is off, so the row only shows what fits. `animateContentSize` after the
    // padding shrinks the pill over 500 ms.
    LazyRow(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                horizontal = stackHeight * section.horizontalPadding,
            ).animateContentSize(animationSpec = tween(500)),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false,
    ) {
        // Stable `id` keys let `animateItem` follow items across changes. New items fade in after
        // a 500 ms delay, once the width animation has had time to run.
        items(
            items = indicators,
            key = { it.id },
        ) { indicator ->
            TaskBarIndicatorItem(
                modifier = Modifier.animateItem(fadeInSpec = tween(delayMillis = 500)),
                indicator = indicator,
                stackHeight = stackHeight,
                // the last visible item takes no spacing after it
                spacing = if (indicators.indexOf(indicator) == indicators.lastIndex) {
                    // `indexOf` checks equality, so finding the last item takes one scan of the
                    // list per item.
                    0.dp
                } else {
                    // Spacing scales with stack height, e.g. 40dp times 0.25 spacing gives 10dp.
                    stackHeight * section.horizontalSpacing
                },
                color = section.iconColor,
                alpha = 1f,
            )
        }
    }
}

/**
 * Paints a pill of `stackHeight` height behind a section's items and leaves a 0.24·stackHeight gap
 * after it.
 */
@Composable
private fun SectionBackground(
    section: TaskBar4Section,
    stackHeight: Dp,
    isCollapsed: Boolean,
    content: @Composable () -> Unit,
) {
    // Collapsed sections use their color at 0.3 alpha; a null color gives no visible background
    // either way.
    val backgroundColor = if (isCollapsed) {
        section.backgroundColor?.copy(alpha = 0.3f) ?: Color.Transparent
    } else {
        section.backgroundColor ?: Color.Transparent
    }

    // `drawBehind` comes after the end padding, so it paints only the inner area and the padding
    // shows as a gap between pills.
    Box(
        modifier = Modifier
            .height(stackHeight)
            .padding(end = stackHeight * 0.24f)
            .drawBehind {
                // A corner radius of half the height gives fully round ends at any width.
                val cornerRadius = stackHeight.toPx() / 2
                drawRoundRect(
                    color = backgroundColor,
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(
                        x = cornerRadius,
                        y = cornerRadius,
                    ),
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * Draws one indicator chosen by its runtime type, sized as `stackHeight * indicator.width`. A
 * non-null `color` overrides `indicator.color` where used, and `spacing` is added as end padding
 * outside that size.
 */
@Composable
private fun TaskBarIndicatorItem(
    modifier: Modifier = Modifier,
    indicator: TaskBar4Indicator,
    stackHeight: Dp,
    spacing: Dp = 0.dp,
    color: Color?,
    alpha: Float = 1f,
) {
    // Each branch puts `spacing` padding before `size`, so the gap is added outside the
    // indicator's drawn area.
    when (indicator) {
        is TaskBar4IndicatorSolidCircle -> {
            // Alpha is applied before the circular background, so the fill is drawn at the given
            // opacity.
            Spacer(
                modifier = modifier.padding(
                    end = spacing,
                ).size(stackHeight * indicator.width)
                    .alpha(alpha)
                    .background(
                        color = color ?: indicator.color,
                        shape = CircleShape,
                    )
            )
        }
        is TaskBar4IndicatorRing -> {
            Canvas(
                modifier = modifier.padding(
                    end = spacing,
                ).size(stackHeight * indicator.width)
            ) {
                // This value is the stroke width: half the gap between outer and inner diameters,
                // in pixels. Example at density 1, stackHeight 40: width 0.5 and inner 0.3 give a
                // 20px canvas and a 4px stroke. The radius of 10 − 2 = 8 centers the stroke so the
                // ring spans 6 to 10px, leaving a 12px hole (0.3·40).
                val diameter = stackHeight.toPx() * (indicator.width - indicator.innerDiameter) / 2
                drawCircle(
                    color = color ?: indicator.color,
                    radius = (size.width / 2) - (diameter / 2),
                    alpha = alpha,
                    style = Stroke(
                        width = diameter
                    )
                )
            }
        }
        is TaskBar4IndicatorSimpleShield -> {
            // Height is the width times `ShieldCanvas.shieldAspectRatioNoPadding`.
            Canvas(
                modifier = modifier.padding(
                    end = spacing,
                ).size(
                    width = stackHeight * indicator.width,
                    height = stackHeight * indicator.width * ShieldCanvas.shieldAspectRatioNoPadding,
                )
            ) {
                // The origin moves to the canvas center before the shield is drawn, with
                // `size.width` passed as its width.
                translate(
                    left = center.x,
                    top = center.y,
                ) {
                    ShieldCanvas.solid(
                        drawScope = this,
                        brush = SolidColor(color ?: indicator.color),
                        width = size.width,
                        alpha = alpha,
                    )
                }
            }
        }
        is TaskBar4IndicatorFilledShieldWithPlus -> {
            // The fill uses `indicator.fillColor` at full opacity, and the plus uses
            // `indicator.color`; the `color` and `alpha` arguments are not applied here.
            Canvas(
                modifier = modifier.padding(
                    end = spacing,
                ).size(
                    stackHeight * indicator.width,
                    stackHeight * indicator.width * ShieldCanvas.shieldAspectRatioNoPadding,
                )
            ) {
                translate(
                    left = center.x,
                    top = center.y,
                ) {
                    // The shield is drawn first, so the plus is painted over it.
                    ShieldCanvas.solid(
                        drawScope = this,
                        brush = SolidColor(indicator.fillColor),
                        width = size.width,
                        alpha = 1f,
                    )
                }

                // plus symbol
                scale(
                    scaleX = 1.2f,
                    scaleY = 1.2f,
                    pivot = center,
                ) {
                    // Inside a 1.2 scale around the center, the origin again moves to the center,
                    // so the plus draws 20% larger than it would unscaled.
                    translate(
                        left = center.x,
                        top = center.y,
                    ) {
                        ShieldCanvas.plus(
                            drawScope = this,
                            brush = SolidColor(indicator.color),
                            width = size.width,
                            alpha = 1f,
                        )
                    }
                }
            }
        }
        is TaskBar4IndicatorPencil -> {
            // Sized with the shield aspect ratio, so it matches shield indicators in the same row.
            Canvas(
                modifier = modifier.padding(
                    end = spacing,
                ).size(
                    width = stackHeight * indicator.width,
                    height = stackHeight * indicator.width * ShieldCanvas.shieldAspectRatioNoPadding,
                )
            ) {
                translate(
                    left = center.x,
                    top = center.y,
                ) {
                    // The line is drawn at half alpha before the pencil, so the solid pencil sits
                    // on top; both use `indicator.fillColor`.
                    HowWhyCanvas.line(
                        drawScope = this,
                        brush = SolidColor(indicator.fillColor),
                        width = size.width,
                        alpha = .5f,
                    )
                    HowWhyCanvas.solidPencil(
                        drawScope = this,
                        brush = SolidColor(indicator.fillColor),
                        width = size.width,
                        alpha = 1f,
                    )
                }
            }
        }
        is TaskBar4IndicatorInvisible -> Unit
    }
}
