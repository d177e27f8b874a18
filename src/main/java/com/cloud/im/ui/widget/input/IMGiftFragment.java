package com.cloud.im.ui.widget.input;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物 Fragment
 */
public class IMGiftFragment extends Fragment {
    private RecyclerView recyclerView;
    private IMGiftAdapter adapter;
    private int page;
    private int type;
    private GiftItemCallback giftCallback;
    private List<IMGiftBean> list;

    public static IMGiftFragment newInstance(int page, GiftItemCallback callback) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        IMGiftFragment fragment = new IMGiftFragment();
        fragment.setGiftCallback(callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            page = bundle.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_input_gift_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycleView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        adapter = new IMGiftAdapter(getActivity(), page, type);
        recyclerView.setAdapter(adapter);
        adapter.refresh(list);
        adapter.setItemClickCallback(new GiftItemCallback() {
            @Override
            public void onItemClick(int page, View view, String action, IMGiftBean gift, int position) {
                if ("ACTION_CLICK_ITEM".equals(action)) {
                    // 通知外部
                    if (giftCallback != null) {
                        giftCallback.onItemClick(page, view, action, gift, position);
                    }
                }
            }
        });

        return view;
    }

    public void refresh(List<IMGiftBean> list) {
        if (ObjectChecks.isEmptyCollection(list)) return;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        this.list.addAll(list);
    }

    public void refreshByType(int type) {
        this.type = type;
        if (adapter != null) {
            adapter.refreshByType(type);
        }
    }

    public void refreshItem(int position) {
        if (adapter != null) {
            adapter.refreshItem(position);
        }
    }

    public void setGiftCallback(GiftItemCallback callback) {
        this.giftCallback = callback;
    }

    public void unSelectLast() {
        if (adapter != null) {
            adapter.unSelectLast();
        }
    }
}
