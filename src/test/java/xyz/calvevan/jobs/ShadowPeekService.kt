/*
 * Makes BroadcastReceiver.peekService return binders for services that Robolectric has actually
 * bound. It does so by reading ShadowInstrumentation's record of real bound services through
 * reflection. The lookup goes by the intent's component first and then by intent equality.
 */
package xyz.calvevan.jobs

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastReceiver
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers

/**
 * Stand-in for the device's activity manager in BroadcastReceiver.peekService: on a device it answers the binder
 * that a running service already gave a client bound with an equal intent. Robolectric's activity manager answers
 * null to every call, so this answers from the services Robolectric binds for real (robolectric.bindRealServices).
 */
@Implements(BroadcastReceiver::class)
class ShadowPeekService : ShadowBroadcastReceiver() {
    /**
     * Reflection reaches Robolectric's private fields realBoundServices, records and binders, so a
     * change to those field names breaks this method.
     */
    @Implementation
    protected fun peekService(context: Context, service: Intent): IBinder? {
        val bound = ReflectionHelpers.getField<Any>(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices")
        // Returns null when no real binding is recorded for the intent's component.
        val record = ReflectionHelpers.getField<Map<ComponentName, Any>>(bound, "records")[service.component] ?: return null
        // Intent.FilterComparison compares intents by filterEquals, so extras do not affect which
        // binder is found.
        return ReflectionHelpers.getField<Map<Intent.FilterComparison, IBinder>>(record, "binders")[Intent.FilterComparison(service)]
    }
}
