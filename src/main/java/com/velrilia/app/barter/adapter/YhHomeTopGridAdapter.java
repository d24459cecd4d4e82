/*
 * Shows the home screen's top grid of tabs, each with colored title and subtitle text over a
 * background image, and routes a tap by the tab's id. Tab "4" opens GuoJiActivity. Tab "1" waits
 * on a server check before opening anything. Any other tab opens BarterActivity with its own id.
 * setItems ignores null or empty data, so the tabs already shown stay in place.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.activity.BarterActivity;
import com.velrilia.app.barter.activity.GuoJiActivity;
import com.velrilia.app.barter.entity.MyDataEntity;
import com.velrilia.app.barter.entity.YhHomeTabEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class YhHomeTopGridAdapter extends RecyclerView.Adapter<YhHomeTopGridAdapter.ViewHolder> {

    public Context context;
    public ArrayList<YhHomeTabEntity> items = new ArrayList<>();

    public YhHomeTopGridAdapter(Context ctx) {
        this.context = ctx;
    }

    private void onItemClick(int position, View view) {
        // Ids are compared as strings; for tab "1" nothing opens until the server has replied.
        if (items.get(position).getId().equals("4")) {
            GuoJiActivity.start(context);
        } else if (items.get(position).getId().equals("1")) {
            checkPermissionAndOpen();

        } else {
            BarterActivity.start(context, items.get(position).getId());
        }
    }

    public void setItems(ArrayList<YhHomeTabEntity> data) {
        // An empty or null list returns early, so an empty reply after a full one leaves the old
        // tabs visible.
        if (data == null || data.size() <= 0) {
            return;
        }

        this.items = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull YhHomeTopGridAdapter.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as an
        // empty string, so each tab's color fields must hold valid color text.
        holder.titleView.setTextColor(Color.parseColor(items.get(position).getTitle_color()));
        holder.subtitleView.setTextColor(Color.parseColor(items.get(position).getSubtitle_color()));

        holder.titleView.setText(items.get(position).getTitle());
        holder.subtitleView.setText(items.get(position).getSubtitle());

        ImageLoaderHelper.loadImage(holder.bgImage, items.get(position).getBg_img(), 0);
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public YhHomeTopGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout params are dropped and the layout
        // manager supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yh_home_top_grid, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bgImage;
        public final TextView titleView, subtitleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_image);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
        }
    }

    /**
     * Fetches the user's data before opening tab "1", the local goods (zone "5"). Request failures
     * and parse errors do nothing.
     */
    public final void checkPermissionAndOpen() {
        ApiClient.getInstance().apiService.getMyData()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String s) {
                        try {
                            // A reply without an ok status ends here and shows no message.
                            if (!JsonUtils.isStatusOk(s)) {
                                return;
                            }
                            JSONObject object = new JSONObject(s);
                            // The "data" object is parsed into MyDataEntity, whose shop_info
                            // carries the is_shop and is_barter flags.
                            MyDataEntity entity = JsonUtil.fromJson(object.getString("data"), MyDataEntity.class);
                            // The foreman level comes from the locally stored user, not from this
                            // reply.
                            int level = UserManager.getInstance().getUserModel().getUserDetail().getForeman_level();
                            int is_shop = entity.getShop_info().getIs_shop();
                            int is_barter = entity.getShop_info().getIs_barter();
                            // Access is refused only when all three values are 0; for example
                            // level 0, is_shop 0 and is_barter 1 opens BarterActivity with id "5".
                            if (level == 0 && is_shop == 0 && is_barter == 0) {
                                DialogUtils.showToastText(context, "暂无权限");
                            } else {
                                BarterActivity.start(context, "5");
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void OnFailed(int i, String s) {

                    }
                });
    }
}
