/*
 * Shows a focusable drop-down list of countries read from AppPrefs, marks the one matching the
 * given id as selected, and reports picks through CountrySelectListener. Tapping an unlocked
 * country notifies the listener, moves the selection mark and dismisses the popup, which in turn
 * fires onDismiss; tapping a locked one opens the subscription screen instead and leaves the popup
 * open. Clicks and dismissal reach a listener only once setListener has been called.
 */
package com.zalsaria.live.ui.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.ui.home.adapter.CountryNewAdapter;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.utils.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class CountryPopup {

    PopupWindow popupWindow;
    CountryNewAdapter adapter;
    CountrySelectListener listener;
    /**
     * Only read in the constructor to mark the initial selection.
     */
    int selectedCountryId;

    public interface CountrySelectListener {
        void onCountrySelected(CountryInfo countryInfo);
        void onDismiss();
    }

    public CountryPopup(Context context, int width, int height, int selectedCountryId) {
        this.selectedCountryId = selectedCountryId;
        View view = LayoutInflater.from(context).inflate(R.layout.country_popup, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new CountryNewAdapter();
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));

        // Only the first country whose id matches is marked; if none matches, nothing starts
        // selected. The click listener is attached only when the list is non-empty.
        ArrayList<CountryInfo> countries = AppPrefs.getInstance().getCountryList();
        if (countries != null && countries.size() > 0) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getId() == selectedCountryId) {
                    countries.get(i).setSelected(true);
                    break;
                }
            }
            adapter.setNewData(countries);

            adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                onItemClick(baseQuickAdapter, view1, i);
            });
        }

        // 设置弹窗内容区域的宽和高
        popupWindow = new PopupWindow(view, width, height);
        // 设置弹窗的背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_country_popup));
        // 设置外部可点击
        popupWindow.setFocusable(true);
        // Fires on every dismissal, whether it follows a pick or not.
        popupWindow.setOnDismissListener(() -> {
            notifyDismiss();
        });
    }

    /**
     * A locked entry returns early, so neither the selection mark nor the popup changes; on an
     * empty list the click only dismisses.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<CountryInfo> data = adapter.getData();

        if (data.size() > 0) {
            CountryInfo bean = data.get(i);
            if (!bean.isUnlocked()) {
                AnalyticsManager.getInstance().logEvent("vip_hot_country");
                SubscriptionActivity.start(SocialApplication.getContext( ), 1);
                return;
            } else {
                bean.getId();
                if (listener != null) {
                    listener.onCountrySelected(bean);
                }
            }
        }

        // 更新列表选中状态
        updateSelection(i);
        popupWindow.dismiss();
    }

    private void notifyDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Clears every other entry's flag so that only row i stays selected; setNewData then redraws
     * the list.
     */
    private void updateSelection(int i) {
        if (adapter != null) {
            List<CountryInfo> data = adapter.getData();
            if (data.size() > 0) {
                for (int index = 0; index < data.size(); index++) {
                    boolean selected = (index == i);
                    data.get(index).setSelected(selected);
                }
                adapter.setNewData(data);
            }
        }
    }

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Offsets are in pixels: 10 left and 5 down from the anchor's bottom-left corner.
     */
    public void show(View view) {
        // 显示在View的正下方
        popupWindow.showAsDropDown(view,-10,5);
    }
}
