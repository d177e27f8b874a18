/*
 * Lets the user view and change their live chat price. On open it shows the cached price, then
 * loads the allowed prices from the server, builds a matching list of formatted labels for a wheel
 * picker, and fills in the two description lines. Tapping the edit icon builds a picker over those
 * labels; scrolling records the index in selectPosition, and the custom OK button sends the
 * matching raw price to the server. chatPrice, wheelPosition and priceList are shared between the
 * load and update paths, so the picker needs a loaded price list, and a confirmed update moves the
 * wheel's default to the new entry.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.ActivityLivePricingBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.ChatPriceInfo;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

/**
 * priceList and priceWheelList share indices, so a picker index picks the raw price directly;
 * wheelPosition is the confirmed entry and selectPosition is the one currently under the wheel.
 */
public class LivePricingActivity extends BaseActivity<ActivityLivePricingBinding> {

    /**
     * 选择列表
     */
    private ArrayList<String> priceList;
    /**
     * 选项选择器
     */
    private OptionsPickerView optionsPicker;
    /**
     * 实际价格
     */
    private int chatPrice;
    /**
     * wheel list车轮形状
     */
    private ArrayList<String> priceWheelList;
    /**
     * 车轮上的位置
     */
    private int wheelPosition;
    /**
     * 车轮选择的位置
     */
    private int selectPosition;
    /**
     * 更新价格的订阅
     */
    private Disposable updateDisposable;
    /**
     * 获取价格列表的订阅
     */
    private Disposable listDisposable;

    /**
     * 启动直播定价页面
     *
     * @param context 情境
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LivePricingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        systemBar(false);
    }

    /**
     * 获取内容视图
     *
     * @return {@link int}
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_live_pricing;
    }

    /**
     * 初始视图
     */
    @Override
    protected void initView() {
        // Back simply finishes the screen.
        mBinding.imgBack.setOnClickListener(view -> onBackClick(view));
        mBinding.editPriceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker draws into containerList, its decor view, so the container is shown
                // before the picker is built; the wheel opens on wheelPosition, the last loaded or
                // confirmed price.
                mBinding.containerList.setVisibility(View.VISIBLE);
                initOptionsPickerView(priceWheelList, wheelPosition);
            }
        });
        // Shows the price cached in the saved user info until the server list arrives and
        // overwrites it.
        mBinding.livePriceTv.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getChatPrice()));
        getChatPriceList();
        // Tablets and phones get different explanation text.
        if (ScreenUtils.isTablet()) {
            mBinding.textView3.setText(R.string.live_pricing_des_pad);
        } else {
            mBinding.textView3.setText(R.string.live_pricing_des_phone);
        }
    }

    /**
     * 初始化选项拾取器view
     *
     * @param optionsList 选项列表
     */
    private void initOptionsPickerView(ArrayList<String> optionsList, int default_position) {
        // selectPosition is reset to the default so that pressing OK without scrolling resubmits
        // the current entry. If the loaded chatPrice was not in the list, the default is -1 and OK
        // does nothing until the wheel moves, because update rejects negative indices.
        selectPosition = default_position;
        // The builder's own submit callback is empty: confirming goes through the OK button wired
        // in bindPickerButtons, and the chosen index comes from the change listener.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

        });
        // The custom layout supplies the OK and cancel buttons, wired when the layout is inflated.
        pickerBuilder.setLayoutRes(R.layout.layout_wheel_view_picker_time, view -> bindPickerButtons(view));
        pickerBuilder.setSubCalSize(20);
        //默认选中项
        pickerBuilder.setSelectOptions(default_position);
        pickerBuilder.setContentTextSize(22);
        pickerBuilder.setItemVisibleCount(4);
        pickerBuilder.setLineSpacingMultiplier(2.0F);
        // Hosted inside containerList with a transparent outside, and outside taps do not dismiss
        // it, so only OK, cancel or back close it.
        pickerBuilder.setDecorView(mBinding.containerList);
        pickerBuilder.setOutSideColor(0);
        pickerBuilder.setOutSideCancelable(false);
        pickerBuilder.setTextColorCenter(getResources().getColor(R.color.color_B1B3BA));
        pickerBuilder.setTextColorOut(getResources().getColor(R.color.selected_date_cancel_txt_color));
        pickerBuilder.setCyclic(false, false, false);
        pickerBuilder.setTextXOffset(0, 0, 0);
        // Each wheel move stores the first-column index in selectPosition; the other two columns
        // stay unused because only one list is set.
        pickerBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> onOptionsSelected(options1, options2, options3));
        // A new picker is built on every edit tap and replaces the one held in optionsPicker.
        optionsPicker = pickerBuilder.build();
        // The wheel gets the formatted labels, not priceList; the indices line up because both
        // lists are filled in the same loop.
        optionsPicker.setPicker(optionsList);
        // The back key is handled in onBackPressedSupport, which dismisses a showing picker.
        optionsPicker.setKeyBackCancelable(false);
        optionsPicker.show();
    }

    /**
     * 选项已选择
     *
     * @param options1 选项1
     * @param option2  选项2
     * @param options3 选项3
     */
    private void onOptionsSelected(int options1, int option2, int options3) {
        // Only this listener and initOptionsPickerView write selectPosition, which update then
        // reads.
        selectPosition = options1;
    }

    /**
     * 捆绑选择器按钮
     *
     * @param view 视图
     */
    private void bindPickerButtons(View view) {
        // The ids ok_bt and cancel_bt must exist in layout_wheel_view_picker_time.
        TextView ok = view.findViewById(R.id.ok_bt);
        TextView cancel = view.findViewById(R.id.cancel_bt);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the picker, then submits the index under the wheel; the label changes
                // only once the server confirms.
                optionsPicker.dismiss();
                update();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsPicker.dismiss();
                // Puts back chatPrice, the price from the last list load or the last saved update.
                mBinding.livePriceTv.setText(String.valueOf(chatPrice));
            }
        });
    }

    /**
     * 后退点击
     *
     * @param view 视图
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 更新
     */
    private void update() {
        // Guards against a missing list and an out-of-range index. Example: with list "10", "20",
        // "30" and the wheel on index 2, "30" is parsed and 30 is sent; index -1 sends nothing.
        if (priceList != null && selectPosition >= 0 && selectPosition < priceList.size()) {
            int price = Integer.parseInt(priceList.get(selectPosition));
            updateLivePrice(price);
        }
    }

    /**
     * 更新Live价格
     *
     * @param price 价格
     */
    private void updateLivePrice(int price) {
        // Drops any earlier update still in flight, so only the latest request can change the
        // label.
        if (ObjectUtils.isNotNull(updateDisposable)) {
            RxUtils.dispose(updateDisposable);
        }
        // Each call sends a fresh UUID and the current time with the price; the request runs on
        // the IO scheduler and the result is handled on the main thread, where views may be
        // touched.
        updateDisposable = ApiClient.getService()
                .updateChatPrice(UUID.randomUUID().toString(), System.currentTimeMillis(), price)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<String>>() {
                    @Override
                    public void accept(ApiResponse<String> stringApiResponse) throws Exception {
                        if (ObjectUtils.isNotNull(stringApiResponse)) {
                            // The server's data is compared to the sent price as text. Only a
                            // match counts as success: the label, wheel default and chatPrice then
                            // all move to the new entry, so a later cancel or reopen uses it. Any
                            // other data shows the failure toast and leaves them unchanged.
                            if (stringApiResponse.getData().equalsIgnoreCase(String.valueOf(price))) {
                                mBinding.livePriceTv.setText(priceList.get(selectPosition));
                                LivePricingActivity.this.wheelPosition = selectPosition;
                                chatPrice = price;
                            } else {
                                Toast.makeText(LivePricingActivity.this, R.string.global_update_live_price_failure, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The subscription disposes itself once handled; a null response skips the
                        // UI work but is still disposed.
                        RxUtils.dispose(updateDisposable);
                    }
                }, (Throwable throwable) -> onUpdatePriceError(throwable));
    }

    /**
     * 更新价格错误
     *
     * @param throwable throwable
     * @throws Exception 例外
     */
    private void onUpdatePriceError(Throwable throwable) throws Exception {
        // Errors show nothing, and the label keeps its previous value.
        RxUtils.dispose(updateDisposable);
    }

    /**
     * 销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both requests so their callbacks cannot touch views after the screen is gone.
        RxUtils.dispose(listDisposable);
        RxUtils.dispose(updateDisposable);
    }

    /**
     * 获取聊天价格列表
     */
    private void getChatPriceList() {
        // A reload drops any list request still pending.
        if (ObjectUtils.isNotNull(listDisposable)) {
            RxUtils.dispose(listDisposable);
        }
        listDisposable = ApiClient.getService()
                .getChatPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<ChatPriceInfo>>() {
                    @Override
                    public void accept(ApiResponse<ChatPriceInfo> chatPriceInfoApiResponse) throws Exception {
                        if (ObjectUtils.isNotNull(chatPriceInfoApiResponse)) {
                            // priceList is replaced even when the new list is empty; everything
                            // after this runs only for a non-empty list.
                            priceList = chatPriceInfoApiResponse.getData().getPriceList();
                            if (ObjectUtils.isNotEmpty(priceList)) {
                                chatPrice = chatPriceInfoApiResponse.getData().getChatPrice();
                                // Finds the current price in the list as text. Example: list "10",
                                // "20", "30" with chatPrice 20 gives wheelPosition 1; a price
                                // absent from the list gives -1.
                                wheelPosition = priceList.indexOf(String.valueOf(chatPrice));
                                mBinding.livePriceTv.setText(String.valueOf(chatPrice));
                                //提供车轮状的格式
                                priceWheelList = new ArrayList<>();
                                for (int index = 0; index < priceList.size(); index++) {
                                    // Each raw price is formatted through a string resource into
                                    // the label shown on the wheel, at the same index.
                                    String price = String.format(getResources().getString(R.string.global_chat_price_wheel_list), priceList.get(index));
                                    priceWheelList.add(price);
                                }
                                // The first list entry and the user's coin count fill the first
                                // description.
                                String priceDes1 = String.format(getResources().getString(R.string.live_pricing_des_1), priceList.get(0), String.valueOf(AppPrefs.getInstance().getUserInfo().getCoin()));
                                mBinding.livePriceDesTv1.setText(priceDes1);

                                // The first and last entries fill the second description, for
                                // example 10 and 30 for the list above.
                                String priceDes2 = String.format(getResources().getString(R.string.live_pricing_des_2), priceList.get(0), priceList.get(priceList.size() - 1));
                                mBinding.livePriceDesTv2.setText(priceDes2);
                            }
                        }
                        RxUtils.dispose(listDisposable);
                    }
                }, (Throwable throwable) -> onChatPriceListError(throwable));
    }

    /**
     * 聊天价格侦听器错误
     *
     * @param throwable throwable
     */
    private void onChatPriceListError(Throwable throwable) throws Exception {
        RxUtils.dispose(listDisposable);
    }

    /**
     * 支持返回按下
     */
    @Override
    public void onBackPressedSupport() {
        // A showing picker is closed first, so one back press hides it and a second one leaves the
        // screen.
        if (optionsPicker != null && optionsPicker.isShowing()) {
            optionsPicker.dismiss();
        } else {
            super.onBackPressedSupport();
        }
    }
}
