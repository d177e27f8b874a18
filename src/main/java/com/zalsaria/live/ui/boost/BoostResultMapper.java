package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import f.b.p.d_2;

public final class BoostResultMapper implements d_2 {
    public static final BoostResultMapper INSTANCE = new BoostResultMapper();

    private BoostResultMapper() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        ApiResponse it = (ApiResponse) value;
        return it;
    }
}
