/*
 * Supplies the networking singletons: a Jackson ObjectMapper, a session cookie store, a Ktor CIO
 * HttpClient built from both, and the CalvevanApiClient that pairs the HttpClient with the
 * credentials manager. Dagger orders construction from the parameters: the mapper and cookie
 * storage are built before the HttpClient, and the HttpClient before the API client.
 */
package xyz.calvevan.app.config

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.serialization.jackson.JacksonConverter
import java.net.URLConnection
import javax.inject.Singleton
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager
import xyz.calvevan.account.auth2.SessionCookieStorage
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.BuildConfig

@Module
internal class ApiConfig {

    @Provides
    @Singleton
    fun cookieStorage(): SessionCookieStorage {
        return SessionCookieStorage()
    }

    @Provides
    @Singleton
    fun httpClient(objectMapper: ObjectMapper,
                   cookiesStorage: SessionCookieStorage): HttpClient {
        URLConnection.getFileNameMap()
        return HttpClient(CIO ) {
            defaultRequest {
                // Relative request paths resolve against this base URL.
                // The system property calvevan.server, when set, points the program at another host.
                url(System.getProperty("calvevan.server") ?: "https://api.v2.service.example")
                // These headers go on every request made through this client, in addition to any
                // headers the request sets itself.
                header("X-CALVEVAN-CLIENT-VERSION","1")
                header("X-CALVEVAN-CONTENT-VERSION", BuildConfig.CONTENT_VERSION)
                header("X-CALVEVAN-APP-PLATFORM", "ANDROID_APP")
                header("X-CALVEVAN-APP-VERSION", xyz.calvevan.app.BuildConfig.VERSION_CODE)
                // Adds image/webp to the Accept header of every request by default.
                accept(ContentType.parse("image/webp"))
            }
            install(HttpCookies) {
                // Server cookies are kept in the singleton SessionCookieStorage, so the session
                // carries across all requests made through this client.
                storage = cookiesStorage
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, JacksonConverter(objectMapper))
            }
            // A whole request may take up to 600000 ms (ten minutes), while opening the connection
            // gives up after 5000 ms (five seconds).
            install(HttpTimeout) {
                requestTimeoutMillis = 600000
                connectTimeoutMillis = 5000
            }
        }
    }

    @Provides
    @Singleton
    fun calvevanApiClient(httpClient: HttpClient,
                       objectMapper: ObjectMapper,
                       credentialManager: AndroidApiCredentialsManager) : CalvevanApiClient {
        return CalvevanApiClient(httpClient, credentialManager)
    }

    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper {
        // With these three features off, a JSON null is not replaced by an empty collection or
        // map, or by the parameter's default value. The reflection cache holds up to 512 entries.
        val module = KotlinModule.Builder()
            .withReflectionCacheSize(512)
            .configure(KotlinFeature.NullToEmptyCollection, false)
            .configure(KotlinFeature.NullToEmptyMap, false)
            .configure(KotlinFeature.NullIsSameAsDefault, false)
            .build()
        // Dates are written as ISO-8601 strings rather than numeric timestamps. An unknown enum
        // value falls back to the default the enum declares, and unknown properties are ignored,
        // so responses with extra fields still parse.
        return ObjectMapper()
            .registerModule(JavaTimeModule())
            .registerModule(module)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

}
