/*
 * Lets the user pick an app language from a list and applies it when Done is tapped. Tapping a row
 * only moves the highlighted position held in mItemPosition. Done logs analytics, stores the
 * chosen index and its language code through LocaleManager, then starts HomeActivity.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.LanguageClickActivityBinding;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.LocaleManager;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.me.adapter.LanguageAdapter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LanguageClickActivity extends BaseActivity<LanguageClickActivityBinding> {

    /**
     * Index into AppPrefs.languageNames of the highlighted row; it starts from the stored language
     * index.
     */
    private int mItemPosition = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, LanguageClickActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.language_click_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both buttons share one handler, which branches on the view id.
        this.mBinding.tvDone.setOnClickListener(v -> click(v));
        this.mBinding.imgBack.setOnClickListener(v -> click(v));
        systemBar();
        initRv();
    }


    private void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_done:
                MobclickAgent.onEvent(SocialApplication.getContext(), "language_done");
                selectLanguage(mItemPosition);
                break;
        }
    }

    private void initRv() {
        final LanguageAdapter adapter = new LanguageAdapter();
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this.getApplicationContext());
        this.mBinding.recycler.setLayoutManager(manager);
        this.mBinding.recycler.setAdapter(adapter);
        adapter.setNewData(AppPrefs.languageNames);
        // The stored index preselects the current language's row.
        mItemPosition = LocaleManager.getInstance(this).getLanguageIndex();
        adapter.setPosition(mItemPosition);
        adapter.setOnItemClickListener((adapter1, view, position) -> onLanguageItemClick(adapter, adapter1, view, position));
    }

    private void onLanguageItemClick(LanguageAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Only the highlight changes here; nothing is saved until Done is tapped.
        mItemPosition = position;
        adapter.setPosition(mItemPosition);
        adapter.notifyDataSetChanged();
    }

    private void selectLanguage(int position) {
        // Positions with no case below keep this default of "en".
        String language = "en";
        HashMap<String, String> analistics = new HashMap<>();
        // Position 10 is not reported to analytics; every other position logs its language name.
        if (position != 10){
            analistics.put("select_language", AppPrefs.languageNames.get(position));
            MobclickAgent.onEvent(SocialApplication.getContext(), "language_item_select", analistics);
        }

        // The index is saved before the language code, so the list preselects the same row next
        // time.
        LocaleManager.getInstance(this).setLanguageIndex(position);

        // Positions follow the order of languageNames. Positions 1 and 2 (Hindi) both map to "hi",
        // and any unlisted position keeps "en".
        switch (position) {
            //english
            case 0:
                language = "en";
                break;
            case 1:
            case 2:
                language = "hi";
                break;

            //arabic
            case 3:
                language = "ar";
                break;
            //Indonesia
            case 4:
                language = "id";
                break;
            //turkish
            case 5:
                language = "tr";
                break;
            //vietnam language
            case 6:
                language = "vi";
                break;
            //Tai Wan
            case 7:
                language = "tw";
                break;
            //葡萄牙 Portugal
            case 8:
                language = "pt";
                break;
            //西班牙 Spanish（Spain）
            case 9:
                language = "es";
                break;
        }

        LocaleManager.getInstance(this).setLanguage(language);
        // HomeActivity is started after the language is saved.
        HomeActivity.start(this);
    }
}
