// Stand-in for the game's login and order server (a game's server, not rebuilt here): an HTTP
// server on 127.0.0.1 that accepts the tokens the Yixin SDK stand-in holds.
package com.by.fishgame.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import im.yixin.gamesdk.api.YXGameApi;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LoginOrderServer {

	private final HttpServer server;

	public LoginOrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/index.php/Pay/Login/login_23276827.php", exchange -> answer(exchange, false));
		server.createContext("/index.php/Pay/Order/order_23276827.php", exchange -> answer(exchange, true));
		server.start();
	}

	/** Scheme, host and port, as the pay.server setting takes them. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void answer(HttpExchange exchange, boolean order) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[nameValue.length - 1], UTF_8));
		}
		String account = YXGameApi.HELD.get(form.get("access_token"));
		String id = form.get("thirdpart_orderid");
		String body;
		if (account == null) {
			body = "unknown token";
		} else if (order) {
			System.out.println("order " + id + " of " + form.get("price") + " for " + account);
			String payUrl = url() + "/pay?order=" + id + "&price=" + form.get("price");
			body = "{\"thirdpart_orderid\":" + JSONObject.quote(id) + ",\"pay_url\":" + JSONObject.quote(payUrl) + "}";
		} else {
			body = "{\"userinfo\":" + JSONObject.quote("{\"accountId\":" + JSONObject.quote(account) + "}") + "}";
		}
		byte[] bytes = body.getBytes(UTF_8);
		exchange.sendResponseHeaders(account == null ? 403 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
