/*
 * A debug screen that shows the logged-in user, the permission-check suppression flag,
 * notification permission and alert manager state, and the current challenge, then a horizontal
 * pager of timeout tests. NotificationDebug collects these values from DebugViewModel and passes
 * each pager page only whether it is the current page and its page index. TestTimeout starts a 20
 * second linear animation from 1 to 0 each time its page becomes current. It counts the frames the
 * animation reports and shows the end reason, any exception message and the elapsed times below
 * the indicator.
 */
package xyz.calvevan.ui.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.components.basic.CalvevanCircularTimeoutIndicator
import xyz.calvevan.ui.common.StaticScreen
import xyz.calvevan.ui.common.rememberAlertManagerState
import xyz.calvevan.ui.common.rememberNotificationManagerPermission
import xyz.calvevan.ui.theme.calvevanColors

/**
 * Screen to aid in disgnosing local notification alarm failures
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationDebug(navActions: NavActions){
    val viewModel = hiltViewModel<DebugViewModel>()
    // Not read through a delegate, so the text reads loggedInUser.value; until the flow emits, the
    // screen shows "user: null".
    val loggedInUser = viewModel.loggedInUser.collectAsState(initial = null)
    val suppressPermissionCheck by viewModel.suppressPermissionCheck.collectAsState()
    val currentChallenge by viewModel.currentChallenge.collectAsState(initial = null)
    val notificationPermissionState = rememberNotificationManagerPermission()
    val alertManagerState = rememberAlertManagerState()
    val challengeTasksPagerState = rememberPagerState(
        pageCount = NotificationDebugPageCount,
    )
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.background,
        contentColor = MaterialTheme.calvevanColors.onBackground,
    ) {
        StaticScreen(
            titleRes = R.string.debug_header,
            onBack = { navActions.back() },
        ) {
            Text("user: ${ loggedInUser.value }")
            Text("supressPermissionCheck: $suppressPermissionCheck")
            Text("notificationPermission: ${ notificationPermissionState.value }")
            Text("alertManager: ${ alertManagerState.value }")
            Text("challenge: $currentChallenge")
            // Only the page equal to currentPage gets testCountDown true, so only that page runs
            // its countdown.
            HorizontalPager(state = challengeTasksPagerState) { page ->
                TestTimeout(
                    testCountDown = challengeTasksPagerState.currentPage == page,
                    restartCounter = page,
                )
            }
        }
    }
}

/**
 * Proof of concept for testing any timeout related bugs
 */
@Composable
internal fun TestTimeout(testCountDown: Boolean, restartCounter: Int){
    // Keyed on restartCounter, so a new page index gets a fresh Animatable at 1 instead of reusing
    // a finished one.
    val animation = remember(restartCounter) { Animatable(1f, Float.VectorConverter)  }
    val endReason = remember { mutableStateOf("") }
    val exception = remember { mutableStateOf("") }
    val countedFrames = remember { mutableStateOf(0) }
    val totalDuration = remember { mutableStateOf(0L) }
    val animRunDuration = remember { mutableStateOf(0L) }
    // The effect relaunches whenever testCountDown changes, which cancels the coroutine of the
    // previous launch.
    LaunchedEffect(testCountDown){
        // When the page stops being current, the effect ends here and the last results stay on
        // screen.
        if(!testCountDown) return@LaunchedEffect
        val startTime = System.currentTimeMillis()
        // The results of the previous run are cleared so they are not shown next to the new run.
        endReason.value = ""
        exception.value = ""
        countedFrames.value = 0
        totalDuration.value = 0L
        animRunDuration.value = 0L
        animation.snapTo(1f)
        /*
         * Delay allows rendering to start before the animation begins
         */
        delay(1_000)
        val animStartTime = System.currentTimeMillis()
        // runCatching catches any Throwable thrown by animateTo, including cancellation, and
        // stores its message instead of rethrowing it.
        runCatching {
            var countFrames = 0
            val animationResults = animation.animateTo(
                0f,
                animationSpec = tween(20_000, easing = LinearEasing),
                block = { countFrames++ },
            )
            endReason.value = animationResults.endReason.name
            countedFrames.value = countFrames
        }.onFailure {
            exception.value = it.message ?: "No message"
        }
        // totalDuration includes the one second delay and animRunDuration does not, so a full run
        // shows roughly 21000 and 20000.
        totalDuration.value = System.currentTimeMillis() - startTime
        animRunDuration.value = System.currentTimeMillis() - animStartTime
    }
    // Shown as a percentage of the remaining value, for example 0.5 shows as 50.
    Text("animationValue: ${ (animation.value * 100).roundToInt() }")
    // The indicator appears only while this page is current and the animation has left 1.
    // Otherwise a spacer of the same height keeps the text below at the same position.
    if(testCountDown && animation.value < 1f){
        CalvevanCircularTimeoutIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.icon_medium)),
            color = LocalContentColor.current,
            trackAlpha = 0.25f,
            strokeWidth = 3.dp,
            timeoutSeconds = 20,
            percentComplete = animation.asState()
        )
    }else{
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.icon_medium)))
    }
    Text("endReason: ${ endReason.value }")
    Text("exception: ${ exception.value }")
    Text("frames: ${ countedFrames.value }")
    Text("totalMillis: ${ totalDuration.value }")
    Text("animationMillis: ${ animRunDuration.value }")
}
