/*
 * Opens a list of picture paths in a paging viewer. The launch methods copy the list into the
 * intent under "images", with a start "position". bindViews reads both back, builds one
 * Glide-loaded ImageView per page when the pager asks for it, and keeps the counter text in step
 * with the selected page. The images field is replaced by the list from the intent, so the adapter
 * and the page listener read exactly what was launched.
 */
package com.velrilia.app.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures (web addresses or local files), swiped one by one with a "position/count"
 * counter; tapping a picture closes the viewer.
 */
public class PictureViewerActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView indicatorText;
    public List<String> images = new ArrayList<>();

    /**
     * Wraps a single picture in a one-item list and opens it at position 0, so the counter shows
     * "1/1".
     */
    public static void launchWithImage(Activity activity, String image) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        launchWithImages(activity, images, 0);
    }

    public static void launchWithImages(Context context, List<String> images, int position) {
        // Nothing opens when the context or the list is missing. The list is copied into a new
        // ArrayList because putStringArrayListExtra takes that type.
        if (context == null || images == null) return;
        Intent intent = new Intent(context, PictureViewerActivity.class);
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_viewer;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        images = getIntent().getStringArrayListExtra("images");
        viewPager = findViewById(R.id.vp_pictures);
        indicatorText = findViewById(R.id.tv_picture_indicator);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView that instantiateItem returned, so an
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(PictureViewerActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the ViewPager lets go of are removed from the container, so only the pages
                // it keeps nearby stay as views.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 2 of 5 pictures shows "3/5".
                indicatorText.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // Also set directly, because selecting the page that is already current (position 0) does
        // not call onPageSelected. With 4 pictures this shows "1/4".
        indicatorText.setText((position + 1) + "/" + images.size());
    }
}
