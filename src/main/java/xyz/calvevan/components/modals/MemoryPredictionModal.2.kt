package xyz.calvevan.components.modals

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import jallalix.android.util.R as kinnuandroidutilR
import xyz.calvevan.components.basic.ButtonType
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.compose_components.R as kinnucR
import xyz.calvevan.theme.R

/**
 * Memory-prediction explanation modal that passes one image, a title, one paragraph and a single
 * dismiss button to the shared full-content layout.
 */
@Composable
fun MemoryPredictionModal(
    dismiss: () -> Unit,
) {
    StandardModal(
        dismiss = dismiss,
    ) {
        // Only the button1 fields are set, so this modal shows one secondary-style button that
        // closes it.
        ModalFullContentInternal(
            image = R.drawable.img_kiki_3,
            title = stringResource(id = kinnucR.string.memory_prediction_explanation_modal_title),
            text = stringResource(id = kinnucR.string.memory_prediction_explanation_modal_paragraph_1),
            button1Clicked = dismiss,
            button1Text = stringResource(id = kinnuandroidutilR.string.btn_ok_cool),
            button1Type = ButtonType.SECONDARY,
        )
    }
}
