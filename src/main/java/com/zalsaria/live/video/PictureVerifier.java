package com.zalsaria.live.video;

import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.upload.UploadParams;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the snapshots of a face verification to the server, one upload each, as the user's
 * session; the answer is true when every picture was taken.
 */
public class PictureVerifier {

    public static Observable<Boolean> verifyPictures(List<String> paths) {
        UploadParams params = UploadParams.from(AppPrefs.getInstance().getToken());
        return Observable.fromIterable(paths)
                .concatMap(path -> {
                    File file = new File(path);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                    return ApiClient.getUploadService(params).uploadImage(params.uid, params.token, part);
                })
                .all(ObjectUtils::isSuccess)
                .toObservable();
    }
}
