/*
 * Presenter contract that loads the gem payment configuration for a PayGemView.
 */
package com.zalsaria.live.ui.pay.contract;

import com.zalsaria.live.base.BasePresenter;

public interface PayGemPresenter extends BasePresenter<PayGemView> {

    void loadPaymentConfig(int nearby);
}
