package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import io.reactivex.functions.Function;

public final class BoostResultMapper implements Function {
    public static final BoostResultMapper INSTANCE = new BoostResultMapper();

    private BoostResultMapper() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        ApiResponse it = (ApiResponse) value;
        return it;
    }
}
