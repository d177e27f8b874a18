/*
 * Retrofit endpoint that POSTs a raw request body to the report path and emits the parsed
 * ApiResponse as an RxJava Observable.
 */
package com.zalsaria.live.network.interception;

import com.zalsaria.live.network.model.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventService {

    @POST("/api/v1/report")
    Observable<ApiResponse<Object>> sendEvent(@Body RequestBody object);
}
