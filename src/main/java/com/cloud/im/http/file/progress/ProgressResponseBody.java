/*
 * Wraps an OkHttp response body so reading it reports progress to the listener. source() builds a
 * counting source once and hands it out on every call; contentType and contentLength pass through
 * from the wrapped body.
 */
package com.cloud.im.http.file.progress;

import com.cloud.im.http.file.listener.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A response body that reports to its listener as its bytes are read. */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    /**
     * Cached so repeated source() calls share one stream and one running byte count.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // A read of -1 marks the end of the stream and is not added, so the count
                    // stays the true number of bytes.
                    if (n != -1) {
                        read += n;
                    }
                    if (listener != null) {
                        // done is true only on the -1 read after the last byte, so the listener
                        // gets a final call past the end; the reported length may be -1 when
                        // unknown.
                        listener.onProgress(read, body.contentLength(), n == -1);
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
