/*
 * Port 0 lets the system pick a free port, which url reads back. The handler runs on the server's
 * own threads, hence the synchronized list that tests read while a send is running. close stops
 * the server at once, so a test can make its later requests fail.
 */
package resttest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

//HTTP server on this machine that notes each request and answers with its path
class TestServer implements AutoCloseable {
	final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	TestServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				// A request without an Authorization header shows null here, as the tests expect.
				requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
				byte[] answer = ("answer " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void close() {
		server.stop(0);
	}
}
