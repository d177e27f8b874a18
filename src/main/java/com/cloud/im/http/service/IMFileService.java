package com.cloud.im.http.service;

import com.cloud.im.IMConfig;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpFile;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.util.FileUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Chat media transfers: uploads go through the host app's client (IMConfig.socketFactory),
 * voice downloads land in the voice cache. It also remembers which messages have a transfer
 * running, so a list rebind starts no second one.
 */
public class IMFileService {

    private static final IMFileService INSTANCE = new IMFileService();

    private final Set<String> uploading = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    public static IMFileService getInstance() {
        return INSTANCE;
    }

    public void uploadPicture(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {
        IMConfig.socketFactory.uploadImage(path, callback, progressCallback);
    }

    public void uploadVoice(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        IMConfig.socketFactory.uploadFile(path, callback, progressCallback);
    }

    /** Downloads a voice message; fId is a full URL or a name under IMConfig.audioBaseUrl. */
    public void loadVoice(String fId, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        String url = fId.startsWith("http") ? fId : IMConfig.audioBaseUrl + fId;
        IMHttpFile.download(url, FileUtils.getVoiceCacheDir(), FileUtils.getFileName(url), callback, progressCallback);
    }

    /** Downloads a chat picture; fileId is a full URL or a name under IMConfig.imageBaseUrl. */
    public void loadPicture(String fileId, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        String url = fileId.startsWith("http") ? fileId : IMConfig.imageBaseUrl + fileId;
        IMHttpFile.download(url, FileUtils.getImageCacheDir(), FileUtils.getFileName(url), callback, progressCallback);
    }

    public boolean isUploading(String msgId) {
        return uploading.contains(msgId);
    }

    public void addUpLoading(String msgId) {
        uploading.add(msgId);
    }

    public void removeUpLoading(String msgId) {
        uploading.remove(msgId);
    }

    public boolean isLoading(String msgId) {
        return loading.contains(msgId);
    }

    public void addLoading(String msgId) {
        loading.add(msgId);
    }

    public void removeLoading(String msgId) {
        loading.remove(msgId);
    }
}
