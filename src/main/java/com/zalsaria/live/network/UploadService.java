/*
 * Retrofit interface for multipart uploads. Each method returns a cold RxJava Observable, so
 * nothing is sent until it is subscribed, and the answer arrives wrapped in ApiResponse.
 */
package com.zalsaria.live.network;

import com.zalsaria.live.network.model.ApiResponse;


import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * File uploads (photos, voice, logs), reached through {@link ApiClient#getUploadService}. The data of
 * each answer is the stored file's path.
 */
public interface UploadService {

    /**
     * The user's uid and token travel as query parameters, while the file is the single multipart
     * part.
     */
    @Multipart
    @POST("upload/uploadAudio")
    Observable<ApiResponse<String>> uploadAudio(@Query("uid") String uid, @Query("token") String token, @Part MultipartBody.Part file);

    @Multipart
    @POST("upload/uploadImage")
    Observable<ApiResponse<String>> uploadImage(@Query("uid") String uid, @Query("token") String token, @Part MultipartBody.Part file);

    @Multipart
    @POST("upload/uploadImg")
    Observable<ApiResponse<String>> uploadImg(@Query("uid") String uid, @Query("token") String token, @Part MultipartBody.Part file);

    /**
     * Unlike the other three, this upload is keyed by bucket and path instead of uid, and its data
     * is typed Object.
     */
    @Multipart
    @POST("upload/uploadLog")
    Observable<ApiResponse<Object>> uploadLog(@Query("bucket") String bucket, @Query("path") String path, @Query("token") String token, @Part MultipartBody.Part file);
}
