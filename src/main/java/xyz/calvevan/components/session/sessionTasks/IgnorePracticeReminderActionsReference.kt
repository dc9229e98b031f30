package xyz.calvevan.components.session.sessionTasks

import kotlin.jvm.internal.FunctionReferenceImpl

@JvmSuppressWildcards
internal class IgnorePracticeReminderActionsReference(recv: Any) : FunctionReferenceImpl(0, recv, SessionTaskCompletionUiViewModel::class.java, "ignorePracticeReminderActions", "ignorePracticeReminderActions()V", 0), Function0<Unit> {
    /**
     * The receiver must be a SessionTaskCompletionUiViewModel, or the cast throws
     * ClassCastException on each call.
     */
    override fun invoke() {
        (receiver as SessionTaskCompletionUiViewModel).ignorePracticeReminderActions()
    }
}
