// Stand-in for the badge service (shields.io) that versionBadge downloads from, which can't be
// reached here: answers GET /badge/<label>-<message>-<color>.svg with an SVG showing label and message.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

private val badgePath = Regex("/badge/(.+)\\.svg")

fun startBadgeServer(port: Int): HttpServer {
    val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    server.createContext("/") { exchange ->
        val parts = badgePath.matchEntire(exchange.requestURI.path)?.groupValues?.get(1)
            ?.replace("--", "\u0000")?.replace("__", "\u0001")?.split("-")
            ?.map { it.replace("_", " ").replace("\u0000", "-").replace("\u0001", "_") }
        // Only the three-part label-message-color path gets a badge here, and any other path gives
        // 404. Shields.io also accepts the two-part message-color form.
        val body = if (parts?.size == 3) badgeSvg(parts[0], parts[1], parts[2]).toByteArray() else null
        exchange.responseHeaders.add("Content-Type", if (body != null) "image/svg+xml" else "text/plain")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }
    server.start()
    return server
}

private fun badgeSvg(label: String, message: String, color: String): String {
    val escape = { text: String -> text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") }
    val labelWidth = 10 + 7 * label.length
    val messageWidth = 10 + 7 * message.length
    return """
        |<svg xmlns="http://www.w3.org/2000/svg" width="${labelWidth + messageWidth}" height="20">
        |  <rect width="$labelWidth" height="20" fill="#555"/>
        |  <rect x="$labelWidth" width="$messageWidth" height="20" fill="${escape(color)}"/>
        |  <g fill="#fff" font-family="Verdana,sans-serif" font-size="11">
        |    <text x="5" y="14">${escape(label)}</text>
        |    <text x="${labelWidth + 5}" y="14">${escape(message)}</text>
        |  </g>
        |</svg>
        |""".trimMargin()
}

/** `<port>`, 0 for any free port */
fun main(args: Array<String>) {
    val server = startBadgeServer(args.firstOrNull()?.toInt() ?: 0)
    println("Badge service stand-in on http://localhost:${server.address.port}/badge")
}
