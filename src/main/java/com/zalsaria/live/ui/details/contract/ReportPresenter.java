/*
 * Presenter contract, bound to a ReportView, for submitting one report about a user id.
 */
package com.zalsaria.live.ui.details.contract;

import com.zalsaria.live.base.BasePresenter;

public interface ReportPresenter extends BasePresenter<ReportView> {
    void addReport(long userId, int reportType, String content);
}
