package xyz.calvevan.app.ui.map

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one view model, so callers can pass the tour-complete action as
 * a plain () -> Unit.
 */
internal class SmartSessionButtonAppTourReference(
    receiver: SmartSessionButtonViewModel,
) : FunctionReferenceImpl(
        0,
        receiver,
        SmartSessionButtonViewModel::class.java,
        "setAppTourComplete",
        "setAppTourComplete()V",
        0
    ), Function0<Unit> {
    override fun invoke() {
        (this.receiver as SmartSessionButtonViewModel).setAppTourComplete()
    }
}
