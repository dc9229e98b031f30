/*
 * Hosts the app's Compose UI. On creation it keeps the splash screen up while the view model
 * reports loading, initializes Firebase, turns on edge-to-edge drawing, builds a navigation
 * controller and logs an app-open analytics event. It then renders a navigation graph whose start
 * destination depends on the auth state. Injected caches, analytics and the user repository reach
 * composables through composition locals, while haptics, sound and font-size settings come from
 * the view model's state flows. After the content is set, the install referrer is looked up once
 * and its utm fields are saved through the preference provider, and deep links in later intents go
 * to the same controller.
 */
package xyz.calvevan

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import androidx.core.splashscreen.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.work.WorkManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.FirebaseApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.ui.AppNavGraph
import xyz.calvevan.ui.common.localAvatarPartsCache
import xyz.calvevan.ui.common.localFileCache
import xyz.calvevan.ui.common.rememberCalvevanSoundEffects
import xyz.calvevan.ui.login.UpdateApp
import xyz.calvevan.ui.theme.CalvevanTheme
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AvatarPartsCache
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.localAnalytics
import xyz.calvevan.util.localCalvevanUserRepository
import xyz.calvevan.util.haptics.localCalvevanHaptics
import xyz.calvevan.util.haptics.rememberCalvevanHaptics
import xyz.calvevan.util.sound.localCalvevanSoundEffects

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var fileCache: FileCache

    @Inject
    lateinit var avatarPartsCache: AvatarPartsCache

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var preferenceProvider: PreferenceProvider

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Built by hand in onCreate so one controller serves the navigation graph and also receives
     * deep links in onNewIntent.
     */
    lateinit var navHostController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate and stays visible for as long as
        // viewModel.loading holds true.
        val splash = installSplashScreen()
        splash.setKeepOnScreenCondition { viewModel.loading.value }

        FirebaseApp.initializeApp(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // The Compose and dialog navigators are registered by hand because this controller is not
        // created with rememberNavController.
        navHostController = NavHostController(this).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }

        // setDefaults gets the inverse of isDarkMode, so it receives true in light mode and also
        // when the night-mode check fails.
        analytics.setDefaults(!isDarkMode())
        analytics.logEvent(AnalyticsEvent.APP_OPEN)

        runCatching {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        setContent {
            val haptics = viewModel.haptics.collectAsState()
            val soundEffects = viewModel.soundEffects.collectAsState()
            val fontSizeModifierState by viewModel.fontSizeModifierSystem.collectAsState()
            val authState by viewModel.authState.collectAsState()
            CompositionLocalProvider(
                localFileCache provides fileCache,
                localAnalytics provides analytics,
                localCalvevanHaptics provides rememberCalvevanHaptics(haptics),
                localCalvevanSoundEffects provides rememberCalvevanSoundEffects(soundEffects),
                localAvatarPartsCache provides avatarPartsCache,
                localCalvevanUserRepository provides userRepository,
            ) {
                // Each step of the font-size setting adds ten percent to the scale: a value of 2
                // gives 1 + 2/10 = 1.2, a value of 0 keeps 1.0, and negative values shrink the
                // text.
                CalvevanTheme(
                    fontSizeScale = 1f + (fontSizeModifierState.toFloat() / 10),
                ) {
                    // While INITIALIZING nothing is drawn. API_VERSION_ERROR shows only the update
                    // prompt, SIGNED_OUT starts the graph at onboard, and every other state starts
                    // it at home.
                    when (authState) {
                        CalvevanAuthState.INITIALIZING -> {}
                        CalvevanAuthState.API_VERSION_ERROR -> UpdateApp()
                        CalvevanAuthState.SIGNED_OUT -> AppNavGraph(navHostController = navHostController, startDestination = "onboard")
                        else -> AppNavGraph(navHostController = navHostController, startDestination = "home")
                    }
                }
            }
        }
        // The referrer result arrives through a callback, so this call does not hold up the first
        // frame.
        checkInstallReferrer()
    }

    private fun checkInstallReferrer() {
        runCatching {
            // A stored referrerSource means an earlier launch already saved the referrer, so the
            // Play connection is skipped. The return leaves checkInstallReferrer itself because
            // runCatching is inline.
            if (preferenceProvider.referrerSource != null) {
                return
            }
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val response: ReferrerDetails = referrerClient.installReferrer
                            val referrer = response.installReferrer
                            // Dummy base so the referrer string can be parsed as a query
                            val referralUri = "https://referrer.example?$referrer".toUri()
                            // For a referrer of utm_source=google&utm_medium=cpc, this yields
                            // source google, medium cpc and campaign null. A missing utm_source is
                            // saved as unknown.
                            val utmSource = referralUri.getQueryParameter("utm_source") ?: "unknown"
                            val utmMedium = referralUri.getQueryParameter("utm_medium")
                            val utmCampaign = referralUri.getQueryParameter("utm_campaign")
                            // The preference write runs on Dispatchers.IO within lifecycleScope,
                            // so it is cancelled if the activity is destroyed first.
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    preferenceProvider.setReferrer(
                                        utmSource = utmSource,
                                        utmMedium = utmMedium,
                                        utmCampaign = utmCampaign,
                                    )
                                }
                            }
                        }

                        else -> {
                            // Any response other than OK saves the source as unknown with no
                            // medium or campaign, which also makes later launches skip the lookup.
                            lifecycleScope.launch {
                                withContext(Dispatchers.IO) {
                                    preferenceProvider.setReferrer(
                                        utmSource = "unknown",
                                        utmMedium = null,
                                        utmCampaign = null,
                                    )
                                }
                            }
                        }
                    }

                    // The connection is closed after either branch, because the referrer fields
                    // were already read into local values before the writes were launched.
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // Called when the client is disconnected from the Google Play service.
                }
            })
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        runCatching {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A deep link in a later intent is handed to the existing controller, and any
            // exception from it is dropped by runCatching.
            navHostController.handleDeepLink(intent)
        }
    }

    /**
     * The check compares the night bits of the base context's uiMode with UI_MODE_NIGHT_YES, and
     * any exception counts as light mode.
     */
    private fun isDarkMode(): Boolean {
        return runCatching {
            val nightModeFlags =
                baseContext.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }.getOrDefault(false)
    }
}
