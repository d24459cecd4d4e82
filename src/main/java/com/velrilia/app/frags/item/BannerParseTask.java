/*
 * Turns a banner response into a working banner on the UI thread. It checks the status, caches the
 * raw JSON, parses the data array and blurs the first image into the background view. It then
 * installs the adapter and a page listener that share the same list.
 */
package com.velrilia.app.frags.item;

import com.velrilia.app.adapter.ItemBannerAdapter;
import com.velrilia.app.entity.BannerImage;
import com.velrilia.app.R;

import app.util.JsonUtils;
import app.util.PrefsWriter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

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
            Gson parser = new Gson();
            if (JsonUtils.isStatusOk(json) == false) {
                return;
            }

            // The raw response is stored under banner before parsing, so a body whose status is ok
            // is kept even if its data field then fails to parse.
            PrefsWriter.putPref(callback.fragment.getContext(),"banner",json);

            JSONObject jsonObject = new JSONObject(json);

            BannerImage[] dataArray = parser.fromJson(jsonObject.getString("data"),
                    BannerImage[].class);

            List<BannerImage> data = new ArrayList<>();
            for (int i = 0; i < dataArray.length; i++) {
                data.add(dataArray[i]);

            }
            // An empty array makes get(0) throw, and the catch below then leaves the banner
            // without an adapter or page listener.
            com.bumptech.glide.Glide.with(callback.fragment.getContext())
                    .load(data.get(0).getImg())
                    .fallback(R.mipmap.def_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(50)))
                    .error(R.mipmap.def_img)
                    .into(callback.imageView);
            callback.banner.setAdapter(new ItemBannerAdapter(data,callback.fragment.getActivity()));
            callback.banner.addOnPageChangeListener(new BannerPageChangeListener(this, data));
        } catch (Exception e) {
        }
    }
}
