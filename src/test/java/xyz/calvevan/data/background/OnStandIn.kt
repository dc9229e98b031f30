package xyz.calvevan.data.background

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.time.Clock
import org.robolectric.Shadows.shadowOf
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.config.ApiConfig
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.standin.api.ApiServer

/**
 * A worker test's surroundings: the API stand-in, the program's API client pointed at it through
 * the calvevan.server property, and a WorkManager whose factory builds the worker the test wants.
 */
internal class OnStandIn(private val context: Context, serverClock: Clock) {
    val server = ApiServer(clock = serverClock).start()
    val apiConfig = ApiConfig()
    val mapper = apiConfig.provideObjectMapper()
    val httpClient = run {
        System.setProperty("calvevan.server", server.baseUrl)
        apiConfig.httpClient(mapper, SessionCookieStorage())
    }
    val api = CalvevanApiClient(httpClient, AndroidApiCredentialsManager(context))
    /**
     * This is read each time WorkManager creates a worker, so a test can swap it between runs. If
     * it is still null when a run starts, the `!!` in the factory throws.
     */
    var worker: ((WorkerParameters) -> ListenableWorker)? = null
    /**
     * Built on first use. A repository that is handed `workManager` at construction therefore
     * builds it at that point.
     */
    val workManager by lazy {
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                worker!!(workerParameters)
        }
        WorkManagerImpl(context, Configuration.Builder().setWorkerFactory(factory).build())
    }

    suspend fun signUp() =
        api.account().createGuestAccount("Pixel", DeviceType.ANDROID_APP, LoginDestination.APP, false, 3600, "gb", 30)

    /** Enqueues a run of the worker class on WorkManager and waits for its end. */
    fun run(workerClass: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(workerClass).build()
        workManager.enqueue(request).result.get()
        // Gives up after 200 polls of 50 ms each, about ten seconds plus the time spent idling.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle() // WorkManager hands some steps to the main thread
            // The state is read only after the looper is idled, so any steps WorkManager posted to
            // the main thread have run.
            val state = workManager.getWorkInfoById(request.id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(50)
        }
        throw AssertionError("${workerClass.simpleName} did not finish")
    }

    fun stop() {
        server.stop()
        System.clearProperty("calvevan.server")
    }
}
