package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import io.reactivex.functions.Function;

public final class BoostCancelResultMapper implements Function {
    public static final BoostCancelResultMapper INSTANCE = new BoostCancelResultMapper();

    private BoostCancelResultMapper() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        ApiResponse it = (ApiResponse) value;
        return it;
    }
}
