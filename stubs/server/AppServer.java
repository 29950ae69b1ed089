/*
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on 127.0.0.1.
 * POST /flag (package_name, version_code) answers {"flag":true} for the packages it was started with,
 * which ask for ratings. POST /track (from_package_name, to_package_name) records the pair and answers
 * how many installs that referrer has brought. Run: java server.AppServer PORT [PACKAGE ...]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
	}

	public static HttpServer start(int port, Collection<String> ratedPackages) throws IOException {
		List<String[]> installs = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/flag", exchange -> answer(exchange,
				"{\"flag\":" + ratedPackages.contains(form(exchange).get("package_name")) + "}"));
		server.createContext("/track", exchange -> {
			Map<String, String> form = form(exchange);
			String referrer = form.get("from_package_name");
			long count;
			synchronized (installs) {
				installs.add(new String[] {referrer, form.get("to_package_name")});
				count = installs.stream().filter(pair -> pair[0].equals(referrer)).count();
			}
			answer(exchange, "{\"installs\":" + count + "}");
		});
		server.start();
		return server;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) {
				form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
