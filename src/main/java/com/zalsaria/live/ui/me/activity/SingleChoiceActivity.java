/*
 * Lets the user pick profile tags in seven groups and sends the picks to the server. On start it
 * fetches the tag list with a versionInfo request and caches it in AppPrefs. It then builds seven
 * wrapping lists with one ChoiceClickListener per group, sorts the cached tags into the groups by
 * tag type, and preselects tags whose ids are already in MeInfo. Each listener owns the list of
 * selected positions that its adapter is given, and it refreshes that group's counter label on
 * every tap. Done joins the selected ids of all groups into one comma-separated string and sends
 * it with addTag; on success it posts an EventBus event and closes.
 */
package com.zalsaria.live.ui.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityMultipleChoiceBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.adapter.SingleRecyclerAdapter;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.zalsaria.live.ui.me.view.ItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Screen state is built only after the versionInfo request succeeds, so the tag lists, adapters
 * and listeners stay null until onVersionInfoLoaded runs initRvData.
 */
public class SingleChoiceActivity extends BaseActivity<ActivityMultipleChoiceBinding> {
    private RecyclerView mRecyclerView;
    private List<SettingsInfo.TagItem> lookingForTags;
    private SingleRecyclerAdapter lookingForAdapter;
    private List<SettingsInfo.TagItem> statusTags;
    private SingleRecyclerAdapter statusAdapter;
    private List<SettingsInfo.TagItem> jobTags;
    private SingleRecyclerAdapter jobAdapter;
    private List<SettingsInfo.TagItem> educationTags;
    private SingleRecyclerAdapter educationAdapter;
    private List<SettingsInfo.TagItem> bodyTypeTags;
    private SingleRecyclerAdapter bodyTypeAdapter;
    private List<SettingsInfo.TagItem> descriptionTags;
    private SingleRecyclerAdapter descriptionAdapter;
    private List<SettingsInfo.TagItem> interestTags;
    private SingleRecyclerAdapter interestAdapter;
    /**
     * Ids of tags already on the profile, kept as strings so requestData can match them against
     * String.valueOf of each tag id.
     */
    private List<String> selectedTags = new ArrayList<>();

    /**
     * Subscription of the versionInfo request started in initView.
     */
    private io.reactivex.disposables.Disposable tagsDisposable;
    private ChoiceClickListener lookingForListener;
    private ChoiceClickListener statusListener;
    private ChoiceClickListener jobListener;
    private ChoiceClickListener educationListener;
    private ChoiceClickListener bodyTypeListener;
    private ChoiceClickListener descriptionListener;
    private ChoiceClickListener interestListener;
    /**
     * Holds the seven recycler views in group order 0 to 6 so one loop can give each the same
     * layout manager.
     */
    List<RecyclerView> recyclerViewList = new ArrayList<>();
    MeInfo meInfo;

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Relies on initRvData having run, since it reads all seven listeners.
     */
    private void onDoneClick(View view) {
        // Each entry is the List.toString form of one group's ids, such as "[7, 9]" for two picks
        // or "[]" for none.
        positions = new ArrayList<>();
        positions.add(String.valueOf(lookingForListener.getSelectedValues()));
        positions.add(String.valueOf(statusListener.getSelectedValues()));
        positions.add(String.valueOf(jobListener.getSelectedValues()));
        positions.add(String.valueOf(educationListener.getSelectedValues()));
        positions.add(String.valueOf(bodyTypeListener.getSelectedValues()));
        positions.add(String.valueOf(descriptionListener.getSelectedValues()));
        positions.add(String.valueOf(interestListener.getSelectedValues()));

        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < positions.size(); i++) {
            // Empty groups are skipped by testing the text with brackets removed, so "[]" adds
            // nothing and causes no stray comma.
            if (!TextUtils.isEmpty(positions.get(i).replaceAll("[\\[\\]]",""))) {
                // A comma goes before every group after the first non-empty one; the brackets stay
                // in the buffer until the final replaceAll.
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(positions.get(i).trim());
                } else {
                    stringBuffer.append(positions.get(i).trim());
                }
            }
        }
        LogUtils.i("string Buffer : ", stringBuffer.toString().replaceAll("[\\[\\]]","").trim());

        // Example: looking-for ["3"] and status ["7","9"], others empty, build "[3],[7, 9]", which
        // becomes "3,7, 9"; the space inside a group comes from List.toString. The whole string is
        // sent as a single list element.
        updateTag(stringBuffer.toString().replaceAll("[\\[\\]]","").trim());

    }

    /**
     * The posted string is the event other screens can subscribe to for a refresh of the tags; the
     * screen closes only on success, so after an error the user can tap Done again.
     */
    private void onTagsUpdated(ApiResponse response) throws Exception {
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_UPDATE_TAGS_CHOICE");
        finish();
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    /**
     * Shows the network error toast and keeps the screen open with the current picks, so Done can
     * be retried.
     */
    private void onTagUpdateError(Throwable throwable) throws Exception {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
        throwable.printStackTrace();
        RxUtils.dispose(subscribe);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_multiple_choice;
    }

    @Override
    protected void initData() {

    }

    /**
     * Subscription of the latest addTag request; it stays null until Done is tapped.
     */
    io.reactivex.disposables.Disposable subscribe;

    List<String> positions;

    /**
     * Tracks the selected positions of one tag group. With multiChoice true, up to maxCount
     * positions stay selected; with it false, tapping an unselected item first clears the others,
     * so at most one stays selected.
     */
    private class ChoiceClickListener implements ItemClickListener {
        private List<SettingsInfo.TagItem> items;
        /**
         * Positions in the order they were picked, so index 0 is always the oldest pick.
         */
        private List<Integer> selectedPositions = new ArrayList<>();
        private SingleRecyclerAdapter adapter;
        private boolean multiChoice;
        /**
         * Upper limit on picks; the counter text in updateSelcetedNum uses its own copy of each
         * limit, so the two must be changed together.
         */
        private int maxCount;
        /**
         * Group number 0 to 6 passed to updateSelcetedNum to pick which label to refresh.
         */
        private int index;

        public ChoiceClickListener(SingleRecyclerAdapter adapter, List<SettingsInfo.TagItem> items,
                                   boolean multiChoice, int maxCount, int index) {
            this.adapter = adapter;
            this.items = items;
            this.multiChoice = multiChoice;
            this.maxCount = maxCount;
            this.index = index;
        }

        @Override
        public void onItemClick(View view, int position) {
            if (multiChoice) {
                toggleSelection(position);
            } else {
                // In single-choice mode a tap on an unselected item clears the others and toggle
                // then adds it; a tap on the selected item only removes it, so the group can end
                // with no pick.
                if (!selectedPositions.contains(position)) {
                    selectedPositions.clear(); // clear other selected positions if any
                }
                toggleSelection(position);
            }
            items.get(position).getTagName();
        }

        private void toggleSelection(int position) {
            if (selectedPositions.contains(position)) {
                // Boxing makes List.remove match by value; remove(int) would remove by index and
                // could remove the wrong entry or throw.
                selectedPositions.remove(new Integer(position));
            } else {
                selectedPositions.add(position);
                // Example with maxCount 5: picks [0,2,4,5,6] plus a tap on 8 give [0,2,4,5,6,8],
                // size 6 exceeds 5, so 0 is dropped, leaving [2,4,5,6,8].
                if (selectedPositions.size() > maxCount) {
                    selectedPositions.remove(0); // remove the oldest selected position
                }
            }
            updateSelcetedNum(index);
            adapter.notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so whoever keeps it sees every later toggle.
         */
        public List<Integer> getPositionSet() {
            return selectedPositions;
        }

        public int getSelectedCount() {
            return selectedPositions.size();
        }

        /**
         * Maps each picked position to its tag id as a string, in pick order; positions index into
         * the same list that requestData fills.
         */
        public List<String> getSelectedValues() {
            List<String> values = new ArrayList<>();
            for (Integer position : selectedPositions) {
                values.add("" + items.get(position).getId());
            }
            return values;
        }

        /**
         * Used only for preselection: it adds directly, with no toggling, limit or refresh, and
         * requestData refreshes counters and adapters afterwards.
         */
        public void selectPosition(int position) {
            selectedPositions.add(position);
        }

    }

    /**
     * Must run after initRecyclerView, which creates the adapters and lists passed here, and
     * before requestData, which calls selectPosition on these listeners. Groups 0, 4, 5 and 6 are
     * single-choice, status allows 5 picks, and job and education allow 3 each.
     */
    private void initListener() {
        lookingForListener = new ChoiceClickListener(lookingForAdapter, lookingForTags, false, 1, 0); // 创建点击回调
        lookingForAdapter.setOnItemClickListener(lookingForListener);
        lookingForAdapter.setPositionSet(lookingForListener.getPositionSet());

        statusListener = new ChoiceClickListener(statusAdapter, statusTags, true, 5, 1); // 创建点击回调
        statusAdapter.setOnItemClickListener(statusListener);
        statusAdapter.setPositionSet(statusListener.getPositionSet());


        jobListener = new ChoiceClickListener(jobAdapter, jobTags, true, 3, 2); // 创建点击回调
        jobAdapter.setOnItemClickListener(jobListener);
        jobAdapter.setPositionSet(jobListener.getPositionSet());
        educationListener = new ChoiceClickListener(educationAdapter, educationTags, true, 3, 3); // 创建点击回调
        educationAdapter.setOnItemClickListener(educationListener);
        educationAdapter.setPositionSet(educationListener.getPositionSet());
        bodyTypeListener = new ChoiceClickListener(bodyTypeAdapter, bodyTypeTags, false, 1, 4); // 创建点击回调
        bodyTypeAdapter.setOnItemClickListener(bodyTypeListener);
        bodyTypeAdapter.setPositionSet(bodyTypeListener.getPositionSet());
        descriptionListener = new ChoiceClickListener(descriptionAdapter, descriptionTags, false, 1, 5); // 创建点击回调
        descriptionAdapter.setOnItemClickListener(descriptionListener);
        descriptionAdapter.setPositionSet(descriptionListener.getPositionSet());
        interestListener = new ChoiceClickListener(interestAdapter, interestTags, false, 1, 6); // 创建点击回调
        interestAdapter.setOnItemClickListener(interestListener);
        interestAdapter.setPositionSet(interestListener.getPositionSet());
    }

    /**
     * Creates each group's list once; requestData later clears and refills these same objects, so
     * the listeners keep valid references to them.
     */
    private void initRecyclerView() {
        recyclerViewList.add(mBinding.recycler);
        recyclerViewList.add(mBinding.recycler1);
        recyclerViewList.add(mBinding.recycler2);
        recyclerViewList.add(mBinding.recycler3);
        recyclerViewList.add(mBinding.recycler4);
        recyclerViewList.add(mBinding.recycler5);
        recyclerViewList.add(mBinding.recycler6);
        for (int i = 0; i < recyclerViewList.size(); i++) {
            // Items flow in rows and wrap onto new lines; vertical scrolling is turned off so each
            // list grows to fit all its tags.
            recyclerViewList.get(i).setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        lookingForTags = new ArrayList<>();
        statusTags = new ArrayList<>();
        jobTags = new ArrayList<>();
        educationTags = new ArrayList<>();
        bodyTypeTags = new ArrayList<>();
        descriptionTags = new ArrayList<>();
        interestTags = new ArrayList<>();
        lookingForAdapter = new SingleRecyclerAdapter(this, lookingForTags);
        statusAdapter = new SingleRecyclerAdapter(this, statusTags);
        jobAdapter = new SingleRecyclerAdapter(this, jobTags);
        educationAdapter = new SingleRecyclerAdapter(this, educationTags);
        bodyTypeAdapter = new SingleRecyclerAdapter(this, bodyTypeTags);
        descriptionAdapter = new SingleRecyclerAdapter(this, descriptionTags);
        interestAdapter = new SingleRecyclerAdapter(this, interestTags);
    }

    /**
     * The order matters: selectedTags must be filled before requestData matches against it, and
     * the views, lists and listeners must exist before requestData fills and preselects them.
     * Cancel and Done get handlers only here, after a successful load.
     */
    private void initRvData() {
        selectedTags.addAll(
                MeInfo.getInstance().getTagIds());
        systemBar();
        initRecyclerView();
        initListener();
        requestData();
        meInfo = MeInfo.getInstance();
        mBinding.tvCancel.setOnClickListener(this::onCancelClick);
        mBinding.tvDone.setOnClickListener(this::onDoneClick);
    }

    private void onVersionInfoLoaded(ApiResponse response) throws Exception {
        // Any other code, or a failed request, leaves initRvData unrun, so the groups stay empty
        // and Cancel and Done have no handlers.
        if (response.getCode() == 200) {
            SettingsInfo data = (SettingsInfo) response.getData();
            List<SettingsInfo.TagItem> tagItemList = data.getTagList();
            // The tag list is cached first because requestData reads it back from AppPrefs rather
            // than from this response.
            AppPrefs.getInstance().setTagsList(tagItemList);
            initRvData();
        }

    }

    private void onVersionError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(tagsDisposable);
    }

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }


    /**
     * Rewrites one group's counter label with the current pick count and that group's limit; an
     * unknown group number does nothing.
     */
    private void updateSelcetedNum(int type) {
        switch (type) {
            case 0:
                // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device language.
                mBinding.tvLookingFor.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_looking_for), lookingForListener.getSelectedCount(), 1));
                break;
            case 1:
                mBinding.tvStatus.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_status), statusListener.getSelectedCount(), 5));
                break;
            case 2:
                mBinding.tvJob.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_job), jobListener.getSelectedCount(), 3));
                break;
            case 3:
                mBinding.tvEducation.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_education), educationListener.getSelectedCount(), 3));
                break;
            case 4:
                mBinding.tvBodyType.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_body_type), bodyTypeListener.getSelectedCount(), 1));
                break;
            case 5:
                mBinding.tvDescription.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_description), descriptionListener.getSelectedCount(), 1));
                break;
            case 6:
                mBinding.tvInterest.setText(String.format(Locale.ENGLISH, getString(R.string.choice_count_interest), interestListener.getSelectedCount(), 1));
                break;
            default:
                break;
        }
    }

    /**
     * Takes the comma-joined id string from onDoneClick; the request gets a new random UUID and
     * the current time in milliseconds on every call.
     */
    private void updateTag(String selectedTags) {
        subscribe = ApiClient.getApiService()
                .addTag(java.util.Collections.singletonList(selectedTags), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onTagsUpdated(response), throwable -> onTagUpdateError(throwable));
    }

    private void updateVersionInfo() {

        // Sends the user id from AppPrefs and the app version code as a string; the response holds
        // the full tag list used to build the groups.
        tagsDisposable = ApiClient.getApiService()
                .versionInfo(AppPrefs.getInstance().getUserInfo().getUserId(),
                        String.valueOf(ScreenUtils.getVersionCode(this)), UUID.randomUUID().toString(),
                        System.currentTimeMillis()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onVersionInfoLoaded(response), throwable -> onVersionError(throwable));
    }

    @Override
    protected void initView() {
        // Loading starts here; everything else on the screen waits for the versionInfo response.
        updateVersionInfo();
    }

    @Override
    protected void onDestroy() {
        // Either subscription may still be null if its request never started.
        RxUtils.dispose(tagsDisposable);
        RxUtils.dispose(subscribe);
        super.onDestroy();
    }

    /**
     * Clearing first means a second call rebuilds the groups without duplicate tags.
     */
    public void requestData() {
        lookingForTags.clear();
        statusTags.clear();
        jobTags.clear();
        educationTags.clear();
        bodyTypeTags.clear();
        descriptionTags.clear();
        interestTags.clear();
        List<SettingsInfo.TagItem> tagsList = AppPrefs.getInstance().getTagsList();
        // Tag types outside 0 to 6 go into no group and are dropped.
        for (SettingsInfo.TagItem tagItem : tagsList) {
            if (tagItem.getTagType() == 0) {
                lookingForTags.add(tagItem);
            } else if (tagItem.getTagType() == 1) {
                statusTags.add(tagItem);
            } else if (tagItem.getTagType() == 2) {
                jobTags.add(tagItem);
            } else if (tagItem.getTagType() == 3) {
                educationTags.add(tagItem);
            } else if (tagItem.getTagType() == 4) {
                bodyTypeTags.add(tagItem);
            } else if (tagItem.getTagType() == 5) {
                descriptionTags.add(tagItem);
            } else if (tagItem.getTagType() == 6) {
                interestTags.add(tagItem);
            }
        }

        // A tag is preselected when its id string is in selectedTags, and its position in its own
        // group is recorded.
        for (int i = 0; i < lookingForTags.size(); i++) {
            SettingsInfo.TagItem tagItem = lookingForTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                lookingForListener.selectPosition(i);
            }
        }
        for (int i = 0; i < statusTags.size(); i++) {
            SettingsInfo.TagItem tagItem = statusTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                statusListener.selectPosition(i);
            }
        }
        for (int i = 0; i < jobTags.size(); i++) {
            SettingsInfo.TagItem tagItem = jobTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                jobListener.selectPosition(i);
            }
        }
        for (int i = 0; i < educationTags.size(); i++) {
            SettingsInfo.TagItem tagItem = educationTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                educationListener.selectPosition(i);
            }
        }
        for (int i = 0; i < bodyTypeTags.size(); i++) {
            SettingsInfo.TagItem tagItem = bodyTypeTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                bodyTypeListener.selectPosition(i);
            }
        }
        for (int i = 0; i < descriptionTags.size(); i++) {
            SettingsInfo.TagItem tagItem = descriptionTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                descriptionListener.selectPosition(i);
            }
        }
        for (int i = 0; i < interestTags.size(); i++) {
            SettingsInfo.TagItem tagItem = interestTags.get(i);
            if (selectedTags.contains(String.valueOf(tagItem.getId()))) {
                interestListener.selectPosition(i);
            }
        }
        // Counters are set once here because selectPosition does not refresh them.
        updateSelcetedNum(0);
        updateSelcetedNum(1);
        updateSelcetedNum(2);
        updateSelcetedNum(3);
        updateSelcetedNum(4);
        updateSelcetedNum(5);
        updateSelcetedNum(6);
        // Adapters are attached last, so the first layout already shows the full lists and the
        // preselected positions.
        mBinding.recycler.setAdapter(lookingForAdapter);
        mBinding.recycler1.setAdapter(statusAdapter);
        mBinding.recycler2.setAdapter(jobAdapter);
        mBinding.recycler3.setAdapter(educationAdapter);
        mBinding.recycler4.setAdapter(bodyTypeAdapter);
        mBinding.recycler5.setAdapter(descriptionAdapter);
        mBinding.recycler6.setAdapter(interestAdapter);
    }
}
