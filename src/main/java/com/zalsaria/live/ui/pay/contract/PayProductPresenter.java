/*
 * Presenter contract for the pay screen: load the products of a type and create a server order for
 * one.
 */
package com.zalsaria.live.ui.pay.contract;

import com.zalsaria.live.base.BasePresenter;

/**
 * @describe 购买
 */

public interface PayProductPresenter extends BasePresenter<PayProductView> {

    void requestOrder(String productId,int price,String source,int isKeep,int browserType);

    void loadInBuyProducts(int type);
}
