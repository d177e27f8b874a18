package com.zalsaria.live.data;

import com.zalsaria.live.network.bean.ExchangeListBean;

/**
 * The last exchange list (gems and diamonds), shown while a fresh one loads.
 */
public class WalletCacheManager {
    private static final WalletCacheManager instance = new WalletCacheManager();
    private ExchangeListBean exchangeList;

    public static WalletCacheManager getInstance() {
        return instance;
    }

    public synchronized void setExchangeListCache(ExchangeListBean bean) {
        exchangeList = bean;
    }

    public synchronized ExchangeListBean getExchangeListCache() {
        return exchangeList;
    }
}
