package xyz.calvevan.components.session.sessionTasks

import kotlin.jvm.internal.FunctionReferenceImpl

@JvmSuppressWildcards
internal class DoHideActionsReference(recv: Any) : FunctionReferenceImpl(0, recv, SessionTaskCompletionUiViewModel::class.java, "doHideActions", "doHideActions()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as SessionTaskCompletionUiViewModel).doHideActions()
    }
}
