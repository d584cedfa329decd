// Replacement for the two backends the app talks to and that can't be had here: the Relay API and the
// lift club's API with its identity server. One program, plain HTTP on 127.0.0.1, in-memory state; each
// backend registers its routes (see Backend). Tests and the start command run it in-process and point
// the app's base-URL settings (Java system properties) at it.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One backend served by the stub server: its routes, and the settings that point the app at it. */
interface Backend {
    /** Adds this backend's routes to the server. */
    fun register(server: StubServer)

    /** System property name to the path under the server's root that it should hold. */
    val settings: Map<String, String>
}

class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray
) {
    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    val text: String get() = String(body, Charsets.UTF_8)

    fun json(): JsonObject =
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(text).asJsonObject

    /** The fields of an application/x-www-form-urlencoded body. */
    fun form(): Map<String, String> = decodePairs(text)
}

class Response(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray = body.toByteArray(Charsets.UTF_8))

/** Thrown by a handler to answer with an error status and {"message": ...}. */
class HttpError(val status: Int, message: String) : Exception(message)

class StubServer(private val backends: List<Backend>) {

    private class Route(val method: String, val pattern: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val root: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        backends.forEach { it.register(this) }
        http.createContext("/") { exchange -> serve(exchange) }
    }

    /** Adds a route; a path segment written {name} matches any one segment and is read from params. */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, segments(path), handler)
    }

    fun start(): StubServer {
        http.start()
        backends.forEach { backend ->
            backend.settings.forEach { (property, path) -> System.setProperty(property, root + path) }
        }
        log("listening on $root")
        return this
    }

    fun stop() {
        http.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val response = try {
            val path = segments(exchange.requestURI.rawPath)
            val matches = routes.mapNotNull { route -> match(route.pattern, path)?.let { route to it } }
            val (route, params) = matches.firstOrNull { it.first.method == exchange.requestMethod }
                ?: throw HttpError(if (matches.isEmpty()) 404 else 405, "No route for ${exchange.requestMethod} ${exchange.requestURI.path}")
            val request = Request(
                exchange.requestMethod, exchange.requestURI.path, params,
                decodePairs(exchange.requestURI.rawQuery.orEmpty()), exchange.requestHeaders,
                exchange.requestBody.readBytes()
            )
            route.handler(request)
        } catch (e: HttpError) {
            json(e.status, mapOf("message" to e.message))
        } catch (e: Exception) {
            log("error on ${exchange.requestMethod} ${exchange.requestURI}: $e")
            json(500, mapOf("message" to (e.message ?: e.toString())))
        }
        log("${exchange.requestMethod} ${exchange.requestURI} -> ${response.status}")
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = URLDecoder.decode(path[i], "UTF-8")
            else if (p != path[i]) return null
        }
        return params
    }

    companion object {
        val gson: Gson = Gson()

        /** Starts the server with every backend, as the tests and the start command run it. */
        fun startAll(): StubServer {
            val liftClub = ZenlarelBackend()
            val relay = RelayBackend()
            // a relay community with rides is the lift club's organisation of the same id
            relay.communities.values.filter { it.ridesEnabled }.forEach { liftClub.organisations += ZenlarelBackend.Organisation(it.id, it.name) }
            return StubServer(listOf(liftClub, relay)).start()
        }

        fun json(status: Int, body: Any?): Response =
            Response(status, if (body is JsonElement) body.toString() else gson.toJson(body))

        fun log(message: String) {
            println("[stub-server] $message")
        }

        private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

private fun decodePairs(text: String): Map<String, String> =
    text.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
