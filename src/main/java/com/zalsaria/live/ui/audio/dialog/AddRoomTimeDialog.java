/*
 * Lists price options fetched from the API in a bottom sheet and reports the one the user taps.
 * onViewCreated starts the request on an IO thread and shows the coin balance. The result arrives
 * on the main thread and fills a three-column grid, with the first option preselected. Each tap
 * marks exactly one option selected and passes it to the listener. The pending request is kept in
 * mDisposable and disposed on error and on dismiss.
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
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogRoomTimeBinding;
import com.zalsaria.live.ui.audio.adapter.RoomPriceAdapter;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddRoomTimeDialog extends BaseBottomDialogFragment<DialogRoomTimeBinding> {

    private PriceSelectedListener onPriceInfoSelectedListener;

    /**
     * The price request's subscription. Disposing it stops a late response from reaching initRv.
     */
    private Disposable mDisposable;

    @Override
    public int setRootView() {
        return R.layout.dialog_room_time;
    }

    private void onPriceLoadError(Throwable e) throws Exception {
        // A failed load only releases the subscription: the grid stays empty and no message is
        // shown.
        RxUtils.dispose(mDisposable);
    }

    private void onPriceItemClicked(BaseQuickAdapter adapter, View view, int position) {
        PriceList.PriceInfo item = null;
        List<PriceList.PriceInfo> data = adapter.getData();
        if (data.size() > 0) {
            // Clears every flag and sets only the tapped one, so one option stays selected. For
            // example, tapping position 2 of 6 leaves only item 2 marked.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(false);
                if (i == position) {
                    item = data.get(i);
                    item.setSelected(true);
                }
            }
        }
        // A full refresh, so the cell that was selected before redraws as unselected.
        adapter.notifyDataSetChanged();
        // The listener fires on every tap, including a tap on the option that is already selected.
        if (onPriceInfoSelectedListener != null && item != null) {
            onPriceInfoSelectedListener.onPriceInfoSelected(item);
        }
    }

    public static AddRoomTimeDialog create(FragmentManager fragmentManager) {
        AddRoomTimeDialog fragment = new AddRoomTimeDialog();
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    private void getPrice() {
        // Each request sends a new random UUID and the current time in milliseconds.
        mDisposable = ApiClient.getApi().getPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    initRv( response);
                }, e -> onPriceLoadError(e));
    }

    private void initRv(ApiResponse<PriceList> response) {
        PriceList priceList = response.getData();
        // Without data, or with an empty list, no adapter is created and the grid stays blank.
        if (priceList != null) {
            ArrayList<PriceList.PriceInfo> data = priceList.getList();
            if (data != null && data.size() > 0) {
                // Marks the first option as the default before the grid is built; the listener is
                // not called for it, only for taps.
                data.get(0).setSelected(true);
                BaseQuickAdapter adapter = new RoomPriceAdapter();
                mBinding.recycler.setLayoutManager(
                        new GridLayoutManager(SocialApplication.getContext(), 3));
                // Binding attaches the adapter to the recycler; setNewData then fills it with the
                // options.
                adapter.bindToRecyclerView(mBinding.recycler);
                adapter.setNewData(data);
                adapter.setOnItemClickListener(
                        (adapter1, view, position) -> onPriceItemClicked(adapter1, view, position));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here stops a request still in flight from building the grid after the sheet is
        // gone.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts before the balance and texts are set, but its result is delivered
        // later on the main thread.
        getPrice();


        mBinding.tvBalanceValue.setText(
                String.valueOf(AppPrefs.getInstance().getUserInfo().getCoin()));

        mBinding.tvTitle.setText(R.string.room_time_title);

        mBinding.tvContent.setText(R.string.room_time_content);
    }

    public void setOnPriceInfoSelectedListener(
            PriceSelectedListener onPriceInfoSelectedListener) {
        this.onPriceInfoSelectedListener = onPriceInfoSelectedListener;
    }

    public AddRoomTimeDialog show() {
        show(mFragmentManager);
        return this;
    }

    public interface PriceSelectedListener {
        void onPriceInfoSelected(PriceList.PriceInfo item);
    }
}
