/*
 * Shows a conversation's pictures full screen in a ViewPager, starting at a given index, with one
 * dot per picture. A caller starts it through startImagePagerActivity, which packs the pictures,
 * the index and the tapped thumbnail's size into the intent. onCreate reads them back, builds the
 * dots, and sets up an adapter whose pages come from showPicture. The page-change listener and the
 * initial selectDot call keep one dot in the selected image. showPicture is package-visible and
 * also builds the single page of the preview screen.
 */
package com.cloud.im.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.ui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures of one conversation, opened at the tapped one. Each page
 * loads its picture through ImageLoader (local file first, else the file id) and is shown at the
 * tapped thumbnail's size until the picture is ready. A dot per picture marks the current page;
 * a tap on a page closes the screen.
 */
public class IMImagePagerActivity extends AppCompatActivity {
    /**
     * These extra keys are shared with IMImagePreviewActivity, which reads the bounds under
     * EXTRA_BOUNDS.
     */
    static final String EXTRA_PICTURES = "pictures";
    static final String EXTRA_INDEX = "index";
    static final String EXTRA_BOUNDS = "bounds";

    /** The size of the thumbnail that was tapped. */
    public static class ImageBounds implements Serializable {
        public final int width;
        public final int height;

        public ImageBounds(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Activity activity, List<MsgPictureEntity> pictures, int index, ImageBounds bounds) {
        Intent intent = new Intent(activity, IMImagePagerActivity.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra; the
        // pictures are serialized with it, so the new screen works on copies.
        intent.putExtra(EXTRA_PICTURES, new ArrayList<>(pictures));
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_BOUNDS, bounds);
        activity.startActivity(intent);
    }

    private LinearLayout dots;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_image_pager_activity);
        // The cast is unchecked; it holds because startImagePagerActivity stores an ArrayList of
        // MsgPictureEntity under this key.
        final List<MsgPictureEntity> pictures = (List<MsgPictureEntity>) getIntent().getSerializableExtra(EXTRA_PICTURES);
        final ImageBounds bounds = (ImageBounds) getIntent().getSerializableExtra(EXTRA_BOUNDS);
        ViewPager pager = findViewById(R.id.im_image_pager);
        dots = findViewById(R.id.im_image_dots);
        // Adds one dot per picture, all unselected at first; selectDot relies on child i belonging
        // to page i.
        for (int i = 0; i < pictures.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.im_image_dot_n);
            dots.addView(dot);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so a view matches only
                // its own object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A page is rebuilt each time the pager instantiates it again, so a picture
                // scrolled back into range is loaded through ImageLoader once more.
                View page = showPicture(IMImagePagerActivity.this, pictures.get(position).localPath, pictures.get(position).fileId, bounds);
                page.setOnClickListener(v -> finish());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the page view returned by instantiateItem, so it can be cast and
                // removed directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Jumps without animation to the tapped picture.
        pager.setCurrentItem(index, false);
        // Marks the starting dot directly, whether or not the pager reports this first selection
        // to the listener.
        selectDot(index);
    }

    private void selectDot(int position) {
        // Selects the dot whose index equals position and clears the rest; a position past the
        // last dot leaves none selected.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.im_image_dot_s : R.drawable.im_image_dot_n);
        }
    }

    /** A page holding one picture, at the thumbnail's size until it has loaded, then full screen. */
    static View showPicture(Activity activity, String localPath, String fileId, ImageBounds bounds) {
        FrameLayout page = new FrameLayout(activity);
        final ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.im_image_circle_progress);
        // Until the picture arrives, the progress drawable sits centred at the thumbnail's size;
        // missing bounds, or a zero or negative side, fall back to wrap-content.
        FrameLayout.LayoutParams params = bounds != null && bounds.width > 0 && bounds.height > 0
                ? new FrameLayout.LayoutParams(bounds.width, bounds.height, android.view.Gravity.CENTER)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        page.addView(image, params);
        // Progress and errors are ignored, so a failed load leaves the progress drawable at
        // thumbnail size.
        ImageLoader.getInstance().load(localPath, fileId, new ImageLoadCallback() {
            @Override
            public void onProgress(int percent, boolean finish) {
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Once the picture is decoded, the image fills the page, and FIT_CENTER keeps its
                // aspect ratio inside it.
                image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(bitmap);
            }

            @Override
            public void onFileSaved(String path) {
            }

            @Override
            public void onError() {
            }
        });
        return page;
    }
}
