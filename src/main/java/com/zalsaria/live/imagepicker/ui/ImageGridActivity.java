/*
 * Lists the device's pictures from the MediaStore in a grid sized for three across and returns the
 * choice to the caller. onCreate restores the earlier selection from the intent, wires the grid
 * and buttons, and loads pictures once the read permission is held, requesting it otherwise.
 * images holds every listed picture and selected holds the marked ones. The adapter reads both to
 * frame marked cells, and each load or tap refreshes it.
 */
package com.zalsaria.live.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.live.R;
import com.zalsaria.live.imagepicker.ImagePicker;
import com.zalsaria.live.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid of the device's pictures, newest first. In multi mode a tap marks or unmarks a
 * picture and OK hands the marked ones back; in single mode a tap hands that picture back. The
 * answer is {@link ImagePicker#RESULT_CODE_ITEMS} with the items under
 * {@link ImagePicker#EXTRA_RESULT_ITEMS}; cancel or back leaves without an answer.
 */
public class ImageGridActivity extends AppCompatActivity {

    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Kept as an ArrayList so it can go into the result intent as a Serializable extra. Lookups
     * use ImageItem.equals, so a picture is marked by its path.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker imagePicker;
    private BaseAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid_activity);
        imagePicker = ImagePicker.getInstance();
        // A missing extra leaves the selection empty; the cast assumes the caller put a list of
        // ImageItem there.
        List<ImageItem> before = (List<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGES);
        if (before != null) {
            selected.addAll(before);
        }
        GridView grid = findViewById(R.id.gridview);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPictureClick(images.get(position)));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> answer(selected));
        // From TIRAMISU on, pictures are read under READ_MEDIA_IMAGES; earlier releases need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The request code 1 is not checked in the callback; any result granting the first
            // permission loads the pictures.
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as a refusal and
        // closes the picker without an answer.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            finish();
        }
    }

    private void loadImages() {
        // Clearing first makes a repeated load replace the list instead of appending duplicates.
        images.clear();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor from the query simply gives an empty grid.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        }
        // Drops earlier choices whose path is no longer listed, such as a deleted file, so they
        // are not handed back on OK.
        selected.retainAll(images);
        adapter.notifyDataSetChanged();
    }

    private void onPictureClick(ImageItem item) {
        if (!imagePicker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item);
            answer(one);
        } else {
            // remove returns false when the picture was not marked, so one call unmarks a marked
            // picture or else marks it; a second tap undoes the first.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void answer(ArrayList<ImageItem> items) {
        // With nothing marked, OK does nothing and the screen stays open.
        if (items.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView cell = (ImageView) convertView;
            // The cell side is a third of the grid's width; for example, a 1080 px grid gives 360
            // px cells, and the same size goes to the loader.
            int size = parent.getWidth() / 3;
            if (cell == null) {
                cell = new ImageView(ImageGridActivity.this);
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Layout params are set only when a cell is created, so a recycled cell keeps the
                // height it was made with.
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            ImageItem item = getItem(position);
            // a marked picture is framed in the app's main colour
            boolean marked = selected.contains(item);
            // Padding and background are set on every call because a recycled cell may still carry
            // the frame of another picture.
            cell.setPadding(marked ? 8 : 0, marked ? 8 : 0, marked ? 8 : 0, marked ? 8 : 0);
            cell.setBackgroundColor(marked ? getResources().getColor(R.color.main_color) : 0);
            // Relies on a loader having been set on ImagePicker before this screen opens, since
            // getImageLoader returns the field as set.
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, cell, size, size);
            return cell;
        }
    }
}
