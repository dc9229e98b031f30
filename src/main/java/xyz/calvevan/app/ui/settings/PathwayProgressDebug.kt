/*
 * A debug screen that first lists every pathway as a button, then shows the chosen pathway's
 * progress as an expandable tree. The view model's flows are collected as Compose state, and
 * `selectedPathway` picks which of two layouts is drawn. Once it is non-null, the screen shows a
 * loading bar while `loading` is true and renders `debugProgress` through `ProgressRow`. Each
 * `ProgressRow` calls itself for its children, and each row keeps its own expanded flag.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun PathwayProgressDebug(onBack: () -> Unit) {
    val model = hiltViewModel<PathwayProgressDebugViewModel>()
    // The initial empty list means no buttons are drawn until `allPathEntities` first emits.
    val pathways = model.allPathEntities.collectAsState(initial = emptyList())
    val selectedPathway = model.selectedPathway.collectAsState()
    val loading = model.loading.collectAsState()
    val debugProgress = model.debugProgress.collectAsState()

    // The pathway list is shown only while no pathway is selected, and the progress view replaces
    // it once one is.
    if (selectedPathway.value == null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
        ) {
            item {
                HeaderWithBackIcon(
                    title = "Pathway Progress Debug",
                    back = onBack,
                )
            }

            // Each pathway gets one full-width button that passes it to `model.select`; the layout
            // only changes when `selectedPathway` becomes non-null.
            items(pathways.value) { pathway ->
                CalvevanStandardButton(
                    onClick = {
                        model.select(pathway)
                    },
                    text = pathway.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                )
            }
        }
    } else {
        // This is a scrolling `Column` rather than a lazy list because the whole tree is emitted
        // recursively inside one composable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
        ) {
            if (loading.value) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            // Nothing below the loading bar is drawn until `debugProgress` is non-null, and the
            // root row starts at indent 0.
            debugProgress.value?.let { progress ->
                ProgressRow(indent = 0, progress = progress)
            }
        }
    }
}

// Tapping a row toggles its content item id and its nested children.
@Composable
private fun ProgressRow(
    modifier: Modifier = Modifier,
    indent: Int = 0,
    progress: DebugProgress,
) {
    // The flag is remembered per row, so each node starts collapsed and toggles on its own.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutIndication(
                onClick = {
                    expanded.value = !expanded.value
                }
            )
            .padding(start = 10.dp * indent)
            .padding(vertical = 10.dp),
    ) {
        Text(
            text = "${progress.type}: ${progress.progress}/${progress.progressExSuspended}/${progress.suspended}",
            style = MaterialTheme.calvevanTypography.h5,
        )
        // Leaf rows always show their content item id, while parent rows show it only when
        // expanded.
        if (expanded.value || progress.children.isEmpty()) {
            Text(
                text = progress.contentItemId.toString(),
                style = MaterialTheme.calvevanTypography.p4,
            )
        }

        if (expanded.value) {
            progress.children.forEach {
                // The caller's modifier is passed down unchanged, so every descendant gets it
                // along with its own padding and click handling.
                ProgressRow(modifier, indent + 1, it)
            }
        }
    }
}
