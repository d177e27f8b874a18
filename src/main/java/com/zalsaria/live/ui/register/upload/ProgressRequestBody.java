/*
 * Wraps another request body, passing its content type and length through unchanged. Its writeTo
 * puts a counting sink in front of the real one, so every chunk of the upload reports the
 * cumulative bytes written to a ProgressObserver. The observer turns that count into a percentage.
 */
package com.zalsaria.live.ui.register.upload;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public final class ProgressRequestBody<T> extends RequestBody {
    private RequestBody body;
    private BufferedSink sink;
    private ProgressObserver<T> listener;

    public ProgressRequestBody(RequestBody body, ProgressObserver<T> listener) {
        this.body = body;
        this.listener = listener;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            // Counters belong to this one wrapper, and writeTo makes a fresh wrapper on each call,
            // so a repeated write starts counting again from zero.
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(@NonNull Buffer buffer, long byteCount) throws IOException {
                super.write(buffer, byteCount);
                // The length is fetched on the first write and then cached. A length of zero is
                // fetched again on each later write.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // Runs on whichever thread writes the body. For a 1000-byte file written in chunks
                // of 400, 400 and 200, the calls are (1000,400), (1000,800) and (1000,1000), which
                // give 40, 80 and 100.
                listener.updateProgress(contentLength, bytesWritten);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);
        // The buffered sink holds bytes until it is flushed, so without this the final bytes would
        // neither reach the network nor be counted.
        this.sink.flush();
    }
}
