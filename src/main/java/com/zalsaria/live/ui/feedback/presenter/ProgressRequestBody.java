/*
 * Wraps another RequestBody so that writing it reports upload progress to a ProgressObserver,
 * passing the length and media type through unchanged.
 */
package com.zalsaria.live.ui.feedback.presenter;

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
  private ProgressObserver<T> listener;
  private BufferedSink bufferedSink;

  public ProgressRequestBody(RequestBody body, ProgressObserver<T> listener) {
    this.body = body;
    this.listener = listener;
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
    // A fresh counting sink is made on every writeTo, so a repeated write restarts the count at
    // zero; the final flush pushes any bytes still held in the buffer through the counter.
    bufferedSink = Okio.buffer(wrapSink(sink));
    body.writeTo(bufferedSink);
    bufferedSink.flush();
  }

  private Sink wrapSink(Sink sink) {
    return new ForwardingSink(sink) {
      long totalSize = 0;
      long contentLength = 0;

      @Override
      public void write(@NonNull Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The length is looked up on the first write and kept; with a content length of 250000,
        // writing 8192 bytes gives 8192 * 100 / 250000 = 3 percent.
        if (contentLength == 0) {
          contentLength = contentLength();
        }
        totalSize += byteCount;
        listener.updateProgress(contentLength, totalSize);
      }
    };
  }
}
