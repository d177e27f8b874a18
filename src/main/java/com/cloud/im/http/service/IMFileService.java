package com.cloud.im.http.service;

import com.cloud.im.IMConfig;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpFile;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Md5Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Chat media files: uploads pictures and voice clips to the IM upload service
 * (IMConfig.uploadBaseUrl) and downloads them into the cache folders. It also keeps which
 * messages have an upload or a download running, so that a rebound row does not start a second.
 */
public class IMFileService {
    private static final IMFileService INSTANCE = new IMFileService();
    private final Set<String> uploading = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<>());

    public static IMFileService getInstance() {
        return INSTANCE;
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

    public void uploadPicture(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {
        IMHttpFile.upload("im/upload/picture", new HashMap<>(), "file", path, callback, progressCallback, IMImageBean.class);
    }

    public void uploadVoice(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        IMHttpFile.upload("im/upload/voice", new HashMap<>(), "file", path, callback, progressCallback, IMFileBean.class);
    }

    public void loadVoice(String fileId, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        IMHttpFile.download(getUrl(fileId), FileUtils.getVoiceCacheDir(), getFileName(fileId), callback, progressCallback);
    }

    public void loadPicture(String fileId, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        IMHttpFile.download(getUrl(fileId), FileUtils.getImageCacheDir(), getFileName(fileId), callback, progressCallback);
    }

    /** A file id is a full url or a path under IMConfig.imageBaseUrl. */
    public static String getUrl(String fileId) {
        return fileId.startsWith("http") ? fileId : IMConfig.imageBaseUrl + fileId;
    }

    private static String getFileName(String fileId) {
        String name = fileId.substring(fileId.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return Md5Utils.md5(fileId) + (dot > 0 ? name.substring(dot) : "");
    }
}
