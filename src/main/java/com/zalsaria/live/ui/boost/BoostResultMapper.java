/*
 * Casts each item from the boost request to ApiResponse; any other type throws ClassCastException,
 * which map sends to onError.
 */
package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import io.reactivex.functions.Function;

public final class BoostResultMapper implements Function<Object, ApiResponse> {
    public static final BoostResultMapper INSTANCE = new BoostResultMapper();

    private BoostResultMapper() {
    }

    @Override
    public final ApiResponse apply(Object value) throws Exception {
        return (ApiResponse) value;
    }
}
