// Stand-in for AndroidVideoCache (HttpProxyCacheServer): runs no local proxy; getProxyUrl hands
// the original URL on, so players stream it directly.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(FileNameGenerator fileNameGenerator) {
        this.fileNameGenerator = fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
        }

        /** The folder a real proxy would cache into; this stand-in caches nothing. */
        public Builder cacheDirectory(File cacheDirectory) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(fileNameGenerator);
        }
    }
}
