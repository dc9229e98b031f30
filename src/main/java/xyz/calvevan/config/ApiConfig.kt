/*
 * Wires the network layer for dependency injection, creating each service once per component: a
 * Ktor CIO client, a Jackson ObjectMapper, a cookie store, a credentials manager and a request
 * buffer backed by the database. The same mapper drives both the client's JSON content negotiation
 * and CalvevanApi, so bodies sent and received use identical settings. Dagger resolves parameters
 * by type, so CalvevanApi is built only after the client, mapper, credentials manager and buffer
 * exist.
 */
package xyz.calvevan.config

import android.content.Context
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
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
import xyz.calvevan.api.ApiCredentialsManager
import xyz.calvevan.api.ApiRequestBufferImpl
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.api.RequestBuffer
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.util.SessionCookieStorage

@Module
class ApiConfig {
    @Provides
    @Singleton
    fun cookieStorage(): SessionCookieStorage {
        return SessionCookieStorage()
    }

    @Provides
    @Singleton
    fun httpClient(
        objectMapper: ObjectMapper,
        cookiesStorage: SessionCookieStorage,
    ): HttpClient {
        // result unused; only called for its side effect of loading the file name map
        URLConnection.getFileNameMap()
        // Every request inherits the base URL and the headers below unless the call overrides
        // them. The cookie store is the singleton from cookieStorage, so cookies set by one
        // response are sent on later requests.
        return HttpClient(CIO) {
            defaultRequest {
                url("https://api.learning-app.example")
                header("X-CALVEVAN-CLIENT_VERSION", "11")
                header("X-CALVEVAN-APP_PLATFORM", "ANDROID")
                header("X-CALVEVAN-APP_VERSION", "170")
                accept(ContentType.parse("image/webp"))
            }
            install(HttpCookies) {
                storage = cookiesStorage
            }
            install(ContentNegotiation) {
                register(ContentType.Application.Json, JacksonConverter(objectMapper))
            }
            // 60 * 1000 = 60000 ms, so a request that takes longer than one minute from start to
            // finish fails with a timeout.
            install(HttpTimeout) {
                requestTimeoutMillis = 60 * 1000
            }
        }
    }

    @Provides
    @Singleton
    fun calvevanApi(
        client: HttpClient,
        objectMapper: ObjectMapper,
        credentialManager: ApiCredentialsManager,
        requestBuffer: RequestBuffer,
    ): CalvevanApi {
        return CalvevanApi(client, objectMapper, credentialManager, requestBuffer)
    }

    @Provides
    @Singleton
    fun provideApiRequestBuffer(db: AppDatabase): RequestBuffer {
        // The buffer stores queued requests through the apiRequests DAO of the injected database.
        return ApiRequestBufferImpl(db.apiRequests())
    }

    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper {
        // With these features off, explicit JSON nulls stay null: a null list or map is not turned
        // into an empty one, and a null for a parameter with a default does not fall back to that
        // default.
        val kotlinModule =
            KotlinModule.Builder()
                .withReflectionCacheSize(512)
                .configure(KotlinFeature.NullToEmptyCollection, false)
                .configure(KotlinFeature.NullToEmptyMap, false)
                .configure(KotlinFeature.NullIsSameAsDefault, false)
                .build()
        val objectMapper = ObjectMapper()
        // Dates handled by JavaTimeModule are written as ISO-8601 strings rather than numbers, and
        // properties the classes do not declare are ignored instead of throwing.
        objectMapper
            .registerModule(JavaTimeModule())
            .registerModule(kotlinModule)
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        return objectMapper
    }

    @Provides
    @Singleton
    fun provideApiCredentialsManager(
        @ApplicationContext context: Context
    ): ApiCredentialsManager {
        return ApiCredentialsManager(context)
    }
}
