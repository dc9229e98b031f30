package xyz.calvevan.components.session.sessionTasks

import kotlin.jvm.internal.FunctionReferenceImpl

@JvmSuppressWildcards
internal class IgnorePlaystoreRatingActionsReference(recv: Any) : FunctionReferenceImpl(0, recv, SessionTaskCompletionUiViewModel::class.java, "ignorePlaystoreRatingActions", "ignorePlaystoreRatingActions()V", 0), Function0<Unit> {
    /**
     * Each call forwards to the bound view model's ignorePlaystoreRatingActions; the receiver must
     * be that type, or the cast throws.
     */
    override fun invoke() {
        (receiver as SessionTaskCompletionUiViewModel).ignorePlaystoreRatingActions()
    }
}
