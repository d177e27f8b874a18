/*
 * Shows one private picture full screen. startImagePreviewActivity puts the picture and the
 * thumbnail bounds into the intent; onCreate reads them back and adds the page built by
 * IMImagePagerActivity.showPicture. The bounds are stored under the pager's own key and read back
 * as its ImageBounds type.
 */
package com.cloud.im.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.ui.R;

/**
 * Full-screen view of one private picture (a sent one, or a received one that is unlocked),
 * loaded like the pager's pages. A tap closes it.
 */
public class IMImagePreviewActivity extends AppCompatActivity {
    static final String EXTRA_PICTURE = "picture";

    public static void startImagePreviewActivity(Activity activity, MsgPrivacyPicEntity picture, IMImagePagerActivity.ImageBounds bounds) {
        Intent intent = new Intent(activity, IMImagePreviewActivity.class);
        intent.putExtra(EXTRA_PICTURE, picture);
        intent.putExtra(IMImagePagerActivity.EXTRA_BOUNDS, bounds);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_image_preview_activity);
        // The picture is read back as a Serializable, so this screen works on a copy of the
        // caller's entity.
        MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) getIntent().getSerializableExtra(EXTRA_PICTURE);
        IMImagePagerActivity.ImageBounds bounds = (IMImagePagerActivity.ImageBounds) getIntent().getSerializableExtra(IMImagePagerActivity.EXTRA_BOUNDS);
        FrameLayout root = findViewById(R.id.im_image_preview);
        View page = IMImagePagerActivity.showPicture(this, picture.localPath, picture.fileId, bounds);
        // A tap anywhere on the page closes the screen, as in the pager.
        page.setOnClickListener(v -> finish());
        root.addView(page);
    }
}
