/*
 * Shows a picker of result and reward screens and then renders the chosen one with fixed sample
 * arguments. ResultScreenMocks keeps one remembered integer: -1 shows the Selection list, whose
 * buttons pass a code back through onSelect, and any other code renders the matching screen. Every
 * close, next and map callback in those screens writes -1 back, so the app always comes back to
 * the list rather than moving on to another screen. The codes do not follow button order, since 10
 * is the third button.
 */
package xyz.calvevan.app.ui.mocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.app.ui.mocks.resultScreens.PathCompleteMock
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMock
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMock
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.session.SessionTask3UnlockedPathwayFeatures
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUi
import xyz.calvevan.components.session.sessionTasks.StampEarnedScreen
import xyz.calvevan.components.session.sessionTasks.SessionTask3UnlockPathFeaturesUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskCraneUnlockUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskFitnessScoreUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskJourneyEndUi
import xyz.calvevan.components.session.sessionTasks.experiment.SessionTaskNextCraneUI
import xyz.calvevan.components.taskbar.TaskBar4IndicatorInvisible
import xyz.calvevan.compose_components.R
import xyz.calvevan.data.entity.account.SessionOrigin

/**
 * The back callback is handed only to the list header. None of the rendered screens call it, so
 * leaving the picker means returning to the list first.
 */
@Composable
fun ResultScreenMocks(back: () -> Unit) {
    // -1 marks the list view. Because this uses remember rather than rememberSaveable, the chosen
    // screen is lost if the composition is recreated, and the list shows again.
    val selection = remember { mutableIntStateOf(-1) }
    // This when is a statement with no else branch, so a code with no branch would draw nothing
    // and leave no button to get back. Selection only emits 1 through 14, and each of those has a
    // branch.
    when (selection.intValue) {
        -1 -> Selection(onSelect = { selection.intValue = it }, back = back)
        // Codes 1, 2, 10, 3 and 4 all render SessionCompleteMock and differ only in the origin and
        // three flags. For example, code 2 gives PATH with newOrb true and dueReviews true, while
        // code 1 differs from it only in dueReviews being false.
        1 -> {
            SessionCompleteMock(
                close = { selection.intValue = -1 },
                origin = SessionOrigin.PATH,
                newOrb = true,
                dueReviews = false,
                action = false,
            )
        }

        2 -> {
            SessionCompleteMock(
                close = { selection.intValue = -1 },
                origin = SessionOrigin.PATH,
                newOrb = true,
                dueReviews = true,
                action = false,
            )
        }

        // Code 10 is the only session-complete case with action set to true and the only one with
        // newOrb false under PATH. Its button is labelled "Path strengthen".
        10 -> {
            SessionCompleteMock(
                close = { selection.intValue = -1 },
                origin = SessionOrigin.PATH,
                newOrb = false,
                dueReviews = true,
                action = true,
            )
        }

        // Codes 3 and 4 both use the SMART origin with due reviews, and differ only in newOrb.
        3 -> {
            SessionCompleteMock(
                close = { selection.intValue = -1 },
                origin = SessionOrigin.SMART,
                newOrb = false,
                dueReviews = true,
                action = false,
            )
        }

        4 -> {
            SessionCompleteMock(
                close = { selection.intValue = -1 },
                origin = SessionOrigin.SMART,
                newOrb = true,
                dueReviews = true,
                action = false,
            )
        }

        // With isLastPage set to true, both the map and next callbacks lead back to the list.
        5 -> {
            SessionTaskPracticeReminderUi(
                isLastPage = true,
                map = { selection.intValue = -1 },
                next = {
                    selection.intValue = -1
                },
            )
        }

        // The unnamed true and the two trailing lambdas are matched by their position in the
        // callee's parameter list. Reordering that signature would rebind them without a compile
        // error as long as the types still fit. The task's colour and image id are fixed sample
        // values.
        6 -> {
            SessionTask3UnlockPathFeaturesUi(
                task = SessionTask3UnlockedPathwayFeatures(
                    indicator = TaskBar4IndicatorInvisible(),
                    pathColor = Color(0xFFAA0033),
                    pathImageMediaId = UUID.fromString("73594fa3-5aab-48f2-9378-5b304f8a4e18"),
                    isLastPage = true
                ),
                true,
                next = { selection.intValue = -1 },
                map = { selection.intValue = -1 },
                {
                    selection.intValue = -1
                },
                {
                    selection.intValue = -1
                }
            )
        }

        // LocalDate.now() is read again each time this branch recomposes. The sample has zero
        // earlier stamps and an empty activities map.
        7 -> {
            StampEarnedScreen(
                forDate = LocalDate.now(),
                visible = true,
                lastPage = true,
                totalStampsBefore = 0,
                activities = mapOf(),
                next = {
                    selection.intValue = -1
                },

                map = {
                    selection.intValue = -1
                },
            )
        }

        // TileCompleteMock and PathCompleteMock take only a close callback, which returns to the
        // list.
        8 -> {
            TileCompleteMock(
                close = {
                    selection.intValue = -1
                }
            )
        }

        9 -> {
            PathCompleteMock(
                close = {
                    selection.intValue = -1
                }
            )
        }

        // Code 11 takes its headline, image and description from the compose_components resource
        // class. Renaming any of those resources breaks this branch at compile time.
        11 -> {
            SessionTaskCraneUnlockUi(
                modifier = Modifier.fillMaxSize(),
                unlockedCount = 1,
                headlineRes = R.string.exp_20_reward_title_kb,
                rewardImageRes = R.drawable.img_exp_20_reward_kb,
                descriptionRes = R.string.exp_20_reward_text_kb,
                enabled = true,
                next = {
                    selection.intValue = -1
                },
                map = {
                    selection.intValue = -1
                },
            )
        }

        // Code 12 shows the next-crane screen with a fixed count of 2.
        12 -> {
            SessionTaskNextCraneUI(
                modifier = Modifier.fillMaxSize(),
                count = 2,
                enabled = true,
                next = {
                    selection.intValue = -1
                },
                map = {
                    selection.intValue = -1
                },
            )
        }

        // Code 13 takes no data beyond enabled and the two callbacks.
        13 -> {
            SessionTaskJourneyEndUi(
                modifier = Modifier.fillMaxSize(),
                enabled = true,
                next = {
                    selection.intValue = -1
                },
                map = {
                    selection.intValue = -1
                },
            )
        }

        // The loading flag is named, but the following Boolean and both lambdas are passed by
        // position. Both lambdas lead back to the list.
        14 -> {
            SessionTaskFitnessScoreUi(
                modifier = Modifier.fillMaxSize(),
                isLoading = false,
                true,
                {
                    selection.intValue = -1
                },
                {
                    selection.intValue = -1
                },
            )
        }
    }
}

/**
 * Selection lays out one button per mock screen and reports the chosen code through onSelect. That
 * code must equal a branch value in ResultScreenMocks.
 */
@Composable
private fun Selection(onSelect: (Int) -> Unit, back: () -> Unit) {
    // systemBarsPadding keeps the header and buttons clear of the status and navigation bars.
    // verticalScroll lets the fourteen buttons scroll when they are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header's back arrow is the only way out of the picker, through the callback given to
        // ResultScreenMocks.
        HeaderWithBackIcon(
            title = "ResultScreens",
            back = back,
        )

        // Every button shares this modifier: a 20 dp gap below it and 80 percent of the column's
        // width, centred by the column's alignment.
        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(1) },
            text = "Session Complete (path, new content)",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(2) },
            text = "Session Complete (path, mix)",
        )

        // This button sends 10, not 3, so the visual order differs from the numeric codes. Adding
        // a screen needs an unused code here and a matching branch above.
        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(10) },
            text = "Path strengthen",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(3) },
            text = "Session Complete (smart, strengthen)",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(4) },
            text = "Session Complete (smart, mix)",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(5) },
            text = "Practice Reminder",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(6) },
            text = "Path unlock",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(7) },
            text = "Stamp earned",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(8) },
            text = "Tile complete",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(9) },
            text = "Path complete",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(11) },
            text = "Crane unlocks KB",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(12) },
            text = "Crane come back",
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(13) },
            text = "Crane journey end",
        )

        // This is the last button and sends code 14, the highest code with a branch in
        // ResultScreenMocks.
        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            onClick = { onSelect(14) },
            text = "Calvevan Score (session)",
        )
    }
}
