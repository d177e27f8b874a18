/*
 * Casts each item from the boost-cancel request to ApiResponse; any other type throws
 * ClassCastException, which RxJava map turns into onError.
 */
package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import io.reactivex.functions.Function;

public final class BoostCancelResultMapper implements Function<Object, ApiResponse> {
    public static final BoostCancelResultMapper INSTANCE = new BoostCancelResultMapper();

    private BoostCancelResultMapper() {
    }

    @Override
    public final ApiResponse apply(Object value) throws Exception {
        return (ApiResponse) value;
    }
}
