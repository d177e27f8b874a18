/*
 * Collects a rating after a call (one to five stars, tags chosen from a list that depends on the
 * star level, and an optional comment) and submits it to the server. create packs the peer's
 * details into arguments and show displays the dialog. onViewCreated then reads the arguments,
 * registers for ContentEvent and loads the tags for the starting rating of 4. A star tap clears
 * the chosen tags and reloads the list from a bundled asset JSON file. Tag taps toggle positions
 * in positionSet, and the OK button is enabled only while at least one tag is chosen.
 */
package com.zalsaria.live.zego.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogAuthEstimateBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.bean.AuthTagList;
import com.zalsaria.live.net.bean.AuthTagList.AuthTag;
import com.zalsaria.live.utils.DateFormatUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.activity.MeEditextActivity;
import com.zalsaria.live.zego.AuthEstimateAdapter;
import com.zalsaria.live.zego.ui.event.ContentEvent;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthEstimateDialog extends BaseBottomDialogFragment<DialogAuthEstimateBinding> {

  /**
   * Argument keys shared by create and onViewCreated.
   */
  private static final String COUNTRY = "COUNTRY";
  private static final String HEAD = "HEAD";
  private static final String NAME = "NAME";
  private static final String TIME = "TIME";
  private static final String USERID = "USERID";
  private String mCountry;
  private String mName;
  private String mHead;
  private String mTime;
  private String mUserid;
  private io.reactivex.disposables.Disposable disposable;
  private StringBuffer stringBuffer;
  /**
   * Matches the four stars onViewCreated lights at start; clickRate sets 1 to 5 for rate0 to
   * rate4.
   */
  private int rate = 4;
  private AuthEstimateAdapter mAuthEstimateAdapter;

  @Override
  public int setRootView() {
    return R.layout.dialog_auth_estimate;
  }

  /**
   * Index 0 serves ratings 1 and 2, index 1 rating 3, index 2 ratings 4 and 5.
   */
  private String[] tagAssetFiles = {
      "message_json_1",
      "message_json_2",
      "message_json_3"
  };

  /**
   * initTag replaces this reference rather than refilling it, so the adapter must be handed the
   * new list after each load.
   */
  private List<AuthTag> resultBeanList = new ArrayList<>();
  /**
   * Positions into resultBeanList, in tap order; the adapter receives this same list object in
   * initRvTag.
   */
  private List<Integer> positionSet = new ArrayList<>();

  /**
   * 标签选项点击
   *
   * @param adapter adapter
   * @param view view
   * @param position position
   */
  private void onTagItemClick(BaseQuickAdapter adapter, View view, int position) {
    addOrRemove(position);
    // Submitting therefore needs at least one chosen tag.
    if (positionSet.size() > 0) {
      mBinding.tvOk.setEnabled(true);
      mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.bg_estimate_ok_enabled));
    } else {
      mBinding.tvOk.setEnabled(false);
      mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.bg_estimate_ok_disabled));
    }
  }

  /**
   * 标签选择
   *
   * @param position position
   */
  private void addOrRemove(int position) {
    if (positionSet.contains(position)) {
      // The Integer cast selects remove(Object): with positionSet [3], tapping tag 3 removes the
      // value 3, where remove(int) would look for index 3 and throw.
      positionSet.remove((Integer) position);
    } else {
      positionSet.add(position);
    }
    // A full refresh, so every chip is redrawn against the updated positionSet.
    mAuthEstimateAdapter.notifyDataSetChanged();
  }

  /**
   * Set by initTag; if an open fails, the field keeps the stream from the previous load, or null
   * on the first.
   */
  private InputStream inputStream;

  private void onSubmitClick(View view) {
    stringBuffer = new StringBuffer();
    if (!TextUtils.isEmpty(stringBuffer)) {
      stringBuffer.delete(0, stringBuffer.length());
    }
    // Joins trimmed values with commas: chosen values "a" and " b " give "a,b".
    for (int i = 0; i < getSelectedTagValues().size(); i++) {
      if (stringBuffer.length() > 0) {
        stringBuffer.append(",");
        stringBuffer.append(getSelectedTagValues().get(i).trim());
      } else {
        stringBuffer.append(getSelectedTagValues().get(i).trim());
      }
    }
    // Must follow the loop, because requestAdd reads stringBuffer.
    requestAdd();
    LogUtils.i("string Buffer : ", stringBuffer.toString().trim());
  }

  private void clickRate(View view) {
    // Positions index the current tag list, so they are dropped before the list is reloaded; this
    // also happens for the close button.
    if (positionSet != null && positionSet.size() > 0) {
      positionSet.clear();
      mBinding.tvOk.setEnabled(false);
      mBinding.tvOk.setBackground(getResources().getDrawable(R.drawable.bg_estimate_ok_disabled));
    }
    switch (view.getId()) {
      case R.id.img_close:
        dismiss();
        break;
      // Star n lights stars 0 through n, and rate becomes n + 1.
      case R.id.rate0:
        rate = 1;
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(false);
        mBinding.rate2.setSelected(false);
        mBinding.rate3.setSelected(false);
        mBinding.rate4.setSelected(false);
        break;
      case R.id.rate1:
        rate = 2;
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(true);
        mBinding.rate2.setSelected(false);
        mBinding.rate3.setSelected(false);
        mBinding.rate4.setSelected(false);
        break;
      case R.id.rate2:
        rate = 3;
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(true);
        mBinding.rate2.setSelected(true);
        mBinding.rate3.setSelected(false);
        mBinding.rate4.setSelected(false);
        break;
      case R.id.rate3:
        rate = 4;
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(true);
        mBinding.rate2.setSelected(true);
        mBinding.rate3.setSelected(true);
        mBinding.rate4.setSelected(false);
        break;
      case R.id.rate4:
        rate = 5;
        mBinding.rate0.setSelected(true);
        mBinding.rate1.setSelected(true);
        mBinding.rate2.setSelected(true);
        mBinding.rate3.setSelected(true);
        mBinding.rate4.setSelected(true);
        break;
      default:
        break;
    }
    // Runs for every click routed here, including close, reloading tags for the current rate.
    initTag(rate);

    // initTag assigned a new list object, so the adapter needs it again.
    mAuthEstimateAdapter.setNewData(resultBeanList);
    mAuthEstimateAdapter.notifyDataSetChanged();
  }

  /**
   * 获取dialog
   *
   * @param manager manager
   * @param userId userId
   * @param head head
   * @param name name
   * @param country country
   * @param time time
   * @return AuthEstimateDialog
   */
  public static AuthEstimateDialog create(FragmentManager manager, String userId, String head,
      String name, String country, String time) {
    // Passed as fragment arguments so onViewCreated can read them back, also after the fragment is
    // recreated.
    Bundle bundle = new Bundle();
    bundle.putString(HEAD, head);
    bundle.putString(NAME, name);
    bundle.putString(COUNTRY, country);
    bundle.putString(TIME, time);
    bundle.putString(USERID, userId);
    AuthEstimateDialog authEstimateDialog = new AuthEstimateDialog();
    authEstimateDialog.setArguments(bundle);
    // Kept for the no-argument show(); the caller still has to call show.
    authEstimateDialog.setFragmentManger(manager);
    return authEstimateDialog;
  }

  private void onEditClick(View view) {
    // The stored description is reset to empty before the editor opens.
    AppPrefs.getInstance().setDescription("");
    MeEditextActivity.start(getContext(), 1);
  }

  private void onRequestError(Throwable e) throws Exception {
    // On failure no toast appears; the dialog just closes, and dismiss has already disposed the
    // request.
    e.printStackTrace();
    dismiss();
    RxUtils.dispose(disposable);
  }

  /**
   * 初始化标签数据
   */
  private void initRvTag() {
    mAuthEstimateAdapter = new AuthEstimateAdapter();
    // Chips flow in wrapping rows, centered, and this layout manager never scrolls vertically.
    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(
        SocialApplication.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
    mBinding.recycler.setLayoutManager(flexboxLayoutManager);

    mAuthEstimateAdapter.bindToRecyclerView(mBinding.recycler);
    mAuthEstimateAdapter.setOnItemClickListener(this::onTagItemClick);
    // The adapter gets the same positionSet that addOrRemove changes.
    mAuthEstimateAdapter.setPositionSet(positionSet);
  }

  /**
   * 获取标签数据
   *
   * @param level 评分
   */
  private void initTag(int level) {
    if (resultBeanList != null && resultBeanList.size() > 0) {
      resultBeanList.clear();
    }
    // An open failure is only logged, and the read below then uses whatever stream the field still
    // holds.
    switch (level) {
      case 1:
      case 2:
        try {
          inputStream = getContext().getAssets().open(tagAssetFiles[0]);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 3:
        try {
          inputStream = getContext().getAssets().open(tagAssetFiles[1]);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 4:
      case 5:
        try {
          inputStream = getContext().getAssets().open(tagAssetFiles[2]);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
    if (resultBeanList != null && resultBeanList.size() > 0) {
      resultBeanList.clear();
    }
    // The whole asset is read to a string and parsed into AuthTagList, whose result list becomes
    // resultBeanList.
    String typeJson = DateFormatUtils.streamToString(inputStream);
    LogUtils.i("typeJson : ", typeJson);
    Gson gson = new Gson();
    // Gson fills the tag beans' fields; they have no setters for the IM library's JSON parser.
    AuthTagList result = gson.fromJson(typeJson, AuthTagList.class);
    resultBeanList = result.getResult();
    LogUtils.i("resultBeanList : ", resultBeanList.toString());
  }

  /**
   * 提交评分数据
   */
  private void requestAdd() {
    // Sends the user id, the rate as text, the tag list and whatever tvEditCount shows at submit
    // time, plus a fresh random UUID and the current time in milliseconds. Work runs on the io
    // scheduler and the result arrives on the main thread, where success shows a toast and closes
    // the dialog. Kept in disposable so dismiss can cancel it.
    disposable = ApiClient.getService().messageAdd(mUserid, String.valueOf(rate), stringBuffer.toString().trim(), mBinding.tvEditCount.getText().toString(),
        UUID.randomUUID().toString(), System.currentTimeMillis())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.functions.Consumer<ApiResponse<String>>() {
          @Override
          public void accept(ApiResponse<String> apiResponse) throws Exception {
            ToastPopupUtils.show(false,
                getString(R.string.auth_estimate_sent),
                R.drawable.toast_true);
            dismiss();
          }
        }, e -> onRequestError(e));
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Disposing also drops a pending submit.
    RxUtils.dispose(disposable);
  }

  /**
   * 获取标签值
   *
   * @return list
   */
  public List<String> getSelectedTagValues() {
    // Maps each chosen position to its tag's value in tap order; concatenating with "" turns the
    // value into text.
    List<String> tagValues = new ArrayList<>();
    for (Integer position : positionSet) {
      tagValues.add("" + resultBeanList.get(position).getValue());
    }
    return tagValues;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ContentEvent contentEvent) {
    // TextUtils.isEmpty is true for both null and "", and either one restores the edit icon and
    // the hint text.
    if (TextUtils.isEmpty(contentEvent.getContent())) {
      mBinding.imgEdit.setVisibility(View.VISIBLE);
      mBinding.tvEditCount.setText(getString(R.string.auth_estimate_comment_hint));
    } else {
      mBinding.imgEdit.setVisibility(View.GONE);
      mBinding.tvEditCount.setText(contentEvent.getContent());
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final AuthEstimateDialog dialog = this;
    // Unregistered in onDestroyView.
    EventBus.getDefault().register(this);
    // Without arguments the fields stay null, and the views below are still filled from them.
    Bundle bund = getArguments();
    if (bund != null) {
      mHead = bund.getString(HEAD);
      mName = bund.getString(NAME);
      mCountry = bund.getString(COUNTRY);
      mTime = bund.getString(TIME);
      mUserid = bund.getString(USERID);
    }

    mBinding.rate0.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.rate1.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.rate2.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.rate3.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.rate4.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.imgClose.setOnClickListener(view1 -> dialog.clickRate(view1));
    mBinding.rlEdit.setOnClickListener(view1 -> dialog.clickRate(view1));

    // Four lit stars match the starting rate of 4.
    mBinding.rate0.setSelected(true);
    mBinding.rate1.setSelected(true);
    mBinding.rate2.setSelected(true);
    mBinding.rate3.setSelected(true);
    mBinding.rate4.setSelected(false);

    mBinding.tvOk.setOnClickListener(view1 -> onSubmitClick(view1));
    // Replaces the clickRate listener set on rlEdit above, since a view keeps one click listener,
    // so rlEdit taps open the editor.
    mBinding.rlEdit.setOnClickListener(view1 -> onEditClick(view1));

    Glide.with(this)
        .load(mHead)
        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar))
        .into(mBinding.imgHeader);
    // The country value is loaded as an image with its corners rounded by 2 dp.
    Glide.with(this)
        .load(mCountry)
        .apply(RequestOptions
            .bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(2)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        .into(mBinding.imgLocation);
    mBinding.tvName.setText(mName);
    mBinding.tvTime.setText(String.format(getString(R.string.auth_estimate_call_time), mTime));
    // initTag runs first so resultBeanList holds parsed tags; initRvTag must come before
    // setNewData and before any star tap, since both use mAuthEstimateAdapter.
    initTag(rate);
    initRvTag();
    mAuthEstimateAdapter.setNewData(resultBeanList);
  }

  @Override
  public void onDestroyView() {
    // Pairs with the register in onViewCreated, however the dialog was closed.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  public AuthEstimateDialog show() {
    // Uses the manager saved by create and returns this for chaining.
    show(mFragmentManager);
    return this;
  }
}
