/*
 * One page of the emoji picker. The page index travels in the arguments Bundle, the emoji names in
 * a field filled by refresh, and onCreateView builds a 5-column grid backed by IMLiveEmojiAdapter.
 * refresh has to run before the view is created, because the list reaches the adapter only in
 * onCreateView. The callback is a plain field set by newInstance, so the Bundle does not carry it
 * when the fragment is rebuilt from saved state.
 */
package com.cloud.im.ui.widget.liveinput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

public class IMLiveEmojiFragment extends Fragment {

    private RecyclerView recyclerView;
    private int page;
    private List<String> list;
    private EmojiClickCallback emojiCallback;
    private IMLiveEmojiAdapter adapter;

    /**
     * Only the page index goes into the Bundle; the callback is held in a field.
     */
    public static IMLiveEmojiFragment newInstance(int page, EmojiClickCallback emojiCallback) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        IMLiveEmojiFragment instance = new IMLiveEmojiFragment();
        instance.setEmojiCallback(emojiCallback);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            page = extras.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_live_input_emoji_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycleView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new IMLiveEmojiAdapter(getActivity(), page);
        recyclerView.setAdapter(adapter);
        // list is still null if refresh was never called; the adapter treats null as empty.
        adapter.refresh(list);
        adapter.setItemClickCallback(new EmojiClickCallback() {
            @Override
            public void onAction(int page, View itemView, String action, String data, int position) {
                // Only item clicks are passed on, and the page index comes from the adapter.
                if ("ACTION_CLICK_ITEM".equals(action) && emojiCallback != null) {
                    emojiCallback.onAction(page, itemView, action, data, position);
                }
            }
        });
        return rootView;
    }

    public void refresh(List<String> list) {
        // Null or empty input is ignored and the previous list is kept.
        if (ObjectChecks.isEmptyCollection(list)) {
            return;
        }
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        // Copies the elements, so a subList view passed in is not kept.
        this.list.addAll(list);
    }

    public void setEmojiCallback(EmojiClickCallback emojiCallback) {
        this.emojiCallback = emojiCallback;
    }
}
