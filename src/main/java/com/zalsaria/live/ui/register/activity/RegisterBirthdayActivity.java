/*
 * Registration step where the user picks an age from a wheel of 1 to 100 and can continue only
 * once it is at least 18. initView fills the option list, reads start_type, preselects a stored
 * value and opens an options picker embedded in the layout. Each change of the wheel writes the
 * chosen number into tvDate. The continue button copies that text into the shared
 * RegisterInfo.age, and isContinue validates it. With start_type 1 the value is saved to MeInfo
 * and the screen closes; otherwise the flow moves on to the photos step.
 */
package com.zalsaria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.RegisterBirthdayActiviyBinding;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegisterBirthdayActivity extends BaseActivity<RegisterBirthdayActiviyBinding> {

    /**
     * Ages stored as strings "1" to "100". Index i holds the text of i + 1, so the picker's first
     * option index maps straight to an age.
     */
    private List<String> mList = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Starting wheel index when no stored value matches; index 24 holds "25".
     */
    private int selectorPosition = 24;
    private int defaultYear = 2000;
    private int defaultMouth = Calendar.JANUARY;
    private int defaultDay = 1;
    private Calendar endDate;
    /**
     * A value of 1 opens the screen to set the age and return. Any other value runs it as part of
     * registration, with the progress bar shown.
     */
    private int startType;
    private RegisterInfo registerInfo;
    private MeInfo meInfo;

    @Override
    protected int getContentView() {
        return R.layout.register_birthday_activiy;
    }

    @Override
    protected void initView() {
        systemBar();
        meInfo = MeInfo.getInstance();
        registerInfo = RegisterInfo.getInstance();
        // Index 0 holds "1" and index 99 holds "100".
        for (int i = 1; i <= 100; i++) {
            mList.add("" + i);
        }
        Intent intent = getIntent();
        startType = intent.getIntExtra("start_type",0);
        // INVISIBLE, unlike GONE, keeps the progress bar's space in the layout.
        if(startType==1){
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(this, "login_age_page_show");
        }else{
            mBinding.llProgress.setVisibility(View.VISIBLE);
        }
        // All three click listeners go to clickContinueBtn, which picks the action by view id.
        mBinding.tvContinueBtn.setOnClickListener(this::clickContinueBtn);
        mBinding.imgBack.setOnClickListener(this::clickContinueBtn);
        mBinding.tvSkip.setOnClickListener(this::clickContinueBtn);
        // The stored birthday is compared as text against "1" to "100". For example, "30" matches
        // index 29 and preselects it, while a full date matches nothing and leaves index 24.
        if (!TextUtils.isEmpty(meInfo.getBirthday())) {
            mBinding.tvDate.setText(meInfo.getBirthday());
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).equalsIgnoreCase(meInfo.getBirthday())) {
                    selectorPosition = i;
                }
            }
        }
        LogUtils.i("selectorposition = ", selectorPosition + "");
        progressUI();
        // The picker reads selectorPosition when it is built, so the search above has to finish
        // first.
        initOptionsPickerView();
    }

    @Override
    protected void initData() {

    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(defaultYear, defaultMouth, defaultDay);
        Calendar startDate = Calendar.getInstance();
        // endDate is the current moment from Calendar.getInstance().
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate = Calendar.getInstance();

        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBinding.tvDate.setText(getTime(date,"yyyy/MM/dd"));
            }
        });
        builder.setLayoutRes(R.layout.layout_options_title, this::bindConfirmButton);
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("", "", "", "", "", "");
        builder.setDividerColor(getResources().getColor(R.color.divider_color));
        builder.setContentTextSize(22);
        builder.setItemVisibleCount(5);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setDate(selectedDate);
        builder.setTextXOffset(0, 0, 0, 0, 0, 0);
        builder.isCyclic(true);
        builder.isCenterLabel(true);
        builder.setRangDate(startDate, endDate);
        builder.setTextColorCenter(getResources().getColor(R.color.selected_date_confirm_txt_color));
        builder.setTextColorOut(getResources().getColor(R.color.selected_date_cancel_txt_color));
        builder.setDecorView(mBinding.fragmenFragment);
        builder.setOutSideColor(0);
        builder.setOutSideCancelable(false);
        builder.setTimeSelectChangeListener(date -> updateDate(date));
        pvTime = builder.build();
        pvTime.setKeyBackCancelable(false);
        pvTime.show();

    }

    /**
     * Runs when the picker confirms a choice. options1 indexes mList, so index 17 writes "18";
     * only the first wheel is used.
     */
    private void onOptionSelected(int options1, int options2, int options3, View v) {
            mBinding.tvDate.setText(mList.get(options1));
    }

    /**
     * Runs on every wheel scroll, so tvDate always shows the age under the centre line even when
     * nothing is confirmed.
     */
    private void onOptionChanged(int options1, int option2, int options3) {
            mBinding.tvDate.setText(mList.get(options1));
    }

    private String getTime(Date date,String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    private void onConfirmClicked(View v) {
        pvTime.returnData();
    }

    private void initOptionsPickerView() {
        // 条件选择器初始化
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> onOptionSelected(options1, options2, options3, v));
        // The custom title layout gets an empty binder, so none of its buttons are wired. The
        // chosen value reaches tvDate through the change listener instead.
        builder.setLayoutRes(R.layout.layout_options_title, v -> {});
        builder.setSubCalSize(20);
        builder.setSelectOptions(selectorPosition);
        builder.setContentTextSize(22);
        builder.setItemVisibleCount(5);
        builder.setLineSpacingMultiplier(2.0F);
        // The picker is drawn inside fragmenFragment rather than over the window. Outside taps
        // and, below, the back key both cannot cancel it, so it stays on screen while the activity
        // runs.
        builder.setDecorView(mBinding.fragmenFragment);
        builder.setOutSideColor(0);
        builder.setOutSideCancelable(false);
        builder.setTextColorCenter(getResources().getColor(R.color.selected_date_confirm_txt_color));
        builder.setTextColorOut(getResources().getColor(R.color.selected_date_cancel_txt_color));
        // Only the age wheel loops, so scrolling past "100" wraps back to "1".
        builder.setCyclic(true,false,false);
        builder.setTextXOffset(0,0,0);
        builder.setOptionsSelectChangeListener((options1, option2, options3) -> onOptionChanged(options1, option2, options3));
        OptionsPickerView<String> pvOptions = builder.build();
        pvOptions.setPicker(mList);
        pvOptions.setKeyBackCancelable(false);
        pvOptions.show();
    }

    private void isContinue() {
        // registerInfo.age holds the trimmed age text set in clickContinueBtn. It must be a
        // plain integer; anything else, like ages under 18, stops here with a toast.
        int age;
        try {
            // For example, "17" parses here but fails the check below, while an empty or
            // non-numeric text throws and is caught.
            age = Integer.parseInt(registerInfo.age);
        } catch (NumberFormatException e) {
            ToastPopupUtils.show(false, getString(R.string.age_error), R.drawable.st_icon_wrong);
            return;
        }
        if(age<18){
            ToastPopupUtils.show(false, getString(R.string.age_error), R.drawable.st_icon_wrong);
            return;
        }
        // With startType 1, the age text is saved as the birthday, the status is set to 2, and the
        // string EVENT_ME_BIRTHDAY is posted on the default EventBus before the screen closes. Any
        // other startType continues registration to the photos step with 0.
        if(startType==1){
            meInfo.setBirthday(mBinding.tvDate.getText().toString());
            meInfo.setStatus(2);
            org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_BIRTHDAY");
            this.finish();
        }else{
            RegisterPhotosActivity.start(this,0);
        }

    }


    private void bindConfirmButton(View v) {
        TextView btnSubmit =  v.findViewById(R.id.tv_confirm);
        btnSubmit.setOnClickListener(v1 -> onConfirmClicked(v1));
    }

    private void updateDate(Date date) {//Select the date in the date picker
        mBinding.tvDate.setText(getTime(date,"yyyy/MM/dd"));

    }

    public void clickContinueBtn(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_back) {
            this.finish();
        } else if (viewId == R.id.tv_continue_btn || viewId == R.id.tv_registerphotos_skip) {
            // When ObjectUtils.isFastClick(2000L) returns true, the tap is ignored and nothing is
            // validated.
            if (ObjectUtils.isFastClick(2000L)) return;
            // trim removes surrounding spaces before isContinue parses the value.
            registerInfo.age = mBinding.tvDate.getText().toString().trim();
            isContinue();
        }
    }

    /**
     * Callers pass 1 to have the age saved to MeInfo and the screen closed, or another value, such
     * as 0, to continue registration.
     */
    public static void start(Context context,int startType) {
        Intent starter = new Intent(context, RegisterBirthdayActivity.class);
        starter.putExtra("start_type",startType);
        context.startActivity(starter);
    }

    private void progressUI(){
        // Five progress steps when the email step is included, four otherwise
        if(AppPrefs.getInstance().getRegisterAddEmailShow()==1&& TextUtils.isEmpty(registerInfo.email)){
            mBinding.llProgress.setWeightSum(5);
            LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 1);
            mBinding.viewPStart.setLayoutParams(start);
            LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 4);
            mBinding.viewPEnd.setLayoutParams(end);
        }else{
            mBinding.llProgress.setWeightSum(4);
            LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 1);
            mBinding.viewPStart.setLayoutParams(start);
            LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 4, 3);
            mBinding.viewPEnd.setLayoutParams(end);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
