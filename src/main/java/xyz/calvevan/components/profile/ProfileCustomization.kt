/*
 * Builds the screen where the user edits their handle and avatar. It collects state flows from
 * ProfileCustomizationViewModel and splits the usable parts three ways: colour swatches, a base
 * body grid that locks every cell from an offset onward, and a grid of body parts that each need a
 * completed record. StandardImagePartRow and RecordPartRow each draw one row of three. They are
 * given the index of the row's first item and read ahead from there. Every choice goes back
 * through viewModel.usePart. Saving runs viewModel.save in a coroutine and calls back only after
 * it returns. Leaving with unsaved changes first opens a confirmation modal.
 */
package xyz.calvevan.components.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as UtilR
import kotlinx.coroutines.launch
import xyz.calvevan.compose_components.R as StringsR
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberAvatarColor
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.data.content.RecordWithProgressAndTitle
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState
import java.util.UUID

/**
 * The back callback runs in three cases: after a save finishes, when the user discards in the
 * modal, and when the close button is pressed with nothing pending.
 */
@Composable
fun ProfileCustomizationScreen(back: () -> Unit) {
    val viewModel: ProfileCustomizationViewModel = hiltViewModel()
    // The handle editor keeps its own view model inside handleState. The same state object goes to
    // EditHandle and to viewModel.save, so the handle edit is saved together with the avatar.
    val handleState = rememberEditHandleState()
    // The unsaved-changes prompt depends on newHandle. While it is null, both close and back leave
    // at once, even when hasChanges is true.
    val newHandle by handleState.viewModel.newHandle.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val hasChanges by viewModel.hasChanges.collectAsState()
    // These initial values decide the first frame. There are no parts yet. Records are null, so
    // the record section is skipped. Stamp count is 0 and both flags are off, so the base grid
    // starts with no lock offset.
    val usableParts by viewModel.usableParts.collectAsState(listOf())
    val usersAllRecords by viewModel.records.collectAsState(null)
    val stampCount by viewModel.stampCount.collectAsState(0)
    val exp20Enabled by viewModel.exp20Active.collectAsState(false)
    val exp29Enabled by viewModel.exp29Active.collectAsState(false)
    // This may be null. The lock offset treats a null as 0.
    val exp29Days by viewModel.exp29CollectedDays.collectAsState()
    val body by viewModel.updatedBody.collectAsState()
    val saving by viewModel.saving.collectAsState()

    // Maps each record id to the body part that needs that record. The !! cannot fail because the
    // filter just before it drops null requirements. With associateBy, the last part wins when two
    // parts need the same record. Reading the delegated usableParts reads its State, so the
    // derived value is recomputed on every new emission even though remember has no keys.
    val bodyParts by remember {
        derivedStateOf {
            usableParts.filter { it.type == AvatarPartType.BODY }
                .filter { it.requiresPathwayRecordCompletion != null }
                .associateBy { it.requiresPathwayRecordCompletion!! }
        }
    }
    // Body parts with no record requirement form the base grid. Sorting by id keeps their order
    // fixed across emissions, because the lock offset counts positions in this list.
    val baseBodyParts by remember {
        derivedStateOf {
            usableParts.filter { it.type == AvatarPartType.BODY }
                .filter { it.requiresPathwayRecordCompletion == null }
                .sortedBy { it.id }
        }
    }
    // Depends on both usersAllRecords and bodyParts. A new parts list can add or remove rows even
    // when the records themselves have not changed.
    val allRecords by remember {
        derivedStateOf {
            // Only records that unlock a body part are listed, and records is null until the first
            // emission. A null here skips the whole record section, spacer included, while an
            // empty list keeps the spacer and adds no rows.
            usersAllRecords?.filter { bodyParts[it.recordId] != null }
                ?.let { records ->
                    // Completed records first, the rest after them
                    val (completed, remaining) = records.partition { it.progress == 1f }
                    // partition keeps the original order inside each group. Records A at 0.5, B at
                    // 1 and C at 1 come out as B, C, A. Only an exact 1f counts as completed.
                    completed + remaining
                }
        }
    }

    // Held with remember, so the flag lives only as long as this composition.
    var showUnsavedChangesModal by remember {
        mutableStateOf(false)
    }

    val bodyColor by viewModel.updatedColor.collectAsState()
    // The resolved colour fills the selected cells in both grids. While its payload is null,
    // primaryContainer is used instead.
    val avatarColor = rememberAvatarColor(bodyColor?.packId, bodyColor?.partId)

    // The back gesture is only intercepted while there are changes and newHandle is non-null.
    // Otherwise system back falls through to the default handling without a prompt.
    BackHandler(hasChanges && newHandle != null) { showUnsavedChangesModal = true }

    // The list and the save button share this Box. The button comes later, so it is drawn on top
    // of the list.
    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Disabled once saving is true, so the user cannot leave while a save is
                    // running.
                    IconButton(
                        onClick = {
                            // Leaving with unsaved changes asks for confirmation first
                            if (hasChanges && newHandle != null) showUnsavedChangesModal = true else back()
                        },
                        modifier = Modifier.align(Alignment.CenterStart),
                        enabled = !saving,
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                    }
                }
            }
            item {
                // Renders the handle editor from the same handleState that save receives later.
                EditHandle(state = handleState)
            }
            item {
                // Gets every usable part and filters the colours itself. The chosen part's packId
                // and id are sent with the COLOR type.
                ColorChooser(
                    title = stringResource(StringsR.string.avatar_customization_color),
                    partList = usableParts,
                    current = bodyColor,
                    onColorSelected = { viewModel.usePart(it?.packId, it?.id, AvatarPartType.COLOR) },
                )
            }
            item {
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_16)))
            }
            // No rows are added when there are no base parts. The spacer above stays either way.
            if (baseBodyParts.isNotEmpty()) {
                val standardParts = baseBodyParts
                // Rows of three, the last one may be partly filled
                val rowCount = standardParts.size / 3 + when (standardParts.size % 3 == 0) {
                    true -> 0
                    false -> 1
                }
                // rowIndex is the index of the first element in the row, not the row number. Row 2
                // starts at part 6.
                items(rowCount) { row ->
                    StandardImagePartRow(
                        standardParts = standardParts,
                        current = body,
                        unselectedColor = MaterialTheme.colorScheme.surfaceVariant,
                        selectedColor = avatarColor.value.payload ?: MaterialTheme.colorScheme.primaryContainer,
                        rowIndex = row * 3,
                        enableOffset = when {
                            // exp20 is checked before exp29, so exp20 decides the offset when both
                            // flags are set.
                            exp20Enabled -> stampCount + 1
                            // Any index at or past the offset is locked. With exp20 and stampCount
                            // 2 the offset is 3, so indices 0 to 2 can be chosen. With only exp29
                            // and null days the offset is 2, so indices 0 and 1 open. With neither
                            // flag, Int.MAX_VALUE locks nothing.
                            exp29Enabled -> (exp29Days ?: 0) + 2
                            else -> Int.MAX_VALUE
                        },
                        enableExp20 = exp20Enabled,
                        enableExp29 = exp29Enabled,
                        onChoose = { viewModel.usePart(it?.packId, it?.id, AvatarPartType.BODY) },
                    )
                }
            }
            // allRecords is null until the first records emission, so the spacer and the rows
            // below appear only after it.
            allRecords?.let { records ->
                item {
                    Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_16)))
                }
                // The same ceiling division is used for the record grid, so 4 records give 2 rows.
                val rowCount = records.size / 3 + when (records.size % 3 == 0) {
                    true -> 0
                    false -> 1
                }
                // Each row reads three records starting at row * 3. The body map is passed too, so
                // each record can find its part.
                items(rowCount) { row ->
                    RecordPartRow(
                        allRecords = records,
                        restrictedParts = bodyParts,
                        current = body,
                        unselectedColor = MaterialTheme.colorScheme.surfaceVariant,
                        selectedColor = avatarColor.value.payload ?: MaterialTheme.colorScheme.primaryContainer,
                        rowIndex = row * 3,
                        onChoose = { viewModel.usePart(it?.packId, it?.id, AvatarPartType.BODY) },
                    )
                }
            }
            item {
                // Leaves room for the save button
                Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_32)))
            }
        }
        // The save button is drawn over the bottom of the list, which is why the last list item is
        // a spacer.
        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)).padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
            onClick = {
                coroutineScope.launch {
                    // save suspends, and back is called only after it returns. If save throws, the
                    // coroutine ends there and back is never called. The coroutine belongs to
                    // rememberCoroutineScope, so it is cancelled if the screen leaves composition.
                    viewModel.save(handleState)
                    back()
                }
            },
            text = stringResource(UtilR.string.btn_save_and_close),
            enabled = !saving,
        )
    }

    // Opened by the close button or by system back while changes are pending. Dismissing the modal
    // only clears the flag.
    if (showUnsavedChangesModal) {
        StandardModal(
            dismiss = { showUnsavedChangesModal = false },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_kiki_index_up_on_light),
                    contentDescription = "sweating octopus",
                    modifier = Modifier.fillMaxWidth(0.9f).padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                    contentScale = ContentScale.FillWidth,
                )
                Text(
                    text = stringResource(StringsR.string.avatar_customization_unsaved_changes),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_32)).padding(horizontal = dimensionResource(R.dimen.padding_large)),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
                // Leaves through back without calling save, so the pending part and handle changes
                // are not stored.
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = back,
                    text = stringResource(UtilR.string.btn_close_no_save),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
                )
                // Only hides the modal. The edits stay in the view model.
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = { showUnsavedChangesModal = false },
                    text = stringResource(UtilR.string.btn_keep_edit),
                    colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
                )
            }
        }
    }
}

/**
 * Shows one circular swatch per colour part in a row that scrolls sideways. The selected swatch
 * gets a circular border in the current content colour. Tapping a swatch passes its part to
 * onColorSelected. A null is never passed from here, even though the parameter type allows one.
 */
@Composable
internal fun ColorChooser(
    modifier: Modifier = Modifier,
    title: String,
    partList: List<AvatarPartEntity>,
    current: AvatarProfilePartDto?,
    onColorSelected: (AvatarPartEntity?) -> Unit,
) {
    // Only colour parts that carry a color string are listed, so the color!! below cannot fail.
    // The filter is recomputed only when partList changes.
    val filteredList = remember(partList) { partList.filter { it.type == AvatarPartType.COLOR && it.color != null } }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h4,
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            filteredList.forEach { color ->
                val composeColor = Color.parse(color.color!!)
                val avatarColor = SolidColor(composeColor)
                // Each swatch keeps its own interaction source, and indication is null, so a tap
                // shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Selection needs both packId and partId to match. A null current selects nothing.
                val isSelected = current?.packId == color.packId && current.partId == color.id
                // The outer box is sized to the minimum touch target and receives the tap and the
                // border. The coloured circle inside fills 75% of it.
                Box(
                    modifier = Modifier.size(dimensionResource(R.dimen.min_touch_target_size))
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onColorSelected(color)
                        }
                        .then(if (isSelected) Modifier.border(dimensionResource(R.dimen.border_medium_thick), LocalContentColor.current, CircleShape) else Modifier),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(0.75f).background(brush = avatarColor, shape = CircleShape),
                    )
                }
            }
        }
    }
}

/**
 * Draws cells rowIndex to rowIndex + elementsPerRow - 1 of standardParts. Past the end of the
 * list, weighted square spacers keep the filled cells at the same width. A cell can be clicked
 * only while its absolute index is below enableOffset. When the chosen part is UNKOWN, onChoose
 * receives null.
 */
@Composable
fun StandardImagePartRow(
    standardParts: List<AvatarPartEntity>,
    current: AvatarProfilePartDto?,
    unselectedColor: Color,
    selectedColor: Color,
    rowIndex: Int,
    elementsPerRow: Int = 3,
    enableOffset: Int = Int.MAX_VALUE,
    enableExp20: Boolean,
    enableExp29: Boolean,
    onChoose: (AvatarPartEntity?) -> Unit,
) {
    // Only rows after the first get top padding, because only the first row has rowIndex 0.
    Row(
        modifier = if (rowIndex > 0) Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)) else Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        (rowIndex until rowIndex + elementsPerRow).forEach { index ->
            val part = standardParts.getOrNull(index)
            // Gaps go only between cells, never before the first cell.
            if (index > rowIndex) {
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
            }
            if (part != null) {
                // Selection needs both id and packId to match. With a null current, nothing is
                // selected.
                val isSelected = part.id == current?.partId && part.packId == current.packId
                // Weight and a 1:1 aspect ratio make every cell an equal square. The background
                // fill and the border both switch on isSelected.
                Box(
                    modifier = Modifier.weight(1f).aspectRatio(1f)
                        .background(if (isSelected) selectedColor else unselectedColor, MaterialTheme.shapes.small)
                        .border(dimensionResource(R.dimen.border_medium_thick), if (isSelected) LocalContentColor.current else Color.Transparent, MaterialTheme.shapes.small)
                        .clickable(enabled = index < enableOffset) { onChoose(part.takeUnless { it.type == AvatarPartType.UNKOWN }) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Called for every present cell, locked ones included. Calls stay in the same
                    // order, and the load starts even when a locked image will cover the cell.
                    val imgState = rememberCachedImageBitmap(part.mediaId, MediaSizeDto.SMALL)
                    when {
                        // The exp20 locked artwork is keyed by absolute index, 1 to 5. Any other
                        // locked index shows the generic icon. Index 0 can never be locked under
                        // exp20, since the offset is at least 1.
                        enableExp20 && index >= enableOffset -> {
                            Image(
                                painter = painterResource(
                                    when (index) {
                                        // Artwork numbers run one ahead of the index, so index 1
                                        // uses avatar_2. A stamp count of 0 gives offset 1, which
                                        // locks index 1 and everything after it.
                                        1 -> StringsR.drawable.img_exp_20_avatar_2_locked
                                        2 -> StringsR.drawable.img_exp_20_avatar_3_locked
                                        3 -> StringsR.drawable.img_exp_20_avatar_4_locked
                                        4 -> StringsR.drawable.img_exp_20_avatar_5_locked
                                        5 -> StringsR.drawable.img_exp_20_avatar_6_locked
                                        else -> StringsR.drawable.ic_edit_type_other
                                    },
                                ),
                                contentDescription = "locked avatarigami",
                                modifier = Modifier.fillMaxSize(0.8f),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // The exp29 locked artwork covers indices 2 to 5, matching an offset of at
                        // least 2.
                        enableExp29 && index >= enableOffset -> {
                            Image(
                                painter = painterResource(
                                    when (index) {
                                        // The same one-ahead numbering applies here, so index 2
                                        // uses avatar_3. With null days the offset is 2, so index
                                        // 2 is the first locked cell.
                                        2 -> StringsR.drawable.img_exp_29_avatar_3_locked
                                        3 -> StringsR.drawable.img_exp_29_avatar_4_locked
                                        4 -> StringsR.drawable.img_exp_29_avatar_5_locked
                                        5 -> StringsR.drawable.img_exp_29_avatar_6_locked
                                        else -> StringsR.drawable.ic_edit_type_other
                                    },
                                ),
                                contentDescription = "locked avatarigami",
                                modifier = Modifier.fillMaxSize(0.8f),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        // Locked branches come first, so a locked slot never shows its real image,
                        // even an UNKOWN one.
                        part.type == AvatarPartType.UNKOWN -> {
                            Icon(
                                painter = painterResource(StringsR.drawable.ic_blank_choice),
                                contentDescription = "Error",
                                modifier = Modifier.fillMaxSize(0.3f).alpha(0.5f),
                            )
                        }
                        // The spinner fills half the cell while the cached bitmap loads.
                        imgState.value.state == LoadState.LOADING -> {
                            CircularProgressIndicator(modifier = Modifier.fillMaxSize(0.5f), color = MaterialTheme.colorScheme.primary)
                        }
                        imgState.value.state == LoadState.SUCCESS -> {
                            // A SUCCESS state is assumed to carry a non-null bitmap.
                            imgState.value.payload!!.also {
                                Image(
                                    bitmap = it,
                                    contentDescription = "avatar image",
                                    modifier = Modifier
                                        .fillMaxSize(0.8f),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = null,
                                )
                            }
                        }
                        else -> {
                            // Any load state other than loading or success ends up here and shows
                            // the generic icon.
                            Icon(
                                painter = painterResource(StringsR.drawable.ic_edit_type_other),
                                contentDescription = "Error",
                                modifier = Modifier.fillMaxSize(0.5f),
                            )
                        }
                    }
                }
            } else {
                // An empty slot keeps the same weight and square shape, so a partly filled last
                // row lines up with the full rows.
                Spacer(Modifier.weight(1f).aspectRatio(1f))
            }
        }
    }
}

/**
 * Emits two rows: part cells first, then record titles in the same columns. Only a record with
 * progress exactly 1f can be chosen. Anything less shows the part blurred, faded and desaturated,
 * with a lock badge and the locked text colour.
 */
@Composable
fun RecordPartRow(
    allRecords: List<RecordWithProgressAndTitle>,
    restrictedParts: Map<UUID, AvatarPartEntity>,
    current: AvatarProfilePartDto?,
    unselectedColor: Color,
    selectedColor: Color,
    textColor: Color = LocalContentColor.current,
    lockedTextColor: Color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
    rowIndex: Int,
    elementsPerRow: Int = 3,
    onChoose: (AvatarPartEntity?) -> Unit,
) {
    Row(
        modifier = if (rowIndex > 0) Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)) else Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        (rowIndex until rowIndex + elementsPerRow).forEach { index ->
            val record = allRecords.getOrNull(index)
            // A cell counts only when the record exists and maps to a part. Otherwise it is drawn
            // as an empty spacer.
            val part = record?.recordId?.let { restrictedParts[it] }
            if (index > rowIndex) {
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
            }
            // This check is kept even though the allRecords filter already drops records with no
            // part.
            if (record != null && part != null) {
                // Selection uses the same rule as the standard grid, matching both partId and
                // packId.
                val isSelected = part.id == current?.partId && part.packId == current.packId
                Box(
                    modifier = Modifier.weight(1f).aspectRatio(1f)
                        .background(if (isSelected) selectedColor else unselectedColor, MaterialTheme.shapes.small)
                        .border(
                            dimensionResource(R.dimen.border_medium_thick),
                            if (isSelected) LocalContentColor.current else Color.Transparent,
                            MaterialTheme.shapes.small,
                        )
                        .clickable(
                            enabled = record.progress == 1f,
                        ) { onChoose(part.takeUnless { it.type == AvatarPartType.UNKOWN }) },
                    contentAlignment = Alignment.Center,
                ) {
                    // Each image is cached per mediaId at small size, just as in the standard
                    // grid.
                    val imgState = rememberCachedImageBitmap(part.mediaId, MediaSizeDto.SMALL)
                    when {
                        // This grid has no offset-based locking, so UNKOWN is the first case
                        // checked. Completion is shown through the image effects and the badge
                        // instead.
                        part.type == AvatarPartType.UNKOWN -> {
                            Icon(
                                painter = painterResource(StringsR.drawable.ic_blank_choice),
                                contentDescription = "Error",
                                modifier = Modifier.fillMaxSize(0.3f).alpha(0.5f),
                            )
                        }
                        imgState.value.state == LoadState.LOADING -> {
                            CircularProgressIndicator(modifier = Modifier.fillMaxSize(0.5f), color = MaterialTheme.colorScheme.primary)
                        }
                        imgState.value.state == LoadState.SUCCESS -> {
                            // The image is kept sharp only at exactly 1f. Any other progress gives
                            // a 3.dp blur, 50% alpha and zero saturation.
                            imgState.value.payload!!.also {
                                // Parts of unfinished records are shown blurred, faded and greyed out
                                Image(
                                    bitmap = it,
                                    contentDescription = "avatar image",
                                    modifier = Modifier
                                        .fillMaxSize(0.8f)
                                        .then(if (record.progress == 1f) Modifier else Modifier.blur(3.dp))
                                        .alpha(if (record.progress == 1f) 1f else 0.5f),
                                    contentScale = ContentScale.Fit,
                                    colorFilter = if (record.progress == 1f) null else ColorMatrix().apply { setToSaturation(0f) }.let { ColorFilter.colorMatrix(it) },
                                )
                            }
                        }
                        else -> {
                            // Covers any load state other than loading or success.
                            Icon(
                                painter = painterResource(StringsR.drawable.ic_edit_type_other),
                                contentDescription = "Error",
                                modifier = Modifier.fillMaxSize(0.5f),
                            )
                        }
                    }

                    // The lock badge is drawn after the image, in the bottom end corner, so it
                    // sits on top of it.
                    if (record.progress != 1f) {
                        // Shown for every incomplete record, including ones whose image failed or
                        // is still loading.
                        Icon(
                            painter = painterResource(R.drawable.ic_lock),
                            contentDescription = "Locked",
                            modifier = Modifier.padding(end = dimensionResource(R.dimen.padding_horizontal_8), bottom = dimensionResource(R.dimen.padding_vertical_8)).size(dimensionResource(R.dimen.icon_indicator)).align(Alignment.BottomEnd),
                            tint = LocalContentColor.current,
                        )
                    }
                }
            } else {
                // A missing record or part leaves a square spacer with the same weight, so the
                // columns stay aligned.
                Spacer(Modifier.weight(1f).aspectRatio(1f))
            }
        }
    }
    // Record titles under the parts above
    Row(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_8)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        (rowIndex until rowIndex + elementsPerRow).forEach { index ->
            val record = allRecords.getOrNull(index)
            // Title gaps use the same width as the image row, so each title sits under its cell.
            if (index > rowIndex) {
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_surfaces)))
            }
            // A null title leaves a weighted spacer, so the remaining titles keep their columns.
            if (record?.title != null) {
                // Each title shares the row width equally and is cut to one line with an ellipsis,
                // so a long title cannot push its neighbours out of line.
                Text(
                    text = record.title,
                    modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(R.dimen.padding_horizontal_8)),
                    color = when (record.progress) {
                        // Only an exact 1f progress gets the normal text colour. Anything else
                        // uses lockedTextColor.
                        1f -> textColor
                        else -> lockedTextColor
                    },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.calvevanTypography.p4,
                )
            } else {
                // No aspect ratio here, only width, because the title row's height comes from its
                // text.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
