/*
 * Builds the app's single Compose tree and picks, from the view model's state flows, which
 * top-level flow to show: an update prompt, account migration, initial data sync, the main
 * navigation graph, or the signup graph. The splash screen stays up while the same flows are still
 * unresolved. Loaded device settings drive the theme, font scales, sound effects and haptics, with
 * defaults until they arrive. Team invitation links from the launch intent and from every later
 * new intent are parsed and passed to the view model.
 */
package xyz.calvevan.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import com.google.firebase.FirebaseApp
import dagger.hilt.android.AndroidEntryPoint
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.CalvevanApiConnectionState
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.app.navigation.MainNavGraph
import xyz.calvevan.app.onboarding.AccountMigration
import xyz.calvevan.app.onboarding.InitialDataSync
import xyz.calvevan.app.onboarding.SimpleSignupNavGraph
import xyz.calvevan.app.onboarding.UpdateApp
import xyz.calvevan.components.caches.AvatarPartsCache
import xyz.calvevan.components.caches.LocalAvatarPartsCache
import xyz.calvevan.components.caches.LocalContentCacheProvider
import xyz.calvevan.components.caches.LocalFileCacheProvider
import xyz.calvevan.components.util.LocalCalvevanClock
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.components.util.LocalSessionCookieStorageProvider
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.theme.CalvevanSharedTheme
import xyz.calvevan.theme.LocalDarkTheme
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.haptics.rememberCalvevanHaptics
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import xyz.calvevan.util.sound.rememberCalvevanSoundEffects

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set by Hilt; like the other injected fields below, it is read inside setContent, where it is
     * handed down as a composition local.
     */
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var avatarPartsCache: AvatarPartsCache
    @Inject lateinit var auth2Repository: Auth2Repository
    @Inject lateinit var contentCache: LocalContentCache
    @Inject lateinit var coroutineScope: CoroutineScope
    @Inject lateinit var fileCache: LocalFileCache
    @Inject lateinit var clock: Clock
    @Inject lateinit var sessionCookieStorage: SessionCookieStorage

    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen = installSplashScreen()
        // The condition is checked repeatedly, and the splash stays while any of the three holds.
        // For example, once the connection has left INITIALIZING, the auth state no longer asks
        // for the splash, and feedAsHome is true or false, the splash is dismissed.
        splashScreen.setKeepOnScreenCondition {
            viewModel.authState.value.splashScreen() ||
                viewModel.connectionState.value == CalvevanApiConnectionState.INITIALIZING ||
                viewModel.feedAsHome.value == null
        }

        FirebaseApp.initializeApp(this)

        setContent {
            val device = viewModel.device.collectAsState(initial = null)

            val darkThemeSetting = device.value?.theme
            // A null setting, which is also what applies before device settings load, counts as
            // dark. LIGHT gives false, and SYSTEM follows the system setting.
            val darkThemeEnabled =
                darkThemeSetting == ThemeMode.DARK ||
                    (darkThemeSetting == ThemeMode.SYSTEM && isSystemInDarkTheme()) ||
                    (darkThemeSetting == null)

            // Called on every recomposition of this block, so status bar icons follow
            // darkThemeEnabled when the setting or the system theme changes.
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { darkThemeEnabled },
            )

            // Sound effects and haptics stay enabled until the device settings are loaded
            val soundEffectsEnabled = remember {
                // Remembered derived states let the sound and haptics helpers observe one State
                // object that updates when device settings change, without being recreated.
                derivedStateOf { device.value?.soundEffects ?: true }
            }
            val hapticsEnabled = remember {
                derivedStateOf { device.value?.haptics ?: true }
            }

            // fontSizeModifierGlobal scales the whole theme. The per-session modifier is provided
            // separately further down.
            CalvevanSharedTheme(
                darkTheme = darkThemeEnabled,
                fontScale = device.value?.fontSizeModifierGlobal ?: 1.0f,
            ) {

                // Keyed on the activity, so the listener is registered once and removed when this
                // effect leaves the composition.
                DisposableEffect(this@MainActivity) {
                    val onNewIntent = Consumer<Intent> { intent ->
                        val data = intent.data
                        // Only paths starting with /teams are handled, and any other intent is
                        // ignored.
                        if (data?.path != null &&
                            data.path!!.startsWith("/teams")
                        ) {
                            // A missing or malformed teamId makes UUID.fromString throw, and
                            // runCatching turns that into null.
                            val teamId = runCatching {
                                UUID.fromString(data.getQueryParameter("teamId"))
                            }.getOrNull()
                            val token = runCatching {
                                UUID.fromString(data.getQueryParameter("token"))
                            }.getOrNull()

                            // Both UUIDs must parse. If either is null, no invitation is handled.
                            if (teamId != null && token != null) {
                                viewModel.handleTeamLinkInvitation(teamId, token)
                            }
                        }
                    }

                    // Check the intent for data immediately
                    onNewIntent.accept(intent)
                    // Later intents delivered to the running activity go through the same consumer
                    // as the launch intent.
                    addOnNewIntentListener(onNewIntent)

                    onDispose { removeOnNewIntentListener(onNewIntent) }
                }

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                ) {
                    val soundEffects = rememberCalvevanSoundEffects(soundEffectsEnabled)
                    val haptics = rememberCalvevanHaptics(hapticsEnabled)
                    val authState by viewModel.authState.collectAsState()
                    val connectionState by viewModel.connectionState.collectAsState()
                    // The initial value is null, not false, so the InitialDataSync screen is not
                    // shown before the stored value is read.
                    val everCompletedInitialSync by viewModel.everSynced.collectAsState(initial = null)
                    val everCompletedOnboarding by viewModel.onboardingComplete.collectAsState()
                    val expNews by viewModel.feedAsHome.collectAsState()

                    // Branch order matters. An API version error overrides every auth and
                    // onboarding state.
                    if (connectionState == CalvevanApiConnectionState.API_VERSION_ERROR) {
                        UpdateApp()
                    } else if (everCompletedOnboarding && !authState.signUpFlow()) {
                        if (authState == CalvevanAuthState.MIGRATING) {
                            AccountMigration()
                        } else if (everCompletedInitialSync == false) {
                            // Only an explicit false shows the sync screen. A null value falls
                            // through to the feed check.
                            InitialDataSync()
                        } else if (expNews == null) {
                            // No-op (keep splash screen active)
                        } else {
                            // Only the main branch gets the caches, clock, haptics, dark flag,
                            // session font scale and cookie storage. The signup branch gets only
                            // analytics and sound effects.
                            CompositionLocalProvider(
                                LocalAnalytics provides analytics,
                                LocalContentCacheProvider provides contentCache,
                                LocalCalvevanSoundEffects provides soundEffects,
                                LocalCalvevanHaptics provides haptics,
                                LocalAvatarPartsCache provides avatarPartsCache,
                                LocalFileCacheProvider provides fileCache,
                                LocalDarkTheme provides darkThemeEnabled,
                                LocalCalvevanClock provides clock,
                                LocalCalvevanSessionFontScale provides (device.value?.fontSizeModifierSession ?: 1.0f),
                                LocalSessionCookieStorageProvider provides sessionCookieStorage,
                            ) {
                                // feedAsHome true starts at "exp_news", and false starts at
                                // "map/{pathId}".
                                MainNavGraph(
                                    startDestination =
                                        if (expNews == true) {
                                            "exp_news"
                                        } else {
                                            "map/{pathId}"
                                        },
                                    activity = this@MainActivity,
                                )
                            }
                        }
                    } else {
                        CompositionLocalProvider(
                            LocalAnalytics provides analytics,
                            LocalCalvevanSoundEffects provides soundEffects,
                        ) {
                            // AWAITING_VERIFICATION opens "link_login". Otherwise, a user who
                            // finished onboarding but is in the sign-up flow starts at "method",
                            // and everyone else starts at "landing".
                            val startRoute =
                                if (authState == CalvevanAuthState.AWAITING_VERIFICATION) {
                                    "link_login"
                                } else {
                                    if (everCompletedOnboarding) {
                                        "method"
                                    } else {
                                        "landing"
                                    }
                                }

                            // markOnboardingCompleted lets the signup graph update
                            // onboardingComplete. This recomposes the tree into the main branch
                            // once the auth state has also left the sign-up flow.
                            SimpleSignupNavGraph(
                                startDestination = startRoute,
                                activity = this@MainActivity,
                                markOnboardingCompleted = viewModel::markOnboardingCompleted,
                            )
                        }
                    }
                }
            }
        }
    }
}
