/*
 * Wraps another RecyclerView.Adapter and inserts an AppLovin MAX native ad row after every six
 * original rows. It translates positions in both directions, so the wrapped adapter never sees ad
 * rows. Ads are loaded one at a time into cachedAds, taken from there when an ad row is bound, and
 * remembered in showedAds by adapter position. When scrolling stops, ads lying more than two rows
 * outside the visible range are destroyed. Changes reported by the wrapped adapter are re-issued
 * at adjusted positions, or as a full refresh when ad rows shift. loadAds starts filling the
 * cache; onDestroy releases the observer, the listener and every ad.
 */
package com.zalsaria.live.ads;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.zalsaria.live.R;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MaxRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * This constant defines the native ad view type.
     */
    static final int NATIVE_AD_VIEW_TYPE          = -6;


    /**
     * Ads whose row lies more than this many positions beyond the first or last visible item are
     * destroyed when scrolling goes idle.
     */
    static final int NATIVE_AD_DESTROY_OFFSET     = 2;

    /**
     * One ad row follows every six original rows, so rows and ads form blocks of seven adapter
     * positions.
     */
    static final int NATIVE_AD_INTERVAL = 6;

    @NonNull
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver;
    @NonNull
    private final RecyclerView.Adapter             mOriginalAdapter;
    @NonNull
    private Activity mActivity;

    @Nullable
    private RecyclerView mRecyclerView;

    @Nullable
    private RecyclerView.OnScrollListener mScrollListener;

    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Loaded ads not yet bound to a row, taken first in, first out by poll.
     */
    private LinkedList<Pair<MaxAd, MaxNativeAdView>> cachedAds = new LinkedList<>();

    /**
     * Keyed by adapter position so that a rebound row shows the same ad again; after an ad is
     * destroyed on scroll its entry stays in the map with a null value.
     */
    private HashMap<Integer, Pair<MaxAd, MaxNativeAdView>> showedAds = new HashMap<>();

    private int limitAction = 0;
    private int showRate = 100;

    /**
     * Layout handed to the ad binder; the horizontal layout id also turns on the width adjustments
     * made while binding and cleaning up.
     */
    private int adItemId = R.layout.item_recycle_ad;

    /**
     * Chooses only which row layout onCreateViewHolder inflates; it is set independently of
     * adItemId.
     */
    private boolean isHorizontal = false;

    private String adUnitId;

    public MaxRecyclerAdapter(@NonNull Activity activity, @NonNull RecyclerView.Adapter originalAdapter, @NonNull String adUnitID) {
        this.adUnitId = adUnitID;
        mActivity = activity;
        mOriginalAdapter = originalAdapter;
        // Applied before any observer is attached to the wrapper, which mirrors the wrapped
        // adapter's id setting.
        setHasStableIdsInternal(originalAdapter.hasStableIds());
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {

            public void onChanged(){
                notifyDataSetChanged();
            }

            public void onItemRangeChanged(final int positionStart, final int itemCount){
                // Converts both ends of the original range to adapter positions; for example,
                // original rows 5..7 become 5..8 because an ad sits at 6.
                int lastPosition = getAdjustedPosition(positionStart + itemCount - 1);
                int startPosition = getAdjustedPosition(positionStart);
                notifyItemRangeChanged(startPosition, lastPosition - startPosition + 1);
            }

            public void onItemRangeInserted(final int positionStart, final int itemCount){
                int lastPosition = getAdjustedPosition(positionStart + itemCount - 1);
                int startPosition = getAdjustedPosition(positionStart);
                int scrollUpItemCount = lastPosition - startPosition + 1;
                // Adds an original start to an adjusted count and compares the sum with the
                // adapter size to detect an insert at the tail.
                Boolean isInsertAtBottom = ( positionStart + scrollUpItemCount ) >= getItemCount();
                int oldOrgCount = mOriginalAdapter.getItemCount() - itemCount;
                // Counts the rows actually added, ads included. With 20 rows and one inserted at
                // 2, the count goes from 23 to 24, which matches, so a precise insert is sent.
                // Inserting 2 rows after 10 adds 3 rows, and that mismatch forces a full refresh.
                int insertedRowCount = getItemCount() - ( oldOrgCount + oldOrgCount / NATIVE_AD_INTERVAL );

                // A full refresh covers the case where crossing an interval boundary also adds an
                // ad row, which the range notice alone would not include.
                if( isInsertAtBottom || insertedRowCount != scrollUpItemCount ){
                    notifyDataSetChanged();
                }else{
                    notifyItemRangeInserted(startPosition, scrollUpItemCount);
                }
            }

            public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount){
                // Moves can carry rows across ad boundaries, so the whole list is rebound.
                notifyDataSetChanged();
            }

            public void onItemRangeRemoved(final int positionStart, final int itemCount){
                int lastPosition = getAdjustedPosition(positionStart + itemCount - 1);
                int startPosition = getAdjustedPosition(positionStart);
                int removedItemCount = lastPosition - startPosition + 1;
                Boolean isRemoveAtBottom = ( positionStart + removedItemCount ) >= getItemCount();
                int oldOrgCount = mOriginalAdapter.getItemCount() + itemCount;
                // Mirror of the insert case: removing 1 of 20 rows at position 2 drops the count
                // from 23 to 22, removedRowCount is 1, and a precise removal is sent.
                int removedRowCount = ( oldOrgCount + oldOrgCount / NATIVE_AD_INTERVAL ) - getItemCount();

                if( isRemoveAtBottom || removedRowCount != removedItemCount ){
                    notifyDataSetChanged();
                }else{
                    notifyItemRangeRemoved(startPosition, removedItemCount);
                }
            }
        };
        // From here on, every change in the wrapped adapter reaches the wrapper through this
        // observer.
        mOriginalAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        nativeAdLoader = new MaxNativeAdLoader(this.adUnitId, mActivity);
        // Each revenue event from this loader is forwarded to the revenue tracker.
        nativeAdLoader.setRevenueListener(ad -> {
            MaxRevenueTracker.getInstance().reportAdRevenue(ad);
        });
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLogger.logError("Max native recycler onClick");
                // Requests a replacement after a click, but loadAds only loads when the cache is
                // empty.
                loadAds();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLogger.logDebug("Max Native recycler onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(nativeAdView, ad);
                AdLogger.logDebug("Max native recycler onNativeLoad");
                // Only queues the ad; it appears the next time an ad row is bound without a
                // remembered ad.
                cachedAds.add(new Pair<>(ad, nativeAdView));
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Acts only with a LinearLayoutManager; under other layout managers, ads are never
        // released on scroll.
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if( newState == RecyclerView.SCROLL_STATE_IDLE){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();

                        Iterator<Integer> iterator = showedAds.keySet().iterator();

                        // Release ads that scrolled well out of the visible range
                        while ( iterator.hasNext()){
                            int index = iterator.next();
                            // With first visible 10, last visible 15 and offset 2, ads keyed 8..17
                            // are kept and all others destroyed.
                            if(
                                    index >= firstItem - NATIVE_AD_DESTROY_OFFSET &&
                                            index <= lastItem + NATIVE_AD_DESTROY_OFFSET
                            ){
                                continue;
                            }
                            Pair<MaxAd, MaxNativeAdView> value = showedAds.get(index);
                            // put on an existing key is not a structural change, so the keySet
                            // iteration stays valid; the entry remains but now holds null.
                            showedAds.put(index, null);
                            if (value != null && nativeAdLoader != null) {
                                nativeAdLoader.destroy(value.first);
                                // Empties the row that still hosts the view so it stops showing a
                                // destroyed ad; with the horizontal layout, the row also shrinks
                                // back to wrap its content.
                                if (value.second.getParent() instanceof ViewGroup) {
                                    ViewGroup parent = (ViewGroup) value.second.getParent();
                                    parent.removeAllViews();
                                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                                    if (adItemId == R.layout.item_recycle_ad_horizontal) {
                                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * Calls the base implementation directly, skipping the override below that also touches the
     * wrapped adapter.
     */
    private void setHasStableIdsInternal( boolean hasStableIds ){
        super.setHasStableIds( hasStableIds );
    }

    /**
     * Destroys every shown and cached ad and detaches shown views from their rows; the loader
     * itself is kept for later loads.
     */
    public void clearAds(){

        for(Pair<MaxAd, MaxNativeAdView> ad : showedAds.values()){
            if(ad != null && nativeAdLoader != null){
                nativeAdLoader.destroy(ad.first);

                if (ad.second.getParent() instanceof ViewGroup){
                    ViewGroup parent = (ViewGroup)ad.second.getParent();
                    parent.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    if (adItemId == R.layout.item_recycle_ad_horizontal) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }
            }
        }
        showedAds.clear();

        for(Pair<MaxAd, MaxNativeAdView> adPair : cachedAds){
            if(adPair != null && nativeAdLoader != null){
                nativeAdLoader.destroy(adPair.first);
            }
        }
        cachedAds.clear();
    }

    /**
     * Adds one position per completed group of six: 5 stays 5, 6 becomes 7 and 12 becomes 14.
     */
    public int getAdjustedPosition( int orgPosition )
    {
        return orgPosition + orgPosition / NATIVE_AD_INTERVAL;
    }

    @Override
    public int getItemCount(){
        // One ad per full group of six, counting a trailing ad: 12 original rows give 14, and 5
        // give 5.
        return mOriginalAdapter.getItemCount() + mOriginalAdapter.getItemCount() / NATIVE_AD_INTERVAL;
    }

    public long getItemId( int position ){

        if(!mOriginalAdapter.hasStableIds()){
            return RecyclerView.NO_ID;
        }

        if(isAd(position)){
            return position;
        }else{
            return mOriginalAdapter.getItemId(getOriginalPosition(position));
        }

    }

    @Override
    public int getItemViewType( int position )
    {
        return isAd(position)?NATIVE_AD_VIEW_TYPE:mOriginalAdapter.getItemViewType( getOriginalPosition( position ) );
    }

    public int getOriginalPosition( int position ){
        // Inverse of getAdjustedPosition, subtracting one per ad row at or before this position: 7
        // maps to 6 and 14 to 12; callers check isAd first for ad positions.
        return position - (position+1)/(NATIVE_AD_INTERVAL+1);
    }

    public boolean isAd( int position )
    {
        // Ad rows sit at every seventh position counted from one: 6, 13, 20 and so on.
        return position > 0 && (position+1) % (NATIVE_AD_INTERVAL+1) == 0;
    }

    public void loadAds(){
        // Only one ad is requested at a time, and only when nothing is waiting in the cache.
        if (cachedAds.isEmpty()) {
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(adItemId)
                    .setTitleTextViewId(R.id.ad_headline)
                    .setBodyTextViewId(R.id.ad_body)
                    .setAdvertiserTextViewId(R.id.ad_price)
                    .setIconImageViewId(R.id.ad_app_icon)
                    .setMediaContentViewGroupId(R.id.ad_media)
                    .setOptionsContentViewGroupId(com.zalsaria.live.R.id.options_view)
                    .setCallToActionButtonId(R.id.action_button)
                    .build();
            // The result arrives asynchronously through onNativeAdLoaded above.
            nativeAdLoader.loadAd(new MaxNativeAdView(binder, mActivity));
        }
    }

    /**
     * RecyclerView calls the payload overload below, which handles all binding, so this one has
     * nothing to do.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads){


        if( isAd( position) ){


            // With the horizontal ad layout, the row is sized to 80% of the screen width; the 76%
            // screen height is only used when the row had no params yet.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if(adItemId == R.layout.item_recycle_ad_horizontal) {
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenHeight() * 0.76f));
                }
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
                holder.itemView.setLayoutParams(layoutParams);
            }


            // Ads are shown only when the row layout contains an AdLimitLayout with id ad_parent;
            // otherwise the row stays as inflated.
            View view = holder.itemView.findViewById(R.id.ad_parent);

            if(view instanceof AdLimitLayout){
                AdLimitLayout parent = (AdLimitLayout)view;
                parent.setLimitAction(limitAction);
                parent.setShowRate(showRate);
                // A tap blocked by the limit layout asks for another ad.
                parent.setLimitListener(()->{
                    loadAds();
                });
                // Clears whatever ad a recycled holder showed for another position before this
                // position's ad is attached.
                parent.removeAllViews();

                Pair<MaxAd, MaxNativeAdView> adPair = showedAds.get(position);

                if(adPair != null){
                    // A view can have only one parent, so the ad is detached from any row still
                    // hosting it before being added here.
                    if (adPair.second.getParent() instanceof ViewGroup){
                        ViewGroup parentView = (ViewGroup)adPair.second.getParent();
                        parentView.removeAllViews();
                    }
                    parent.addView(adPair.second);
                } else {
                    // First binding of this position: takes the oldest cached ad, or leaves the
                    // row empty until a later bind if none has loaded.
                    adPair = cachedAds.poll();
                    if(adPair != null) {
                        parent.addView(adPair.second);
                        showedAds.put(position, adPair);
                    } else {
                        if (adItemId == R.layout.item_recycle_ad_horizontal) {
                            // An empty horizontal row collapses to its content width instead of
                            // reserving 80% of the screen.
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                    // Refills the cache after one ad was consumed, or when it was already empty.
                    loadAds();

                }
            }

        }else{
            // Payloads are passed through unchanged, so partial rebinds of the wrapped adapter
            // still work.
            mOriginalAdapter.onBindViewHolder( holder , getOriginalPosition( position ) , payloads );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){

        // Ad rows get a MaxRecyclerViewHolder, which the lifecycle callbacks below use to tell ad
        // holders apart from the wrapped adapter's holders.
        if(viewType == NATIVE_AD_VIEW_TYPE){

            if(isHorizontal){
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate( R.layout.adapter_native_ad_horizontal_layout , parent , false);
                return new MaxRecyclerViewHolder(itemView);
            }else{
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate( R.layout.adapter_native_ad_layout , parent , false);
                return new MaxRecyclerViewHolder(itemView);
            }

        }else{
            return mOriginalAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Full teardown: besides clearing the ads, it detaches from the wrapped adapter and the
     * RecyclerView and destroys the loader.
     */
    public void onDestroy(){
        mOriginalAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        if (mRecyclerView != null && mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        clearAds();
        nativeAdLoader.destroy();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView){
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the listener from the RecyclerView being detached; both fields are nulled so
        // that onDestroy skips the removal.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = null;
        }
        mRecyclerView = null;
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder){
        // This and the following lifecycle callbacks go to the base class for ad holders and to
        // the wrapped adapter for every other holder.
        if(holder instanceof MaxRecyclerViewHolder){
            return super.onFailedToRecycleView(holder);
        }else{
            return mOriginalAdapter.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder){
        if(holder instanceof MaxRecyclerViewHolder){
            super.onViewAttachedToWindow(holder);
        }else{
            mOriginalAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder){
        if(holder instanceof MaxRecyclerViewHolder){
            super.onViewDetachedFromWindow(holder);
        }else{
            mOriginalAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder){
        if(holder instanceof MaxRecyclerViewHolder){
            super.onViewRecycled(holder);
        }else{
            mOriginalAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Refreshes only when attached to a RecyclerView that has a layout manager; otherwise it logs
     * and keeps the current ads.
     */
    public void refreshAds(){
        if(mRecyclerView == null){
            AdLogger.logDebug("This adapter is not attached to a RecyclerView and cannot be refreshed.");
        }else if( mRecyclerView.getLayoutManager() == null){
            AdLogger.logDebug("Can't refresh ads when there is no layout manager on a RecyclerView.");
        }else{
            // Discards all ads and starts one new load; ad rows already on screen stay empty until
            // they are bound again.
            clearAds();
            loadAds();
        }
    }

    @Override
    public void setHasStableIds( boolean hasStableIds )
    {
        setHasStableIdsInternal( hasStableIds );
        // RecyclerView.Adapter.setHasStableIds throws while observers are registered, so the
        // wrapper's observer is removed around the change and then added back.
        mOriginalAdapter.unregisterAdapterDataObserver( mAdapterDataObserver );
        mOriginalAdapter.setHasStableIds( hasStableIds );
        mOriginalAdapter.registerAdapterDataObserver( mAdapterDataObserver );
    }

    /**
     * Affects ads loaded after the call; ads already cached keep the layout they were built with.
     */
    public void setAdItemId(int adItemId) {
        this.adItemId = adItemId;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    /**
     * Handed to each ad row's AdLimitLayout when the row is bound.
     */
    public void setLimitAction(int limitAction) {
        this.limitAction = limitAction;
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }
}
