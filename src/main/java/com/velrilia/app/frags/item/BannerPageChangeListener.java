package com.velrilia.app.frags.item;

import com.velrilia.app.entity.BannerImage;
import com.youth.banner.listener.OnPageChangeListener;

import e.d.a.n.o.j_2;
import e.d.a.r.f_2;

import j.a.a.a.b_2;

import java.util.List;

/**
 * Keeps the blurred background in step with the banner by reloading it for the selected page.
 */
public class BannerPageChangeListener implements OnPageChangeListener {

    public final BannerParseTask parseTask;
    public final List<BannerImage> images;

    public BannerPageChangeListener(BannerParseTask parseTask, List<BannerImage> data) {
        this.parseTask = parseTask;
        this.images = data;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The loop loads the same image, images.get(position), images.size() times.
        for (int i = 0; i < images.size(); i++) {
            e.d.a.b_2.u(parseTask.callback.fragment.getContext())
                    .t(images.get(position).getImg())
                    .j(2131623992)
                    .f(j_2.a)
                    .a(f_2.j0(new b_2(50)))
                    .i(2131623992)
                    .u0(parseTask.callback.imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
