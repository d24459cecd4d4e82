/*
 * Covers publishing barter goods from the barter tab: shop goods with photos and a class, the
 * refusals for a non-merchant and for a form without a picture, and local goods filed under a
 * picked district. BarterBrowse supplies the barter tab as a YhFragment, taps, waits and backend
 * lookups, while BarterTrade reaches the merchant page for the 我的商品 edit path. Most text fields
 * open an edit dialog, so each tap must come before the type call that fills and confirms that
 * dialog. Each publish is checked against the stored barter_goods row, and each edit is checked by
 * finding the same id again.
 */
package com.velrilia.app.barter.activity;

import static com.velrilia.app.barter.BarterBrowse.click;
import static com.velrilia.app.barter.BarterBrowse.find;
import static com.velrilia.app.barter.BarterBrowse.next;
import static com.velrilia.app.barter.BarterBrowse.row;
import static com.velrilia.app.barter.BarterBrowse.start;
import static com.velrilia.app.barter.BarterBrowse.tap;
import static com.velrilia.app.barter.BarterBrowse.texts;
import static com.velrilia.app.barter.BarterBrowse.toast;
import static com.velrilia.app.barter.BarterBrowse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.BarterBrowse;
import com.velrilia.app.barter.frgs.MyGoodsFragment;
import com.velrilia.app.dialog.TypeSelectionDialog;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.YhFragment;
import com.velrilia.app.mine.adapter.OrderFragmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.util.UserManager;

/**
 * A merchant publishes barter goods from the barter tab: the publish entry, the kind of goods, the
 * form with its photos uploaded to the stand-in; the new goods then show in the barter lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PushShopActivityTest {

    @After
    public void tearDown() {
        BarterBrowse.finish();
    }

    @Test
    public void aMerchantPublishesGoodsThatThenShowInTheListsAndEditsThem() throws Exception {
        // User 10001 is a merchant; the second test shows that 10002 is not.
        YhFragment yh = BarterBrowse.open(10001, "tok-10001-a7c3e9");
        PushShopActivity form = openForm(yh);

        // One picture goes to each grid. Only the gvPicture photo counts toward pics, which the
        // backend check expects to hold one.
        addPhoto(form, form.gvPicture);
        addPhoto(form, form.gvDetailPic);
        tap(form.txtName);
        type("云南普洱 熟茶 357g");
        tap(form.txtPrice);
        type("260");
        tap(form.txtAwait);
        type("茶具");
        // the class picker: the class 食品酒水 (a tap on its name), then 茶叶
        tap(form.txtClass);
        // The class picker opens asynchronously as a TypeSelectionDialog, so the test waits for it
        // before reading its lists.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TypeSelectionDialog);
        Dialog classes = ShadowDialog.getLatestDialog();
        RecyclerView parents = classes.findViewById(R.id.rv_province_list);
        // MeTab.touch sends a touch to the first parent class's name, which fills the child list.
        // The child row, tapped by its title, and tv_sure then set txtClass.
        MeTab.touch(parents, row(parents, 0).findViewById(R.id.tv_share_name));
        tap(row(classes.findViewById(R.id.rv_city_list), 0).findViewById(R.id.title));
        tap(classes.findViewById(R.id.tv_sure));
        assertEquals("茶叶", form.txtClass.getText().toString());
        // every box of the form is one the code reads, and takes what is typed
        assertEquals(new HashSet<>(Arrays.asList(form.txtShopBrand, form.txtShopVender, form.txtShopStandard, form.txtPsNum,
                form.txtDetailAddress)), boxes(form.getWindow().getDecorView(), new HashSet<>()));
        form.txtPsNum.setText("15");
        form.txtShopBrand.setText("勐海");
        form.txtDetailAddress.setText("2019 年的熟茶饼");
        // The agreement must be ticked before publishing.
        tap(form.imgVbAgreement);
        tap(form.findViewById(R.id.bt_confirm_publish));
        waitFor(() -> find("barter_goods", g -> g.get("name").getAsString().equals("云南普洱 熟茶 357g")) != null);

        // The typed price 260 is stored as 26000. For user 10001, shop_id is 2, category_id 101
        // comes from the 茶叶 class, num comes from txtPsNum, and intro comes from txtDetailAddress.
        assertNotNull(find("barter_goods", g -> g.get("name").getAsString().equals("云南普洱 熟茶 357g")
                && g.get("shop_id").getAsLong() == 2 && g.get("price").getAsLong() == 26000 && g.get("zone").getAsString().equals("2")
                && g.get("pics").getAsJsonArray().size() == 1 && g.get("status").getAsString().equals("trading")
                && g.get("category_id").getAsLong() == 101 && g.get("num").getAsInt() == 15
                && g.get("brand").getAsString().equals("勐海") && g.get("intro").getAsString().equals("2019 年的熟茶饼")));

        // the zone of shop goods lists it
        BarterActivity zone = click(yh.getActivity(), row(yh.hreadGridView, 1), BarterActivity.class);
        waitFor(() -> zone.goodsAdapter.getItemCount() == 2);
        assertTrue(texts(zone.rvGoods).contains("云南普洱 熟茶 357g"));

        // 我的商品: the row opens its edit form, which loads no address; a new name is saved
        long id = find("barter_goods", g -> g.get("name").getAsString().equals("云南普洱 熟茶 357g")).get("id").getAsLong();
        // Passing false taps the whole row instead of its 编辑 button.
        PushShopActivity edit = myGoods((MainActivity) yh.getActivity(), "云南普洱 熟茶 357g", false, PushShopActivity.class);
        waitFor(() -> edit.txtName.getText().toString().equals("云南普洱 熟茶 357g"));
        assertEquals("", edit.txtGoodsAddress.getText().toString().trim());
        tap(edit.txtName);
        type("云南普洱 熟茶 400g");
        tap(edit.imgVbAgreement);
        tap(edit.findViewById(R.id.bt_confirm_publish));
        // The row found by the saved id carries the new name, so the edit changed that row.
        waitFor(() -> "云南普洱 熟茶 400g".equals(find("barter_goods", g -> g.get("id").getAsLong() == id).get("name").getAsString()));
    }

    @Test
    public void publishingIsRefusedToANonMerchantAndWithoutAPhoto() throws Exception {
        YhFragment yh = BarterBrowse.open(10002, "tok-10002-5d1f08");
        // A non-merchant is refused with a toast and sent on to MyDataActivity.
        yh.getView().findViewById(R.id.txt_toissue).performClick();
        waitFor(() -> "请先入驻易货商家".equals(toast()));
        assertEquals("请先入驻易货商家", toast());
        assertEquals(MyDataActivity.class.getName(), next(yh.getActivity()).getComponent().getClassName());

        // Switches the session to the merchant without reopening the tab.
        UserManager.getInstance().saveToken(10001, "tok-10001-a7c3e9");
        PushShopActivity form = openForm(yh);
        // The row count taken here must be unchanged after the refusal, which shows nothing was
        // written.
        int before = app.backend.Backend.snapshot("barter_goods").size();
        tap(form.imgVbAgreement);
        // Only the detail grid gets a photo, so the main picture is missing.
        addPhoto(form, form.gvDetailPic);
        tap(form.txtName);
        type("无图的货");
        tap(form.findViewById(R.id.bt_confirm_publish));
        waitFor(() -> "请上传商品图片".equals(toast()));
        assertEquals("请上传商品图片", toast());
        assertEquals(before, app.backend.Backend.snapshot("barter_goods").size());
    }

    @Test
    public void localGoodsAreFiledUnderTheDistrictPickedAndAnEditKeepsItAndTheDoorPhoto() throws Exception {
        YhFragment yh = BarterBrowse.open(10001, "tok-10001-a7c3e9");
        yh.getView().findViewById(R.id.txt_toissue).performClick();
        SendTypeActivity kind = start(next(yh.getActivity()), SendTypeActivity.class);
        PushLocalActivity form = click(kind, kind.findViewById(2131362009), PushLocalActivity.class);
        // A path is put straight into picPaths at index 0, which gives the form a main picture
        // without the gallery round trip.
        form.picPaths.add(0, "https://images.example/barter/local.jpg");
        tap(form.txtName);
        type("鼓楼 本地货");
        // The price is an editable box, so it is set directly instead of through a dialog.
        assertTrue(form.txtPrice.onCheckIsTextEditor());   // the price is typed
        form.txtPrice.setText("99");
        tap(form.txtAddress);
        for (int pick : new int[]{0, 1, 0, 0}) {   // 中国, 福建省, 福州市, 鼓楼区
            // Each pick opens the next level's dialog, so the test waits for a dialog that is
            // showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog areas = ShadowDialog.getLatestDialog();
            // Dismissing before the item click means the next wait can only pass on the next
            // level's dialog. The click still reaches the dismissed dialog's list.
            areas.dismiss();
            ((ListView) areas.findViewById(R.id.listview)).performItemClick(null, pick, pick);
        }
        // areaIds holds one id per level picked, four in all.
        waitFor(() -> form.areaIds.size() == 4);
        // the door photo, picked from the gallery and uploaded
        tap(form.imgHread);
        // imgHread starts a gallery pick for a result, and a small temp file is returned as the
        // picked image.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("door", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // localInfo[0] fills only once the door photo upload has finished.
        waitFor(() -> !form.localInfo[0].isEmpty());
        tap(form.imgVbAgreement);
        tap(form.findViewById(R.id.bt_confirm_publish));
        waitFor(() -> find("barter_goods", g -> g.get("name").getAsString().equals("鼓楼 本地货")) != null);
        JsonObject published = find("barter_goods", g -> g.get("name").getAsString().equals("鼓楼 本地货"));
        // The stored area_id belongs to the district, the last level picked. The typed 99 is
        // stored as 9900.
        assertEquals(1211, published.get("area_id").getAsLong());
        assertEquals(9900, published.get("price").getAsLong());
        assertEquals(1, published.get("local_info").getAsJsonArray().size());
        // local_info is kept as JSON text so that it can be compared after the edit.
        String door = published.get("local_info").toString();
        long id = published.get("id").getAsLong();

        // 我的商品: its 编辑 opens the local form; a new name is saved and the area and door photo stay
        PushLocalActivity edit = myGoods((MainActivity) yh.getActivity(), "鼓楼 本地货", true, PushLocalActivity.class);
        waitFor(() -> edit.txtName.getText().toString().equals("鼓楼 本地货"));
        tap(edit.txtName);
        type("鼓楼 本地货 新名");
        tap(edit.imgVbAgreement);
        tap(edit.findViewById(R.id.bt_confirm_publish));
        waitFor(() -> "鼓楼 本地货 新名".equals(find("barter_goods", g -> g.get("id").getAsLong() == id).get("name").getAsString()));
        JsonObject saved = find("barter_goods", g -> g.get("id").getAsLong() == id);
        // The area and the door photo survive an edit that changes only the name.
        assertEquals(1211, saved.get("area_id").getAsLong());
        assertEquals(door, saved.get("local_info").toString());
    }

    /** 我的商品 from the merchant page: the row of the goods named (or its 编辑 button) opens the screen. */
    private static <T extends Activity> T myGoods(MainActivity main, String name, boolean editButton, Class<T> screen) throws Exception {
        MyDataActivity page = BarterTrade.myData(main);
        MyGoodsActivity goods = BarterTrade.click(page, page.btnAllMine, MyGoodsActivity.class);
        // Tab 0 of 我的商品 lists all of the merchant's goods.
        MyGoodsFragment all = (MyGoodsFragment) ((OrderFragmentAdapter) goods.viewPager.getAdapter()).fragments.get(0);
        waitFor(() -> all.goodsList.stream().anyMatch(g -> name.equals(g.getName())));
        // This loop always ends inside the list, because the wait above made sure the name is
        // present; the first match is used.
        int i = 0;
        while (!name.equals(all.goodsList.get(i).getName())) {
            i++;
        }
        // A freshly bound row for that index carries the row's own click listeners.
        View row = all.listView.getAdapter().getView(i, null, all.listView);
        return BarterTrade.click(goods, editButton ? row.findViewById(R.id.edit_but) : row, screen);
    }

    /** The barter tab's publish entry, then "shop goods" on the kind-of-goods screen. */
    private static PushShopActivity openForm(YhFragment yh) throws Exception {
        yh.getView().findViewById(R.id.txt_toissue).performClick();
        SendTypeActivity kind = start(next(yh.getActivity()), SendTypeActivity.class);
        // Location permission is granted before the shop form opens, so the form starts with
        // location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return click(kind, kind.findViewById(2131362006), PushShopActivity.class);
    }

    /** Taps a grid's add tile, picks "图库" and returns a picture from the gallery; waits for its upload. */
    static void addPhoto(Activity form, GridView grid) throws Exception {
        // The last tile is the add tile, so count includes it. Success means exactly one new tile.
        int count = grid.getAdapter().getCount();
        grid.getAdapter().getView(count - 1, null, grid).findViewById(R.id.good_image).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Item 1 is the gallery choice, which must start an ACTION_PICK for a result.
        choices.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> grid.getAdapter().getCount() == count + 1);
        assertEquals(count + 1, grid.getAdapter().getCount());
    }

    /** The boxes a user can type into, in the view and all it holds. */
    static Set<View> boxes(View view, Set<View> out) {
        // EditText is tested before ViewGroup. Every other view either recurses into its children
        // or is skipped.
        if (view instanceof EditText) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Types into the edit dialog on screen and confirms it. */
    static void type(String text) {
        // Assumes the latest dialog is the edit dialog. Any other dialog lacks et_edit_dialog and
        // throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit_dialog)).setText(text);
        dialog.findViewById(R.id.tv_edit_dialog_confirm).performClick();
    }
}
