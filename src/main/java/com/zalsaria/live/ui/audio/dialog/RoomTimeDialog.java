/*
 * Fetches a price list in a bottom sheet each time the view is created and shows it in a
 * three-column grid beside the user's coin balance from AppPrefs. The first price is preselected,
 * and a tap moves the single selection to another entry. getPriceInfo returns whichever entry is
 * selected. A failed request leaves the grid empty, and dismissing disposes a pending request.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogRoomTimeBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.audio.adapter.RoomPriceAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomTimeDialog extends BaseBottomDialogFragment<DialogRoomTimeBinding> {

    private Disposable mDisposable;

    /**
     * Null until a response with at least one price arrives; after that it always holds the
     * selected entry.
     */
    private PriceList.PriceInfo mPriceInfo;

    public static RoomTimeDialog create(FragmentManager fm) {
        RoomTimeDialog roomTimeDialog = new RoomTimeDialog();
        roomTimeDialog.setFragmentManger(fm);
        return roomTimeDialog;
    }

    public RoomTimeDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public int setRootView() {
        return R.layout.dialog_room_time;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPrice();
        // The balance is read once from the cached user info and is not refreshed while the dialog
        // is open.
        mBinding.tvBalanceValue.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getCoin()));
    }

    private void getPrice() {
        // Each request carries a fresh random id and the current time.
        mDisposable = ApiClient.getService().getPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> initRv(response), e -> onPriceError(e));
    }

    /**
     * A failure only drops the subscription handle; no message is shown and the grid stays unset.
     */
    private void onPriceError(Throwable throwable) throws Exception {
        RxUtils.dispose(mDisposable);
    }

    private void initRv(ApiResponse<PriceList> response) {
        PriceList priceList = response.getData();
        if (null != priceList) {
            ArrayList<PriceList.PriceInfo> priceInfos = priceList.getList();
            // With a null or empty list no adapter is built and mPriceInfo stays null.
            if (null != priceInfos && priceInfos.size() > 0) {
                // The first price is preselected both in the field and in its own flag, so the
                // grid and getPriceInfo agree from the start.
                mPriceInfo=priceInfos.get(0);
                priceInfos.get(0).setSelected(true);
                BaseQuickAdapter roomPriceAdapter = new RoomPriceAdapter();
                GridLayoutManager layoutManager = new GridLayoutManager(SocialApplication.getContext(), 3);
                mBinding.recycler.setLayoutManager(layoutManager);
                roomPriceAdapter.bindToRecyclerView(mBinding.recycler);
                roomPriceAdapter.setNewData(priceInfos);
                roomPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onPriceItemClick(adapter, view, position);
                });
            }
        }
    }

    /**
     * For example, with six prices and a tap on position 4, all six flags are cleared, then item 4
     * is flagged and stored in mPriceInfo. A full refresh redraws every cell.
     */
    private void onPriceItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<PriceList.PriceInfo> priceInfos = adapter.getData();
        if (priceInfos.size() > 0) {
            for (int i = 0; i < priceInfos.size(); i++) {
                PriceList.PriceInfo priceInfo = priceInfos.get(i);
                priceInfo.setSelected(false);
                if (position == i) {
                    mPriceInfo=priceInfo;
                    priceInfo.setSelected(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null before prices load or when the list came back empty.
     */
    public PriceList.PriceInfo getPriceInfo(){
        return mPriceInfo;
    }

}
