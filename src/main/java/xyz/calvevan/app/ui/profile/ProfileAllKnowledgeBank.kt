/*
 * Renders a full-screen, scrollable view of the knowledge bank: a header with a back action, then
 * a section filled with orbs read from a Hilt-provided view model. The three callbacks are handed
 * straight down to the header and the section, so the caller owns all navigation.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.theme.R

@Composable
fun ProfileAllKnowledgeBank(
    back: () -> Unit,
    smartSession: (SessionContentType) -> Unit,
    allKnowledgeBank: (BackStackTreatment) -> Unit
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so the instance
    // survives recomposition.
    val viewModel = hiltViewModel<ProfileKnowledgeBankViewModel>()
    // Until the flow emits, orbs is null, so SectionKnowledgeBank must handle a null list on first
    // composition.
    val orbs by viewModel.orbs.collectAsState(initial = null)
    // The scroll modifier is on the whole column, so the header scrolls away with the content
    // rather than staying pinned.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title comes from the app module's R, while dimensions come from the theme module's
        // R.
        HeaderWithBackIcon(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
            title = stringResource(xyz.calvevan.app.R.string.profile_knowledge_bank_title_both),
            back = back
        )
        KnowledgeBankScreenMainSection(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
            // smartSession and allKnowledgeBank are forwarded unchanged, so taps inside the
            // section call back to this screen's caller.
            SectionKnowledgeBank(
                orbs = orbs,
                false,
                smartSession = smartSession,
                allKnowledgeBank = allKnowledgeBank,
            )
        }
    }
}
