package com.zalsaria.live.ui.boost;

import com.zalsaria.live.network.model.ApiResponse;

import f.b.p.d_2;

public final class BoostCancelResultMapper implements d_2 {
    public static final BoostCancelResultMapper INSTANCE = new BoostCancelResultMapper();

    private BoostCancelResultMapper() {
    }

    @Override
    public final Object apply(Object value) throws Exception {
        ApiResponse it = (ApiResponse) value;
        return it;
    }
}
