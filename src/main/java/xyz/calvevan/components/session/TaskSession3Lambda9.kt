package xyz.calvevan.components.session

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel

// Recomposition callback that re-invokes the session pager content with its captured arguments.
class TaskSession3Lambda9(
    private val modifier: Modifier,
    private val pagerState: PagerState,
    private val sessionState: State<*>,
    private val barViewModel: TaskSessionBar3ViewModel,
    private val enabled: Boolean,
    private val contentA: Function2<*, *, *>,
    private val contentB: Function2<*, *, *>,
    private val contentC: Function2<*, *, *>,
    private val contentD: Function2<*, *, *>,
    private val contentE: Function6<*, *, *, *, *, *, *>,
    private val stateA: Function1<*, *>,
    private val contentF: Function3<*, *, *, *>,
    private val stateB: Function1<*, *>,
    private val stateC: Function1<*, *>,
    private val contentG: Function2<*, *, *>,
    private val callbackA: Function0<*>,
    private val callbackB: Function0<*>,
    private val stateD: Function1<*, *>,
    private val stateE: Function1<*, *>,
    private val keyA: Int,
    private val keyB: Int,
    private val keyC: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Passes the captured modifier, pager state, session state, bar view model and content lambdas
     * through unchanged. Only the composer and the int supplied by the caller differ between
     * invocations. A change to the parameters of bindTaskSession3Content has to be mirrored here,
     * or the re-run content will get mismatched arguments.
     */
    override fun invoke(p1: Composer, p2: Int): Unit =
        bindTaskSession3Content(
            modifier = this.modifier, pagerState = this.pagerState, sessionState = this.sessionState,
            barViewModel = this.barViewModel, enabled = this.enabled, contentA = this.contentA,
            contentB = this.contentB, contentC = this.contentC, contentD = this.contentD,
            contentE = this.contentE, stateA = this.stateA, contentF = this.contentF,
            stateB = this.stateB, stateC = this.stateC, contentG = this.contentG,
            callbackA = this.callbackA, callbackB = this.callbackB, stateD = this.stateD,
            stateE = this.stateE, keyA = this.keyA, keyB = this.keyB, keyC = this.keyC,
            p1 = p1, p2 = p2
        )
}
