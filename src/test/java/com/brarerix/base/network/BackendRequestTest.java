package com.brarerix.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's Request code: an answer other than 200 reaches the failure listener with its code, and not the
 * success listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BackendRequestTest {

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
}
