/*
 * Sends one HttpClient.request per test to the backend TestSupport starts. A tag goes in with
 * either a response type and success listener or a Retrofit callback, and a builder chain of url,
 * params and a verb sends the request. Answers arrive asynchronously, so each test stores the
 * result in an AtomicReference or array slot and polls with TestSupport.waitUntil before
 * asserting. The download tests show that downLoadFile reports through the Callback the request
 * was built with, whether a ProgressCallBack or a bare one.
 */
package com.brarerix.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.network.callback.OnProgressListener;
import com.brarerix.base.network.callback.ProgressCallBack;
import com.brarerix.base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;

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
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] succeeded = {false};
        // An empty map posted to the login path is answered with 500, as the assert below expects.
        HttpClient.request("login", new TypeToken<Response<Object>>() {}.getType(), (request, response) -> succeeded[0] = true)
                .onFailure(failure::set)
                .url("https://service.example/api-sso/api/login/password").post(new HashMap<>());
        // Without this wait the asserts would run before the answer arrives.
        TestSupport.waitUntil("the failure", () -> failure.get() != null);

        assertEquals(500, failure.get().getCode());
        assertFalse(succeeded[0]);
    }

    @Test
    public void anHttpErrorWithoutAJsonBodyReachesTheFailureListener() {
        TestSupport.startBackend();
        AtomicReference<HttpFailure> failure = new AtomicReference<>();
        // the stand-in answers a file it doesn't keep with 404 and no body
        HttpClient.request("file", new TypeToken<Response<Object>>() {}.getType(), (request, response) -> { })
                .onFailure(failure::set)
                .url("https://service.example/files/0/missing.txt").get();
        TestSupport.waitUntil("the failure", () -> failure.get() != null);

        // The failure carries HttpFailure.UNKNOWN, not the 404 status, when the error answer has
        // no JSON body.
        assertEquals(HttpFailure.UNKNOWN, failure.get().getCode());
    }

    @Test
    public void aDownloadAnsweredWithAnHttpErrorReachesOnFailure() {
        TestSupport.startBackend();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Only onFailure records anything, so the test passes only if ProgressCallBack treats a
        // 404 download as a failure.
        HttpClient.request("download", new ProgressCallBack("missing.zip", new OnProgressListener() {
            @Override public void onProgress(long total, long current) { }
            @Override public void onStart() { }
            @Override public void onSuccess() { }
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                failure.set(t);
            }
        })).downLoadFile("https://files.example/files/0/missing.zip");
        // No assert follows: onFailure being reached during the wait is the whole check.
        TestSupport.waitUntil("the failure", () -> failure.get() != null);
    }

    @Test
    public void aDownloadAnswersTheCallbackItWasBuiltWith() {
        TestSupport.startBackend();
        AtomicReference<Integer> code = new AtomicReference<>();
        // A bare Retrofit Callback gets non-2xx answers in onResponse, so the 404 shows up there
        // as a status code rather than in onFailure.
        HttpClient.request("download", new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                code.set(response.code());
            }
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) { }
        }).downLoadFile("https://files.example/files/0/missing.zip");
        TestSupport.waitUntil("the answer", () -> code.get() != null);

        assertEquals(404, (int) code.get());
    }

    @Test
    public void anUploadSendsItsParamsWithTheFile() throws Exception {
        TestSupport.startBackend();
        // Three bytes are enough; only the params sent with the file are checked.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        AtomicReference<List<Map<String, Object>>> uploaded = new AtomicReference<>();
        // The explicit type argument ties the success listener's data to the list of maps the
        // upload answer holds.
        HttpClient.<List<Map<String, Object>>>request("upload", new TypeToken<Response<List<Map<String, Object>>>>() {}.getType(),
                (request, response) -> uploaded.set(response.getData()))
                .url("https://api.example/api-sso/api/upload/batch")
                .file(file.getPath())
                .param("fileType", "DOCUMENT")
                .uploadFile();
        TestSupport.waitUntil("the upload", () -> uploaded.get() != null);

        // The first record of the answer carries the fileType given through param, which shows
        // params go out together with the file.
        assertEquals("DOCUMENT", uploaded.get().get(0).get("fileType"));
    }
}
