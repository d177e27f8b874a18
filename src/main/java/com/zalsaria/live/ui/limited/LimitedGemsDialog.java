/*
 * Bottom sheet that lists payment methods passed in through its arguments. Tapping one makes it
 * the only selected item, posts a LimitedGemsSelectEvent with its type, channel name and browser
 * type, then dismisses.
 */
package com.zalsaria.live.ui.limited;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.databinding.DialogLimitedGemsBinding;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.ui.limited.adapter.LimitedGemsDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LimitedGemsDialog extends BaseBottomDialogFragment<DialogLimitedGemsBinding> {

    private static final String LIST = "list";
    private LimitedGemsDialogAdapter mLimitedGemsDialogAdapter;

    @Override
    public int setRootView() {
        return R.layout.dialog_limited_gems;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no adapter is created and the list stays empty; only the close button
        // is wired.
        if (bundle != null) {
            ArrayList list = (ArrayList) bundle.getSerializable(LIST);
            mLimitedGemsDialogAdapter = new LimitedGemsDialogAdapter();
            mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));
            mLimitedGemsDialogAdapter.bindToRecyclerView(mBinding.recycler);
            mLimitedGemsDialogAdapter.setNewData(list);
            mLimitedGemsDialogAdapter.setOnItemClickListener(this::onItemSelected);
        }
        mBinding.imgClose.setOnClickListener(this::onCloseClick);
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        updateSelected(position);
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }


    /**
     * The list goes into the arguments as Serializable, so it is restored with the fragment.
     */
    public static LimitedGemsDialog create(FragmentManager manager, ArrayList<GemPackageResponse.GemPackageItem> list) {
        LimitedGemsDialog dialog = new LimitedGemsDialog();
        dialog.setFragmentManger(manager);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, list);
        dialog.setArguments(bundle);
        return dialog;
    }


    public LimitedGemsDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Clears every item's selection and selects only the one at position, then notifies the
     * adapter so the marks redraw. The item objects are the ones the activity passed in, so the
     * activity's list changes too.
     */
    private void updateSelected(int position) {
        final List<GemPackageResponse.GemPackageItem> data = mLimitedGemsDialogAdapter.getData();
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
            if (position == i) {
                data.get(i).setSelected(true);
            }
        }
        EventBus.getDefault().post(new LimitedGemsSelectEvent(data.get(position).getType(), data.get(position).getChannelName(), data.get(position).getBrowserType()));
        mLimitedGemsDialogAdapter.notifyDataSetChanged();
    }
}
