package xyz.calvevan.components.session.sessionTasks

import kotlin.jvm.internal.FunctionReferenceImpl

@JvmSuppressWildcards
internal class IgnoreAppRatingActionsReference(recv: Any) : FunctionReferenceImpl(0, recv, SessionTaskCompletionUiViewModel::class.java, "ignoreAppRatingActions", "ignoreAppRatingActions()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as SessionTaskCompletionUiViewModel).ignoreAppRatingActions()
    }
}
