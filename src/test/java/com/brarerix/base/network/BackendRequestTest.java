package com.brarerix.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brarerix.backend.BackendServer;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's Request code against the backend stand-in, as the esp.backend setting joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackendRequestTest {

    private static final String CUSTOMER = "https://crm.example/api-crm/v1/customer/";

    @Before
    public void startBackend() {
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, BackendServer.start(0));
    }

    @After
    public void stopBackend() {
        System.clearProperty(NetWorkManager.BACKEND_PROPERTY);
        BackendServer.stop();
    }

    @Test
    public void aSavedRecordComesBackFromItsResourceList() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("customerName", "潍坊机械厂");
        AtomicReference<Response<Object>> saved = new AtomicReference<>();
        HttpClient.request("save", new TypeToken<Response<Object>>() {}.getType(), (request, response) -> saved.set(response))
                .url(CUSTOMER + "addCustomer").post(customer);
        await(saved);

        AtomicReference<Response<PageVO<Map<String, Object>>>> page = new AtomicReference<>();
        HttpClient.<PageVO<Map<String, Object>>>request("list",
                new TypeToken<Response<PageVO<Map<String, Object>>>>() {}.getType(), (request, response) -> page.set(response))
                .url(CUSTOMER + "queryCustomerPage").param("pageNum", 1).param("pageSize", 10).post(null);
        PageVO<Map<String, Object>> records = await(page).getData();

        assertEquals(1, records.getTotal());
        assertEquals("潍坊机械厂", records.getRecords().get(0).get("customerName"));
    }

    @Test
    public void anAnswerOtherThan200ReachesTheFailureListener() {
        AtomicReference<HttpFailure> failure = new AtomicReference<>();
        HttpClient.request("login", new TypeToken<Response<Object>>() {}.getType(), (request, response) -> { })
                .onFailure(failure::set)
                .url("https://service.example/api-sso/api/login/password").post(new HashMap<>());
        HttpFailure got = await(failure);

        assertEquals(500, got.getCode());
        assertEquals("no phone number to sign in", got.getMsg());
    }

    /** The request runs on Rx's io thread and answers on the main looper. */
    private static <T> T await(AtomicReference<T> result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
