/*
 * Full-screen dialog that lists countries read from AppPrefs and preselects the id passed as an
 * argument. Tapping an unlocked row records its id and makes it the only selected row. Tapping a
 * locked row opens SubscriptionActivity instead. OK hands the recorded id to OnSelectListener and
 * dismisses, while tapping the root layout dismisses without calling the listener. Build it with
 * create, set the listener, then call show(), which uses the FragmentManager stored by create.
 */
package com.zalsaria.live.ui.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogCountryBinding;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.ui.home.adapter.CountryAdapter;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectDialog extends BaseDialogFragment<DialogCountryBinding> implements BaseQuickAdapter.OnItemClickListener {

    private static final String COUNTRY_ID = "COUNTRY_ID";
    private OnSelectListener onSelectListener;

    private CountryAdapter countryAdapter;

    /**
     * mCountryId is the pending choice that OK reports, and countryId is the starting id, used
     * only to preselect a row. Both stay 0 when no arguments were given.
     */
    private int mCountryId = 0;
    private int countryId = 0;

    private void onCancelClick(View view){
        dismissAllowingStateLoss();
    }
    private void clickOk(View view){
        if(onSelectListener!=null)
            onSelectListener.onSelect(mCountryId);
        dismissAllowingStateLoss();
    }
    @Override
    public int setRootView() {
        return R.layout.dialog_country;
    }

    /**
     * Sets no arguments, so countryId stays 0 and only a row whose id equals 0 gets preselected.
     */
    public static CountrySelectDialog create(FragmentManager fragmentManager){
        CountrySelectDialog couponsInfoDialog = new CountrySelectDialog();
        couponsInfoDialog.setFragmentManger(fragmentManager);
        return couponsInfoDialog;
    }


    public static CountrySelectDialog create(FragmentManager fragmentManager,int countryId){
        CountrySelectDialog couponsInfoDialog = new CountrySelectDialog();
        couponsInfoDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putInt(COUNTRY_ID,countryId);
        couponsInfoDialog.setArguments(bundle);
        return couponsInfoDialog;
    }


    private void initRv(){
        countryAdapter = new CountryAdapter();
        countryAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));
        final ArrayList<CountryInfo> countries = AppPrefs.getInstance().getCountryList();
        // With a missing or empty list, the method returns before the item click listener is set,
        // so the dialog shows no rows and OK reports the starting id.
        if(countries==null||countries.size()<=0) return;
        // Marks only the first row whose id matches, then stops. The selected flag is set on the
        // CountryInfo objects returned by getCountryList.
        for (int i=0;i<countries.size();i++){
            if(countries.get(i).getCountryId()==countryId){
                countries.get(i).setSelected(true);
                break;
            }
        }
        countryAdapter.setNewData(countries);
        countryAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Makes the selection exclusive. For four rows and position 2, the flags become false, false,
     * true, false, and setNewData with the same list redraws every row.
     */
    private void updateForPosition(int position){
        BaseQuickAdapter baseQuickAdapter  = countryAdapter;
        if(baseQuickAdapter != null){
            List<CountryInfo> countries = baseQuickAdapter.getData();
            if(countries.size()>0){
                for (int i=0;i<countries.size();i++){
                    if(i==position){
                        countries.get(i).setSelected(true);
                    }else{
                        countries.get(i).setSelected(false);
                    }
                }
                baseQuickAdapter.setNewData(countries);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CountryInfo> countries = countryAdapter.getData();
        if(countries.size()>0){
            // A locked row opens the subscription screen with 2 and returns before
            // updateForPosition, so the selection and mCountryId stay as they were.
            if(!countries.get(position).isUnlocked()){
                SubscriptionActivity.start(SocialApplication.getContext(),2);
                return;
            }
            // The cast narrows the id to int to match OnSelectListener.onSelect.
            mCountryId = (int) countries.get(position).getCountryId();
        }
        updateForPosition(position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the analytics event "hot_region" each time the view is created.
        MobclickAgent.onEvent(SocialApplication.getContext(),"hot_region");
        Bundle bundle = getArguments();
        if(bundle!=null){
             countryId = bundle.getInt(COUNTRY_ID);
            // Seeding the pending choice with the starting id means OK without any tap reports
            // that id back.
            mCountryId = countryId;
        }
        initRv();
        mBinding.tvOk.setOnClickListener(v->clickOk(v));
        mBinding.clParent.setOnClickListener(v->onCancelClick(v));
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Fills the screen: no decor padding, MATCH_PARENT in both directions, and an empty
        // ColorDrawable so the window paints no background of its own.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp); // 使设置好的LayoutParams应用到Window
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }



    public void setOnSelectListener(CountrySelectDialog.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    public interface OnSelectListener{
        void onSelect(int countryId);
    }

    @Override
    public CountrySelectDialog show() {
        show(mFragmentManager);
        return this;
    }
}
