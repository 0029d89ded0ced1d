/*
 * Wraps another RequestBody so its bytes pass through a counting sink on the way out, reporting
 * running totals to a ProgressRetrofitCallBack. Content type and length come straight from the
 * wrapped body.
 */
package com.brarerix.base.network.request;

import com.brarerix.base.network.callback.ProgressRetrofitCallBack;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包装一个请求体，写出时把已写字节数报告给 ProgressRetrofitCallBack。
 */
public class ProgressFileRequestBody<T> extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressRetrofitCallBack<T> callBack;

    public ProgressFileRequestBody(RequestBody requestBody, ProgressRetrofitCallBack<T> callBack) {
        this.requestBody = requestBody;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once up front. An unknown length (-1) is passed unchanged to every
        // onLoading call.
        final long total = contentLength();
        Sink countingSink = new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted after the write succeeds, on the thread that is writing the
                // body.
                super.write(source, byteCount);
                written += byteCount;
                if (callBack != null) {
                    callBack.onLoading(total, written);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        requestBody.writeTo(bufferedSink);
        // The flush pushes the buffer's remainder into the counting sink; without it the last
        // bytes and the final progress report would never go out.
        bufferedSink.flush();
    }
}
