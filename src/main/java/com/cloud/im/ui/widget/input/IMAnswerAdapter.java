package com.cloud.im.ui.widget.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.entity.MsgAnswerInfo;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public class IMAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MsgAnswerInfo> answerInfoList;
    private AnswerItemCallback itemClickCallback;

    public IMAnswerAdapter(Context context) {
        this.context = context;
        answerInfoList = new ArrayList<>();
    }

    /**
     * 获取每个条目的数据
     */
    public MsgAnswerInfo getItem(int position) {
        if (answerInfoList != null && position < answerInfoList.size()) {
            return answerInfoList.get(position);
        }
        return null;
    }

    public AnswerItemCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return answerInfoList == null ? 0 : answerInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerViewHolder answerHolder = (AnswerViewHolder) holder;
        final MsgAnswerInfo answerInfo = getItem(position);
        answerHolder.answerText.setText(answerInfo.text);
        // 点击事件
        answerHolder.answerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(v, "ACTION_CLICK_ITEM", answerInfo, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_input_answer_item, parent, false);
        return new AnswerViewHolder(view);
    }

    /**
     * 开始加载数据展示
     */
    public void refresh(List<MsgAnswerInfo> answerInfos) {
        answerInfoList.clear();
        if (answerInfos != null && answerInfos.size() > 0) {
            answerInfoList.addAll(answerInfos);
        }
        notifyDataSetChanged();
    }


    public void setItemClickCallback(AnswerItemCallback callback) {
        this.itemClickCallback = callback;
    }

    private static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView answerText;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            answerText = itemView.findViewById(R.id.im_msg_answer);
        }
    }
}
