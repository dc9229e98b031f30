package xyz.calvevan.components.session

import androidx.compose.runtime.Composer

// Recomposition callback that re-invokes the task session content with its captured arguments.
class TaskSession3Lambda6(
    private val items: List<SessionTask3>,
    private val index: Int,
    private val enabled: Boolean,
    private val contentA: Function2<*, *, *>,
    private val contentB: Function2<*, *, *>,
    private val contentC: Function2<*, *, *>,
    private val contentD: Function2<*, *, *>,
    private val contentE: Function6<*, *, *, *, *, *, *>,
    private val contentF: Function3<*, *, *, *>,
    private val stateA: Function1<*, *>,
    private val stateB: Function1<*, *>,
    private val contentG: Function2<*, *, *>,
    private val contentH: Function2<*, *, *>,
    private val stateC: Function1<*, *>,
    private val stateD: Function1<*, *>,
    private val callbackA: Function0<*>,
    private val callbackB: Function0<*>,
    private val stateE: Function1<*, *>,
    private val stateF: Function1<*, *>,
    private val callbackC: Function0<*>,
    private val callbackD: Function0<*>,
    private val keyA: Int,
    private val keyB: Int,
    private val keyC: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Every captured field is passed through unchanged, so the re-run content sees exactly the
     * arguments of the composition that created this callback. Only p1 and p2 come from the
     * caller. Adding or reordering a parameter of invokeTaskSession3Content means updating this
     * class and its constructor call together.
     */
    override fun invoke(p1: Composer, p2: Int): Unit =
        invokeTaskSession3Content(
            items = this.items, index = this.index, enabled = this.enabled,
            contentA = this.contentA, contentB = this.contentB, contentC = this.contentC, contentD = this.contentD,
            contentE = this.contentE, contentF = this.contentF, stateA = this.stateA, stateB = this.stateB,
            contentG = this.contentG, contentH = this.contentH, stateC = this.stateC, stateD = this.stateD,
            callbackA = this.callbackA, callbackB = this.callbackB, stateE = this.stateE, stateF = this.stateF,
            callbackC = this.callbackC, callbackD = this.callbackD, keyA = this.keyA, keyB = this.keyB,
            keyC = this.keyC, p1 = p1, p2 = p2
        )
}
