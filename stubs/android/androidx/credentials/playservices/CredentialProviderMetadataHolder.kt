// Stand-in for androidx.credentials.playservices.CredentialProviderMetadataHolder
// (androidx.credentials:credentials-play-services-auth): the service entry of the manifest whose
// androidx.credentials.CREDENTIAL_PROVIDER_KEY meta-data names the provider class; it is never bound.
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent): IBinder? = null
}
