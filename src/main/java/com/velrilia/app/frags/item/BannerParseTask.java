package com.velrilia.app.frags.item;

import com.velrilia.app.adapter.ItemBannerAdapter;
import com.velrilia.app.entity.BannerImage;

import app.util.JsonUtils;
import app.util.PrefsWriter;

import e.d.a.n.o.j_2;
import e.h.b.f_2;

import j.a.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fills the banner and sets its blurred background to the first image. The raw response is saved
 * under "banner" before it is parsed.
 */
public class BannerParseTask implements Runnable {

    public final BannerCallback callback;
    public final String json;

    public BannerParseTask(BannerCallback cb,String json) {
        callback = cb;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            f_2 parser = new f_2();
            if (JsonUtils.isStatusOk(json) == false) {
                return;
            }

            PrefsWriter.putPref(callback.fragment.getContext(),"banner",json);

            JSONObject jsonObject = new JSONObject(json);

            BannerImage[] dataArray = parser.i(jsonObject.getString("data"),
                    BannerImage[].class);

            // An empty list makes data.get(0) throw; the catch then leaves the banner without an
            // adapter.
            List<BannerImage> data = new ArrayList<>();
            for (int i = 0; i < dataArray.length; i++) {
                data.add(dataArray[i]);

            }
            e.d.a.b_2.u(callback.fragment.getContext())
                    .t(data.get(0).getImg())
                    .j(2131623992)
                    .f(j_2.a)
                    .a(e.d.a.r.f_2.j0(new b_2(50)))
                    .i(2131623992)
                    .u0(callback.imageView);
            callback.banner.setAdapter(new ItemBannerAdapter(data,callback.fragment.getActivity()));
            callback.banner.addOnPageChangeListener(new BannerPageChangeListener(this, data));
        } catch (Exception e) {
        }
    }
}
