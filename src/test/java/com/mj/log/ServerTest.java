/*
 * Sends posts from AppUtils to a local JDK HttpServer and checks how each reply becomes a return
 * value. Each path answers with a fixed status and body, and /order also echoes the posted form
 * back. PayConfig.PaySDK is static, so the pay-info test also checks the shared state that a reply
 * leaves behind.
 */
package com.mj.log;

import static org.junit.Assert.assertEquals;

import com.mj.pay.PayConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The posts to a server, against a JDK HttpServer on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	private HttpServer server;
	private String url;
	private AppUtils appUtils;
	private final List<NameValuePair> params = Arrays.asList(
			new BasicNameValuePair("app_id", "2001"));

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		reply("/ok", 200, "alipay", false);
		reply("/fail", 500, "broken", false);
		reply("/order", 200, "sdk.order=", true);
		server.start();
		// Built from the port actually bound, since it is only known after start.
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		// Built with the constructor, so it does not go through the shared singleton.
		appUtils = new AppUtils(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Answers with body, followed by the posted form where echo is set. */
	private void reply(String path, int status, String body, boolean echo) {
		server.createContext(path, exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// For /order the reply is "sdk.order=" followed by the raw form, so the test sees
			// exactly what was posted.
			byte[] bytes = (echo ? body + form : body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	@Test
	public void payTypeIsTheReplysSdkOrder() throws Exception {
		Map<String, String> form = new LinkedHashMap<String, String>();
		form.put("app_id", "2001");
		form.put("pay_id", "3001");
		assertEquals("app_id=2001&pay_id=3001", appUtils.getPayTypeByServerByPost(url + "/order", form));
		// An empty form makes the call return the empty string.
		assertEquals("", appUtils.getPayTypeByServerByPost(url + "/order", new HashMap<String, String>()));

		// The server splits the form on "&" and decodes each field.
		String[] fields = appUtils.getPayTypeByServerByPost(url + "/order",
				Collections.singletonMap("q", "a b&c=d+e")).split("&");
		// Only one field comes back because the "&" inside the value was encoded before sending.
		assertEquals(1, fields.length);
		assertEquals("q=a b&c=d+e", URLDecoder.decode(fields[0], "UTF-8"));

		ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		closed.close();
		// The port was freed just before, so the connection fails and the call returns the empty
		// string.
		assertEquals("", appUtils.getPayTypeByServerByPost(
				"http://127.0.0.1:" + closed.getLocalPort() + "/order", form));
	}

	@Test
	public void messageSuccessOnlyOn200() throws Exception {
		assertEquals("success", appUtils.sendMessageToServerByPostFun(url + "/ok", params));
		// Any status other than 200, here 500, reports "error".
		assertEquals("error", appUtils.sendMessageToServerByPostFun(url + "/fail", params));
	}

	@Test
	public void payInfoReplySwitchesThePaySdk() {
		assertEquals("alipay", appUtils.sendPayInfoToServerByPost(url + "/ok", params));
		assertEquals("alipay", PayConfig.PaySDK);
		// A failed post returns "default" and sets the shared PaySDK back to "default", replacing
		// the earlier value.
		assertEquals("default", appUtils.sendPayInfoToServerByPost(url + "/fail", params));
		assertEquals("default", PayConfig.PaySDK);
	}
}
