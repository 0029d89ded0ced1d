package com.brarerix.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's Request code: an answer other than 200 reaches the failure listener with its code, and not the
 * success listener; the backend stand-in's rules that every list rests on: a page and size in a path page the list,
 * and a record that names another resource's record is kept beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackendRequestTest {

    private static final String CUSTOMER = "https://crm.example/api-crm/v1/customer/";

    @Test
    public void aPageAndSizeInThePathPageTheList() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        for (String name : new String[]{"潍坊机械厂", "青州纺织厂", "寿光蔬菜合作社"}) {
            save(CUSTOMER + "addCustomer", "customerName", name);
        }
        AtomicReference<Response<PageVO<Map<String, Object>>>> page = new AtomicReference<>();
        HttpClient.<PageVO<Map<String, Object>>>request("list",
                new TypeToken<Response<PageVO<Map<String, Object>>>>() {}.getType(), (request, response) -> page.set(response))
                .url(CUSTOMER + "queryCustomerPage").get("2", "2");
        TestSupport.waitUntil("the page", () -> page.get() != null);

        assertEquals(3, page.get().getData().getTotal());
        assertEquals(1, page.get().getData().getRecords().size());
        assertEquals("潍坊机械厂", page.get().getData().getRecords().get(0).get("customerName"));
    }

    @Test
    public void aRecordThatNamesAnotherResourcesIdIsKeptBesideIt() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        long customerId = ((Number) save(CUSTOMER + "addCustomer", "customerName", "潍坊机械厂").get("id")).longValue();
        save("https://crm.example/api-crm/v1/visit/addVisit", "id", customerId, "visitTitle", "回访");

        Map<?, ?> customer = first(save(CUSTOMER + "queryCustomerPage"));
        Map<?, ?> visit = first(save("https://crm.example/api-crm/v1/visit/queryVisitPage"));
        assertEquals(null, customer.get("visitTitle"));
        assertEquals("回访", visit.get("visitTitle"));
        assertEquals((double) customerId, visit.get("customerId"));
    }

    @Test
    public void anAnswerOtherThan200ReachesTheFailureListener() {
        TestSupport.startBackend();
        AtomicReference<HttpFailure> failure = new AtomicReference<>();
        boolean[] succeeded = {false};
        HttpClient.request("login", new TypeToken<Response<Object>>() {}.getType(), (request, response) -> succeeded[0] = true)
                .onFailure(failure::set)
                .url("https://service.example/api-sso/api/login/password").post(new HashMap<>());
        TestSupport.waitUntil("the failure", () -> failure.get() != null);

        assertEquals(500, failure.get().getCode());
        assertFalse(succeeded[0]);
    }

    /** POSTs the fields (name, value, ...) and answers the data as a map. */
    private static Map<String, Object> save(String url, Object... nameValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            body.put((String) nameValues[i], nameValues[i + 1]);
        }
        AtomicReference<Response<Map<String, Object>>> saved = new AtomicReference<>();
        HttpClient.<Map<String, Object>>request("save", new TypeToken<Response<Map<String, Object>>>() {}.getType(),
                (request, response) -> saved.set(response)).url(url).post(body);
        TestSupport.waitUntil("the answer", () -> saved.get() != null);
        return saved.get().getData();
    }

    private static Map<?, ?> first(Map<String, Object> page) {
        assertEquals(1.0, page.get("total"));
        return (Map<?, ?>) ((List<?>) page.get("records")).get(0);
    }
}
