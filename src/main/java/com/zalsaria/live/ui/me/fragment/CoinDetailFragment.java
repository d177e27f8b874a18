/*
 * Shows one day's coin wallet summary: the total, a row per income category and a ring-shaped pie
 * chart with one slice per category. The day given to newInstance is read back in
 * initViewsAndData, which starts requestCoinInfo. The response arrives on the main thread, and
 * initHeader builds the rows and the chart entries that initPieChartView and setData hand to the
 * chart. Row i and slice i both take colors[i], so a row's dot matches its slice, and the same day
 * is passed on when the records screen is opened.
 */
package com.zalsaria.live.ui.me.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.FragmentCoinDetailBinding;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.ui.me.activity.RecordsActivity;
import com.zalsaria.live.ui.me.bean.WalletInfo;
import com.zalsaria.live.utils.RxUtils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.UUID;

public class CoinDetailFragment extends BaseFragment<FragmentCoinDetailBinding> {

    private Disposable walletInfoDisposable;
    /**
     * Palette shared by the row dots and the chart slices; a category's colour is picked by its
     * position in the pie data, so the two stay paired only while both use the same order.
     */
    private int[] colors = {
            Color.rgb(4, 211, 191),
            Color.rgb(17, 191, 255),
            Color.rgb(220, 68, 255),
            Color.rgb(236, 73, 128),
            Color.rgb(255, 155, 16),
            Color.rgb(142, 89, 255),
            Color.rgb(18, 127, 255),
            Color.rgb(105, 139, 255),
            Color.rgb(104, 58, 254),
            Color.rgb(100, 100, 93)
    };
    /**
     * Day from the fragment arguments; stays null when the fragment is created without arguments,
     * and is then passed as null to the records screen.
     */
    private String mDay = null;

    private void openRecords(View view) {
        RecordsActivity.start(getContext(), mDay);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_coin_detail;
    }

    /**
     * Runs on the main thread because of observeOn in requestCoinInfo. A null response or null
     * data leaves the header as it was; in every case the subscription is disposed, since one
     * response is all this request needs.
     */
    private void onWalletInfoResult(ApiResponse result) throws Exception {
        if (ObjectUtils.isNotNull(result)) {
            WalletInfo data = (WalletInfo) result.getData();
            if (ObjectUtils.isNotNull(data)) {
                initHeader(data);
            }
        }

        RxUtils.dispose(walletInfoDisposable);
    }

    private void onWalletInfoError(Throwable throwable) throws Exception {
        throwable.printStackTrace();

        RxUtils.dispose(walletInfoDisposable);
    }

    /**
     * Called once per response, so lineItem is emptied first to keep rows from an earlier day from
     * stacking above the new ones.
     */
    private void initHeader(WalletInfo walletInfo) {
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Entry> entries = new ArrayList<>();
        labels.clear();
        entries.clear();

        mBinding.tvCoin.setText(String.valueOf(walletInfo.getTotalCoin()));

        //balance content
        mBinding.rlBalanceView.setOnClickListener(v -> {

        });

        mBinding.lineItem.removeAllViews();
        for (int i = 0; i < walletInfo.getPieData().size(); i++) {
            WalletInfo.PieData2 category = walletInfo.getPieData().get(i);
            View item_layout = LayoutInflater.from(getContext()).inflate(R.layout.item_layout_balance, null);
            TextView item_dot = item_layout.findViewById(R.id.tv_item_dot);
            TextView title = item_layout.findViewById(R.id.tv_item_title);
            TextView content = item_layout.findViewById(R.id.tv_item_content);
            //颜色圆点
            GradientDrawable background = (GradientDrawable) item_dot.getBackground();
            // Position i selects the dot colour so it matches slice i, which PieDataSet colours
            // from the same array in the same order.
            background.setColor(colors[i]);
            //显示标题，如果为当前语言下没有对应的内容，就展示平台返回的内容
            String coinText = StringResourceHelper.getCoinText(String.valueOf(category.getBizType()));
            if (!TextUtils.isEmpty(coinText)) {
                title.setText(String.format("%s :", coinText));
            } else {
                title.setText(String.format("%s :", category.getDescription()));
            }
            content.setText(String.valueOf(category.getCoin()));
            //满足Item下面收益信息
            mBinding.lineItem.addView(item_layout);
            // For example a coin value of -20 still gets a row showing -20, but its slice is
            // entered as 0 so it takes no arc.
            if (category.getCoin() <= 0) {  //不大于0的时候,饼状图按0计入
                entries.add(new Entry(0, i));
            } else {
                entries.add(new Entry(category.getCoin(), i));
            }
            // Labels use the raw description, not the localized title, and are paired with the
            // entries by the same index i.
            labels.add(category.getDescription());
        }

        initPieChartView(entries, labels);
    }

    /**
     * setData runs first so the chart has data before the animation starts; the remaining calls
     * only shape how it is drawn.
     */
    private void initPieChartView(ArrayList<Entry> entries, ArrayList<String> labels) {
        setData(entries, labels);

        mBinding.mPieChart.animateX(1400);
        mBinding.mPieChart.setUsePercentValues(false);
        // Each category already has a row in lineItem with its colour dot, so the chart's own
        // legend is switched off; the legend size, position and spacing calls below only matter if
        // it is enabled again.
        mBinding.mPieChart.getLegend().setEnabled(false);
        mBinding.mPieChart.setDrawCenterText(false);
        mBinding.mPieChart.setDrawHoleEnabled(true);//设置中间有个孔洞
        mBinding.mPieChart.setHoleRadius(70f);
        mBinding.mPieChart.setDrawSliceText(false);
        mBinding.mPieChart.getLegend().setFormSize(10f);
        //图例在饼状图中的大小
        mBinding.mPieChart.getLegend().setTextSize(12f);
        //设置图例在饼状图中的位置，左上还是右上...
        mBinding.mPieChart.getLegend().setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        mBinding.mPieChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
        //设置图例实体之间的最小空间大小
        mBinding.mPieChart.getLegend().setYEntrySpace(5f);

        // An empty description with zero text size keeps any description text from being drawn.
        mBinding.mPieChart.setDescription("");
        mBinding.mPieChart.setDescriptionTextSize(0f);
        mBinding.mPieChart.setDescriptionPosition(950, 950);
        mBinding.mPieChart.setRotationEnabled(true);
    }

    /**
     * Stores the day under the "day" key, which initViewsAndData reads back; without these
     * arguments no wallet request is made.
     */
    public static CoinDetailFragment newInstance(String whichDay) {
        CoinDetailFragment coinDetailFragment = new CoinDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("day", whichDay);
        coinDetailFragment.setArguments(bundle);
        return coinDetailFragment;
    }

    /**
     * Entry values are the coin amounts, kept as raw amounts because the caller disables percent
     * values; each slice's share of the ring is its amount over the sum, e.g. amounts 30 and 90
     * give a quarter and three quarters.
     */
    private void setData(ArrayList<Entry> entries, ArrayList<String> labels) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        //设置每比例尺之间额间距，数字为格子大小的占比
        dataSet.setSliceSpace(5f);
        //点击饼状图凸起额值
        dataSet.setSelectionShift(0f);

        dataSet.setColors(colors);

        PieData pieData = new PieData(labels, dataSet);
        //数值文字大小设为0，不显示数值
        pieData.setValueTextSize(0f);

        mBinding.mPieChart.setData(pieData);
    }

    /**
     * The request only starts when arguments exist; without them the chart and rows stay empty and
     * only the records button does anything.
     */
    @Override
    protected void initViewsAndData(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDay = arguments.getString("day");
            requestCoinInfo(mDay);
        }

        mBinding.mPieChart.setCenterText("");

        mBinding.coinRecordBtn.setOnClickListener(this::openRecords);
    }

    /**
     * Public so the day can be reloaded; a request still in flight is disposed first, so its late
     * response is not delivered over the newer day. Each call sends a fresh random UUID and the
     * current time with the day.
     */
    public void requestCoinInfo(String whichDay) {
        if (ObjectUtils.isNotNull(walletInfoDisposable))
            RxUtils.dispose(walletInfoDisposable);

        walletInfoDisposable = ApiClient.getApi().getWalletInfo(UUID.randomUUID().toString(),System.currentTimeMillis(), whichDay)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWalletInfoResult, this::onWalletInfoError);

    }

    /**
     * Disposes the pending request before the view goes away, since the callbacks write into
     * mBinding views.
     */
    @Override
    public void onDestroyView() {
        if (ObjectUtils.isNotNull(walletInfoDisposable))
            RxUtils.dispose(walletInfoDisposable);
        super.onDestroyView();
    }
}
