/*
 * Loads one group buy by the group_id extra and draws it through showGroup. Ending the group uses
 * the same callback, so the reply to ending redraws the screen too. groupData holds the last drawn
 * group and is null until a load succeeds. Invite opens the share panel, and each target fetches
 * the share picture afresh and shares it to the chosen WeChat scene. Which buttons show depends on
 * the group's status and on whether the user organised it.
 */
package com.velrilia.app.group.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.dialog.ShareDialog;
import com.velrilia.app.group.adapter.MakeGroupAutoPollAdapter;
import com.velrilia.app.group.entity.MakeGroupDetailEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.CircleImageView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.ShareUtil;

import org.json.JSONObject;

/**
 * One group buy (group/group_detail; group_id names it): its goods, how many have joined of how
 * many, the members' avatars and what they did. Friends are invited through the share panel
 * with the group's share picture; the organizer may end an open group; the goods opens its
 * detail with this group.
 */
public class MakeGroupDetailActivity extends BaseActivity {

    public ImageView goodsImage;
    public TextView goodsNameText;
    public TextView priceText;
    public TextView groupStateText;
    public LinearLayout avatarLayout;
    public RecyclerView spellRecycler;
    public TextView inviteButton;
    public TextView endButton;
    public MakeGroupDetailEntity.GroupDataBean groupData;

    /**
     * A null context is ignored. group_id travels as a string extra and is read again for each
     * request.
     */
    public static void launch(Context context, String group_id) {
        if (context == null) return;
        Intent intent = new Intent(context, MakeGroupDetailActivity.class);
        intent.putExtra("group_id", group_id);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_make_group_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.make_group_detail_title);
        goodsImage = findViewById(R.id.iv_group_goods);
        goodsNameText = findViewById(R.id.txt_group_goods_name);
        priceText = findViewById(R.id.txt_group_price);
        groupStateText = findViewById(R.id.txt_group_state);
        avatarLayout = findViewById(R.id.ll_group_avatars);
        spellRecycler = findViewById(R.id.rv_group_spell);
        spellRecycler.setLayoutManager(new LinearLayoutManager(this));
        inviteButton = findViewById(R.id.txt_group_invite);
        endButton = findViewById(R.id.txt_group_end);
        // Click handlers are set once here; showGroup only toggles their visibility.
        inviteButton.setOnClickListener(v -> showShare());
        endButton.setOnClickListener(v -> endGroup());
        findViewById(R.id.ll_group_goods).setOnClickListener(v -> {
            // Before the first successful load groupData is null, so a tap on the goods does
            // nothing.
            if (groupData != null) {
                // Opens the goods by the item's id and passes the group id as text by appending an
                // empty string.
                GoodsDetailActivity.launchWithGroup(this, groupData.getItem_data().getItem_id(),
                        groupData.getItem_data().getGroup_id() + "");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The extra is read per request; if it is missing, the id sent is null.
        ApiClient.getInstance().apiService.getGroupDetailById(getIntent().getStringExtra("group_id")).enqueue(new GroupCallback());
    }

    public final void endGroup() {
        // Uses GroupCallback, so the reply to ending must carry group data like a detail reply;
        // that data then redraws the screen.
        ApiClient.getInstance().apiService.endGroup(getIntent().getStringExtra("group_id")).enqueue(new GroupCallback());
    }

    /**
     * The share panel; either target shares the group's share picture from the server.
     */
    public final void showShare() {
        // The target views are looked up in the dialog's constructor, so their listeners can be
        // set after show.
        ShareDialog shareDialog = new ShareDialog(this, 1);
        shareDialog.show();
        shareDialog.wxShareFriend.setOnClickListener(v -> {
            // Each target dismisses the panel first, then starts the picture request.
            shareDialog.dismiss();
            sharePicture(SHARE_MEDIA.WEIXIN);
        });
        shareDialog.wxShareMoment.setOnClickListener(v -> {
            shareDialog.dismiss();
            sharePicture(SHARE_MEDIA.WEIXIN_CIRCLE);
        });
    }

    public final void sharePicture(SHARE_MEDIA media) {
        // The picture is requested anew on every share, and the data string is passed to
        // shareImageByUrl as its url.
        ApiClient.getInstance().apiService.getGroupShareImage().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-success reply or a parse error shares nothing and shows no message.
                    if (!JsonUtils.isSuccess(result)) return;
                    ShareUtil.getInstance(MakeGroupDetailActivity.this).shareImageByUrl(media, new JSONObject(result).getString("data"));
                } catch (Exception e) {
                }
            }

            // A failed picture request shares nothing and shows no message.
            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    public final void showGroup(MakeGroupDetailEntity.GroupDataBean data) {
        groupData = data;
        MakeGroupDetailEntity.GroupDataBean.ItemDataBean item = data.getItem_data();
        ImageLoaderHelper.loadImage(goodsImage, item.getPics(), R.mipmap.def_img);
        goodsNameText.setText(item.getItem_name());
        priceText.setText("￥" + item.getPrice());
        // joined is the number of avatar entries; a null list counts as 0 and draws no avatars.
        int joined = data.getSpell_pics() == null ? 0 : data.getSpell_pics().size();
        // status 1: open, 2: the group is full, 3: it ended without filling
        if (item.getStatus() == 1) {
            // Example: spell_num 5 with 2 avatars fills the open text with 5, then 2.
            groupStateText.setText(getString(R.string.group_state_open, item.getSpell_num(), joined));
        } else if (item.getStatus() == 2) {
            groupStateText.setText(R.string.group_state_success);
        } else {
            // Any status other than 1 or 2, not only 3, shows the fail text.
            groupStateText.setText(R.string.group_state_fail);
        }
        inviteButton.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Ending is offered only to the organizer of an open group; any other status hides both
        // buttons.
        endButton.setVisibility(item.getStatus() == 1 && item.getIs_organizer() == 1 ? View.VISIBLE : View.GONE);
        // Old avatars are removed first, so a redraw after ending does not stack them.
        avatarLayout.removeAllViews();
        // Each avatar is 36dp square with 6dp right spacing, converted to pixels for this screen.
        int size = DensityUtils.dp2px(this, 36);
        for (int i = 0; i < joined; i++) {
            CircleImageView avatar = new CircleImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(this, 6);
            avatarLayout.addView(avatar, params);
            ImageLoaderHelper.loadImage(avatar, data.getSpell_pics().get(i).getAvatar(), R.mipmap.default_avatar);
        }
        // An empty or null spell_text keeps any adapter set by an earlier draw.
        if (data.getSpell_text() != null && data.getSpell_text().size() > 0) {
            spellRecycler.setAdapter(new MakeGroupAutoPollAdapter(this, data.getSpell_text()));
        }
    }

    /**
     * The callback is an inner, not static, class so it can reach showGroup and use the activity
     * for toasts.
     */
    public class GroupCallback extends ResponseCallback {
        @Override
        public void OnSucceed(String result) {
            try {
                // A non-success reply shows the server's message and leaves the screen unchanged.
                if (!JsonUtils.isSuccess(result)) {
                    DialogUtils.showToastText(MakeGroupDetailActivity.this, JsonUtils.getMessage(result));
                    return;
                }
                MakeGroupDetailEntity entity = JsonUtil.fromJson(new JSONObject(result).getString("data"), MakeGroupDetailEntity.class);
                // A null group_data makes showGroup throw, and the catch leaves the screen as it
                // was.
                showGroup(entity.getGroup_data());
            } catch (Exception e) {
            }
        }

        /**
         * Network failures are ignored, and the screen keeps what it showed.
         */
        @Override
        public void OnFailed(int code, String msg) {
        }
    }
}
