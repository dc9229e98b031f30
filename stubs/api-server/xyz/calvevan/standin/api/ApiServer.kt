// Stand-in for the program's API server (the host behind ApiConfig's base URL, the media host of
// MediaPlayer and the map hosts of components/geomap): a small working replacement on the JDK's
// HTTP server, bound to 127.0.0.1, that keeps its state in memory and its content set in
// stubs/api-server/data. Start it with ApiServer().start() or its main().
package xyz.calvevan.standin.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.TextNode
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.nio.file.Path
import java.time.Clock
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** A reply the handler failed with: the status and a plain-text message. */
class Fail(val status: Int, message: String) : RuntimeException(message)

class Reply(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

/** One request as a handler sees it: path parameters, body, and the signed-in device and user. */
class Call(val exchange: HttpExchange, val params: List<String>, private val server: ApiServer) {
    var device: Device? = null
    val user: User get() = device?.user ?: throw Fail(401, "Not signed in")
    val bytes: ByteArray by lazy { exchange.requestBody.readBytes() }
    fun uuid(i: Int): UUID = runCatching { UUID.fromString(params[i]) }.getOrElse { throw Fail(400, "Not an id: ${params[i]}") }
    fun tree(): JsonNode = runCatching { server.mapper.readTree(bytes) }.getOrElse { throw Fail(400, "Unreadable body") }
    fun <T> body(type: Class<T>): T =
        runCatching { server.mapper.readValue(bytes, type) }.getOrElse { throw Fail(400, "Unreadable body: ${it.message}") }
    fun form(): Map<String, String> = String(bytes).split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
}

private class Route(val method: String, val pattern: Regex, val signedIn: Boolean, val handler: (Call) -> Reply)

class ApiServer(
    dataDir: Path = Path.of(System.getProperty("calvevan.standin.data", "stubs/api-server/data")),
    private val port: Int = 0,
    val clock: Clock = Clock.systemUTC(),
) {
    val mapper: ObjectMapper = objectMapper()
    /** What the stand-in would send or do outside HTTP (e-mails with their codes), one line each. */
    val log = CopyOnWriteArrayList<String>()
    val content = ContentSet(readData(dataDir, "content.json"), mapper)
    val world: JsonNode = readData(dataDir, "world.json")
    val accounts = Accounts(this)
    val directory = Directory(this)
    val social = Social(this)
    /** The client API version the server speaks (X-CALVEVAN-CLIENT-VERSION); a client sending another must update. */
    @Volatile var clientVersion = "1"
    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}"

    init {
        content.collectMedia(world)
        accountRoutes(this)
        contentRoutes(this)
        socialRoutes(this)
        mediaRoutes(this)
    }

    fun route(method: String, path: String, signedIn: Boolean = true, handler: (Call) -> Reply) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), signedIn, handler)
    }

    fun json(value: Any?) = Reply(200, mapper.writeValueAsBytes(value), "application/json")
    fun ok() = Reply(200, ByteArray(0), "text/plain")
    fun note(line: String) { log += line; println("[api stand-in] $line") }
    fun now(): Instant = clock.instant()

    fun start(): ApiServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-stand-in").apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return this
    }

    fun stop() { http?.stop(0) }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (f: Fail) {
            Reply(f.status, (f.message ?: "").toByteArray(), "text/plain; charset=utf-8")
        } catch (e: Exception) {
            Reply(500, e.toString().toByteArray(), "text/plain; charset=utf-8")
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val body = if (exchange.requestMethod == "HEAD") ByteArray(0) else reply.body
        exchange.sendResponseHeaders(reply.status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        // The client says which API version it speaks; another one than the server's must update (412).
        exchange.requestHeaders.getFirst("X-CALVEVAN-CLIENT-VERSION")?.let {
            if (it != clientVersion) throw Fail(412, "Client API version $it is not supported")
        }
        val path = exchange.requestURI.rawPath
        val method = if (exchange.requestMethod == "HEAD") "GET" else exchange.requestMethod
        val candidates = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
        val (route, match) = candidates.firstOrNull { it.first.method == method }
            ?: throw Fail(if (candidates.isEmpty()) 404 else 405, "No operation $method $path")
        val call = Call(exchange, match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }, this)
        synchronized(this) {
            call.device = accounts.sessionDevice(exchange)
            if (route.signedIn && call.device == null) throw Fail(401, "No valid session")
            return route.handler(call)
        }
    }

    companion object {
        /** The same Jackson set-up as the program's ApiConfig.provideObjectMapper. */
        fun objectMapper(): ObjectMapper = ObjectMapper()
            .registerModule(JavaTimeModule())
            .registerModule(
                KotlinModule.Builder()
                    .configure(KotlinFeature.NullToEmptyCollection, false)
                    .configure(KotlinFeature.NullToEmptyMap, false)
                    .configure(KotlinFeature.NullIsSameAsDefault, false)
                    .build()
            )
            .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        /** Runs the stand-in until the process ends; the first argument is the port (0: any free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(port = args.firstOrNull()?.toInt() ?: 0).start()
            println("API stand-in listening on ${server.baseUrl} (run the program with -Dcalvevan.server=${server.baseUrl})")
            Thread.currentThread().join()
        }
    }
}

/**
 * Reads a data file and turns every string written "@name" into the id UUID.nameUUIDFromBytes(name),
 * so the data files can name their ids instead of spelling them out.
 */
fun readData(dir: Path, name: String): JsonNode {
    val tree = ApiServer.objectMapper().readTree(Files.readAllBytes(dir.resolve(name)))
    fun walk(node: JsonNode) {
        when (node) {
            is ObjectNode -> node.fields().forEach { e ->
                val v = e.value
                if (v is TextNode && v.textValue().startsWith("@")) e.setValue(TextNode(nameId(v.textValue().substring(1)).toString())) else walk(v)
            }
            else -> node.forEachIndexed { i, v ->
                if (v is TextNode && v.textValue().startsWith("@")) (node as com.fasterxml.jackson.databind.node.ArrayNode).set(i, TextNode(nameId(v.textValue().substring(1)).toString())) else walk(v)
            }
        }
    }
    walk(tree)
    return tree
}

fun nameId(name: String): UUID = UUID.nameUUIDFromBytes(name.toByteArray())
