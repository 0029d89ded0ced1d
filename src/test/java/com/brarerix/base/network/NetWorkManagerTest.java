package com.brarerix.base.network;

import static org.junit.Assert.assertEquals;

import com.brarerix.base.base.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetWorkManagerTest {

    @Test
    public void esp_backendSendsTheRequestThereWithTheSamePathAndQuery() throws Exception {
        String body = "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":1}}";
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " Platform=" + exchange.getRequestHeaders().getFirst("Platform"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            String answer = NetWorkManager.getRequestService()
                    .get("https://api.example/api-notice/v1/oa/notice/list?page=2")
                    .blockingFirst();

            assertEquals(body, answer);
            assertEquals("GET /api-notice/v1/oa/notice/list?page=2 Platform=Android", received.get());
        } finally {
            System.clearProperty(NetWorkManager.BACKEND_PROPERTY);
            server.stop(0);
        }
    }
}
