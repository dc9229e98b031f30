/*
 * Shows a bordered info box with the orb grid and a full-width button that calls
 * showKnowledgeBank. The grid is sized from the width measured inside the box, and the orb with
 * completedOrbId is handed on for animation. The caller owns the animation state and passes it in;
 * rememberKnowledgeBankPreviewAnimationState keeps one instance of it across recompositions.
 */
package xyz.calvevan.components.session.sessionTasks.completion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import java.util.UUID

import jallalix.android.util.R.string as UtilStrings
import xyz.calvevan.compose_components.R.string as Strings
import xyz.calvevan.theme.R
import xyz.calvevan.theme.R.drawable as drawableR
import xyz.calvevan.components.basic.InfoBox
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.knowledgeBank.KnowledgeBank
import xyz.calvevan.components.knowledgeBank.rememberKnowledgeBankState
import xyz.calvevan.data.entity.content.OrbEntity

@Composable
fun KnowledgeBankPreview(
    modifier: Modifier = Modifier,
    completedOrbId: UUID?,
    allOrbs: List<OrbEntity>,
    animationState: KnowledgeBankPreviewAnimationState,
    showKnowledgeBank: () -> Unit,
) {
    InfoBox(
        title = stringResource(Strings.new_knowledge_added),
        icon = drawableR.ic_r_knowledge_bank,
        modifier = modifier,
        borderColor = MaterialTheme.colorScheme.onSurface,
        backgroundColor = MaterialTheme.colorScheme.surface,
        iconColor = Color(0xFF666666),
    ) {
        // BoxWithConstraints exposes maxWidth, which the grid state is built from; being a Box, it
        // also lets the fade Spacer sit on top of the grid's bottom edge.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_medium))) {

            // The same animationState object the caller holds is passed straight through, so the
            // caller and the grid share one Animatable.
            KnowledgeBank(
                state = rememberKnowledgeBankState(this.maxWidth, animateOrbId = completedOrbId),
                orbs = allOrbs,
                animationState = animationState,
            )
            // Fades the bottom edge of the orb grid into the surface colour
            Spacer(modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.padding_medium))
                .background(brush = Brush.verticalGradient(colors = listOf(Color.Transparent, MaterialTheme.colorScheme.surface))))
        }
        // This sits below the grid box in the InfoBox content, and its onClick is the caller's
        // showKnowledgeBank lambda unchanged.
        CalvevanStandardButton(
            text = stringResource(UtilStrings.btn_see_kb),
            modifier = Modifier.fillMaxWidth(),
            height = dimensionResource(R.dimen.button_height_small),
            colors = CalvevanButtonDefaults.defaultSurfaceButtonColors(),
            onClick = showKnowledgeBank,
        )
    }
}

/**
 * remember keeps one instance across recompositions, so the Animatable's value persists; a fresh
 * state starting at 0f is made only when this call enters composition again.
 */
@Composable
fun rememberKnowledgeBankPreviewAnimationState(): KnowledgeBankPreviewAnimationState = remember { KnowledgeBankPreviewAnimationState() }
