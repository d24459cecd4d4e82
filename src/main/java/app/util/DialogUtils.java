/*
 * Static helpers for the app's screens: popups built on AlertDialog, price strings turned into
 * sized text, masked phone numbers, soft keyboard control and custom-view toasts. Most dialog
 * builders follow one sequence: create the dialog, show it, then take its Window, make the
 * background transparent and set a layout as the content view. They then look up views on that
 * window and attach click handlers that run a listener and close the dialog. The content view is
 * set after show() so the dialog's own layout, installed when it is shown, does not replace it.
 * The toast, the last-click time, the source string and the red-packet amount view are static
 * fields shared by every caller.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.activites.KillActivity;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.barter.entity.IndustryEntity;
import com.velrilia.app.barter.entity.LocalClassEntity;
import com.velrilia.app.group.activity.GroupActivity;
import com.velrilia.app.group.adapter.GroupGoodsDetaiListAdater;
import com.velrilia.app.group.entity.GroupGoodsListEntity;
import com.velrilia.app.login.activity.LoginActivity;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.mine.entity.RedPacketEntity;
import com.velrilia.app.shop.activity.PosterActivity;
import com.velrilia.app.shop.entity.GoodsinfoBean;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.PileView;
import com.umeng.socialize.bean.SHARE_MEDIA;


import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and is used without an instance. Several dialog builders cast the
 * given Context to Activity, so those must be called with an Activity.
 */
public class DialogUtils {
    /**
     * Time in milliseconds of the previous isDoubleClick call. It starts at 0, so the first call
     * always reports a single click.
     */
    public static long lastClickTime;
    /**
     * Assigned each time showRedPacketDialog runs, so it points at the amount view of the most
     * recent red-packet dialog, even after that dialog has closed.
     */
    public static TextView amountView;
    /**
     * Read through getSource, which returns "2" in place of an empty value.
     */
    public static String source = "";

    /**
     * Names the three toast layouts that showToast chooses between: icon only, text with
     * background, and text without background.
     */
    public enum ToastStyle {
        NO_TEXT,
        HORIZONTAL_IMAGEVIEW, VERTICAL_IMAGEVIEW
    }

    /**
     * One Toast shared by every toast helper. showToast creates it on first use with the context
     * it is given and only reconfigures it on later calls, so each wrapper must call show()
     * itself.
     */
    public static Toast toast;

    static {
        ToastStyle style = ToastStyle.NO_TEXT;
    }


    /**
     * Dialogs call onConfirm from their confirm control. Only some of them call onCancel from a
     * cancel button. Closing by back press or outside touch calls neither method, because no
     * cancel listener is installed on the dialogs.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Called by showAutoDismissDialog once its three-second timer finishes.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Receives the chosen item's group id, converted to a String, from showGroupGoodsDialog.
     */
    public interface SelectionListener {
        void onSelected(String str);
    }

    /**
     * 获取分类名称
     */
    public static String[] getLocalClassTitles(List<LocalClassEntity> list) {
        // The array has the list's size and keeps its order, so an empty list gives an empty
        // array. A null list throws on size().
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getTitle();
        }
        return titles;
    }


    /**
     * Reads the public name field of each entry in list order. The result always has the same
     * length as the list, and the second argument plays no part in it.
     */
    public static String[] getIndustryNames(List<IndustryEntity> list,String str) {
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).name;
        }
        return titles;
    }

    /**
     * Simply dismisses. The dialog must not be null.
     */
    public static void dismissDialog(AlertDialog alertDialog) {
        alertDialog.dismiss();

    }

    /**
     * A loading popup that back press and outside touches cannot close. It is returned so the
     * caller can close it with dismissDialog or dismiss() when the work is done.
     */
    public static AlertDialog showImageDialog(Context context) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The transparent background lets only the custom layout's own shapes show, not the
        // default dialog frame.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_image);
        ImageView imageView = window.findViewById(R.id.img_head_icon);
        // The loading picture is loaded through ImageLoaderHelper, not set directly, so an
        // animated image may be handled by that loader.
        ImageLoaderHelper.loadResource(imageView, R.mipmap.loading);
        return alertDialog;
    }

    public static void setSource(String str) {

        source = str;
    }

    /**
     * Joins five string resources in order. Parts 2 and 4 become tappable links that open the
     * in-app web page activity with the user agreement and the privacy policy. The result is set
     * on txt and also returned.
     */
    public static SpannableStringBuilder showPrivacyAgreement(Context context, TextView txt){
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        SpannableStringBuilder blueString1 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_text_1));
        SpannableStringBuilder blueString2 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_text_2));
        SpannableStringBuilder blueString3 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_text_3));
        SpannableStringBuilder blueString4 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_text_4));
        SpannableStringBuilder blueString5 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_text_5));
        blueString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Uses the captured Context to start the web page activity, so the Context must be
                // able to start activities.
                TTWebViewActivity.start(context,context.getResources().getString(R.string.user_agreement),"http://shop.example/h5_app/server.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The parent call applies the default link styling first. The two lines after it
                // then override the colour and remove the underline; reversing the order would let
                // the defaults win.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.link_text));    // 设置字体颜色
                ds.setUnderlineText(false);  // 去掉下划线
            }
        }, 0, blueString2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Same link setup as the second part, but opening the privacy policy page.
        blueString4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TTWebViewActivity.start(context,context.getResources().getString(R.string.privacy_policy),"https://shop.example/h5_app/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.link_text));    // 设置字体颜色
                ds.setUnderlineText(false);  // 去掉下划线
            }
        }, 0, blueString4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Append order decides the final text: plain, link, plain, link, plain. Each span stays on
        // its own piece because append keeps the spans of the appended text.
        spannableString.append(blueString1);
        spannableString.append(blueString2);
        spannableString.append(blueString3);
        spannableString.append(blueString4);
        spannableString.append(blueString5);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod, so without
        // this line the two links would show but do nothing.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        txt.setText(spannableString);
        return spannableString;
    }
    /**
     * Same parsing and layout as setPriceText, with a strike-through line added over the price.
     * Invalid input returns before anything on txt is changed.
     */
    public static void setStrikePrice(TextView txt, String str, int priceSize, boolean flag, boolean isAnotherSize) {
        RelativeSizeSpan minusSpan;
        RelativeSizeSpan suffixSpan;
        if (isAnotherSize) {
            minusSpan = new RelativeSizeSpan(0.6f);
            suffixSpan = new RelativeSizeSpan(0.7f);
        } else {
            minusSpan = new RelativeSizeSpan(1f);
            suffixSpan = new RelativeSizeSpan(1f);
        }
        // Null view or empty text leaves the view untouched. The size spans above are built first
        // but are not used on this path.
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // 小数点前面的数 和小数点后面的数
        String[] priceStr = str.split("\\.");
        if (StringUtils.isEmpty(priceStr[0])) {
            return;
        }
        if (!StringUtils.isDigits(priceStr[0])) {
            return;
        }
        // A fraction part that fails StringUtils.isDigits rejects the whole string, not just the
        // decimals.
        if (priceStr.length > 1 && !StringUtils.isDigits(priceStr[1])) {
            return;
        }
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder("");
        if (flag) {
            //首先把小数点前面的数字和符号处理掉
            SpannableStringBuilder minusSpannableStringBuilder = new SpannableStringBuilder("￥");
            //缩小前面的minus符号的大小
            minusSpannableStringBuilder.setSpan(minusSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(minusSpannableStringBuilder);
        }
        SpannableStringBuilder frontSpannableStringBuilder = new SpannableStringBuilder(priceStr[0]);
        resultSpannableStringBuilder.append(frontSpannableStringBuilder);

        // Fraction "00" parses to 0, so "12.00" shows as "12" with no dot. A fraction with more
        // digits than an int can hold makes Integer.valueOf throw NumberFormatException.
        if (priceStr.length > 1 && !StringUtils.isEmpty(priceStr[1]) && Integer.valueOf(priceStr[1]) != 0) {
            // Trims only one trailing zero: "12.50" becomes ".5", while "12.500" becomes ".50" and
            // "1.05" stays ".05".
            if (StringUtils.isEqual(priceStr[1].substring(priceStr[1].length() - 1), "0")) {
                priceStr[1] = priceStr[1].substring(0, priceStr[1].length() - 1);
            }
            //再把小数点后面的数字处理掉
            SpannableStringBuilder endSplit = new SpannableStringBuilder("." + priceStr[1]);
            //减少小数点后面数字的大小
            endSplit.setSpan(suffixSpan, 1, endSplit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(endSplit);
        }

        // setFlags replaces every paint flag on the view with these two, so any other paint flags
        // set earlier are cleared.
        txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        txt.setText(resultSpannableStringBuilder);
    }
    /**
     * Builds a price as "￥" + integer part + "." + fraction. With isAnotherSize the sign is shown
     * at 0.6 and the fraction digits at 0.7 of priceSize dp. Example: "12.50" with flag and
     * isAnotherSize gives "￥12.5", where the sign is 0.6 size and "5" is 0.7 size.
     */
    public static void setPriceText(TextView txt, String str, int priceSize, boolean flag, boolean isAnotherSize) {
        RelativeSizeSpan minusSpan;
        RelativeSizeSpan suffixSpan;
        if (isAnotherSize) {
            minusSpan = new RelativeSizeSpan(0.6f);
            suffixSpan = new RelativeSizeSpan(0.7f);
        } else {
            minusSpan = new RelativeSizeSpan(1f);
            suffixSpan = new RelativeSizeSpan(1f);
        }
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // 小数点前面的数 和小数点后面的数
        String[] priceStr = str.split("\\.");
        if (StringUtils.isEmpty(priceStr[0])) {
            return;
        }
        if (!StringUtils.isDigits(priceStr[0])) {
            return;
        }
        if (priceStr.length > 1 && !StringUtils.isDigits(priceStr[1])) {
            return;
        }
        // Text size is set only after validation passes, so rejected input also leaves the old
        // size in place.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder("");
        // The currency sign is added only when flag is true. Without it the output starts directly
        // with the integer digits.
        if (flag) {
            //首先把小数点前面的数字和符号处理掉
            SpannableStringBuilder minusSpannableStringBuilder = new SpannableStringBuilder("￥");
            //缩小前面的minus符号的大小
            minusSpannableStringBuilder.setSpan(minusSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(minusSpannableStringBuilder);
        }
        // The integer part gets no span, so it keeps the full priceSize set above.
        SpannableStringBuilder frontSpannableStringBuilder = new SpannableStringBuilder(priceStr[0]);
        resultSpannableStringBuilder.append(frontSpannableStringBuilder);

        if (priceStr.length > 1 && !StringUtils.isEmpty(priceStr[1]) && Integer.valueOf(priceStr[1]) != 0) {
            if (StringUtils.isEqual(priceStr[1].substring(priceStr[1].length() - 1), "0")) {
                priceStr[1] = priceStr[1].substring(0, priceStr[1].length() - 1);
            }
            //再把小数点后面的数字处理掉
            SpannableStringBuilder endSplit = new SpannableStringBuilder("." + priceStr[1]);
            //减少小数点后面数字的大小
            endSplit.setSpan(suffixSpan, 1, endSplit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(endSplit);
        }

        txt.setText(resultSpannableStringBuilder);
    }

    /**
     * Keeps the first two and last two characters and puts ten asterisks between them. Example:
     * "1234567" gives "12**********67". Strings of four characters or fewer are shown unchanged.
     */
    public static void setMaskedPhone(TextView txtView,String phone){
        if (txtView == null|| StringUtils.isEmpty(phone)){
            return;
        }
        if (phone.length() > 4){
            // s drops the first two characters and s1 then drops the last two of s. s1 is the
            // middle text that gets replaced.
            String s = phone.substring(2);
            String s1 = s.substring(0, s.length() - 2);
            // String.replace swaps every occurrence of the middle text, not only the one at index
            // 2. The mask is always ten characters, whatever the length of the middle.
            String number = phone.replace(s1, "**********");
            txtView.setText(number);
        }else {
            txtView.setText(phone);
        }
    }

    /**
     * Same as setPriceText, but the text given as prefix is placed before the currency sign, and
     * only when flag is true. Nothing is done when txt is null or str is empty.
     */
    public static void setPriceWithPrefix(TextView txt,String prefix,String str, int priceSize, boolean flag, boolean isAnotherSize) {
        RelativeSizeSpan minusSpan;
        RelativeSizeSpan suffixSpan;
        if (isAnotherSize) {
            minusSpan = new RelativeSizeSpan(0.6f);
            suffixSpan = new RelativeSizeSpan(0.7f);
        } else {
            minusSpan = new RelativeSizeSpan(1f);
            suffixSpan = new RelativeSizeSpan(1f);
        }
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // 小数点前面的数 和小数点后面的数
        String[] priceStr = str.split("\\.");
        if (StringUtils.isEmpty(priceStr[0])) {
            return;
        }
        if (!StringUtils.isDigits(priceStr[0])) {
            return;
        }
        if (priceStr.length > 1 && !StringUtils.isDigits(priceStr[1])) {
            return;
        }
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder("");
        if (flag) {
            //首先把小数点前面的数字和符号处理掉
            SpannableStringBuilder minusSpannableStringBuilder = new SpannableStringBuilder(prefix + "￥");
            //缩小前面的minus符号的大小
            minusSpannableStringBuilder.setSpan(minusSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(minusSpannableStringBuilder);
        }
        SpannableStringBuilder frontSpannableStringBuilder = new SpannableStringBuilder(priceStr[0]);
        resultSpannableStringBuilder.append(frontSpannableStringBuilder);

        if (priceStr.length > 1 && !StringUtils.isEmpty(priceStr[1]) && Integer.valueOf(priceStr[1]) != 0) {
            if (StringUtils.isEqual(priceStr[1].substring(priceStr[1].length() - 1), "0")) {
                priceStr[1] = priceStr[1].substring(0, priceStr[1].length() - 1);
            }
            //再把小数点后面的数字处理掉
            SpannableStringBuilder endSplit = new SpannableStringBuilder("." + priceStr[1]);
            //减少小数点后面数字的大小
            endSplit.setSpan(suffixSpan, 1, endSplit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(endSplit);
        }
        txt.setText(resultSpannableStringBuilder);
    }
    /**
     * Parses and validates like setPriceText and adds a fixed trailing label. The prefix argument
     * goes before the currency sign when flag is true.
     */
    public static void setPriceWithSuffix(TextView txt,String prefix,String str, int priceSize, boolean flag, boolean isAnotherSize) {
        RelativeSizeSpan minusSpan;
        RelativeSizeSpan suffixSpan;
        if (isAnotherSize) {
            minusSpan = new RelativeSizeSpan(0.6f);
            suffixSpan = new RelativeSizeSpan(0.7f);
        } else {
            minusSpan = new RelativeSizeSpan(1f);
            suffixSpan = new RelativeSizeSpan(1f);
        }
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // 小数点前面的数 和小数点后面的数
        String[] priceStr = str.split("\\.");
        if (StringUtils.isEmpty(priceStr[0])) {
            return;
        }
        if (!StringUtils.isDigits(priceStr[0])) {
            return;
        }
        if (priceStr.length > 1 && !StringUtils.isDigits(priceStr[1])) {
            return;
        }
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder("");
        if (flag) {
            //首先把小数点前面的数字和符号处理掉
            SpannableStringBuilder minusSpannableStringBuilder = new SpannableStringBuilder(prefix + "￥");
            //缩小前面的minus符号的大小
            minusSpannableStringBuilder.setSpan(minusSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(minusSpannableStringBuilder);
        }
        SpannableStringBuilder frontSpannableStringBuilder = new SpannableStringBuilder(priceStr[0]);
        resultSpannableStringBuilder.append(frontSpannableStringBuilder);

        if (priceStr.length > 1 && !StringUtils.isEmpty(priceStr[1]) && Integer.valueOf(priceStr[1]) != 0) {
            if (StringUtils.isEqual(priceStr[1].substring(priceStr[1].length() - 1), "0")) {
                priceStr[1] = priceStr[1].substring(0, priceStr[1].length() - 1);
            }
            //再把小数点后面的数字处理掉
            SpannableStringBuilder endSplit = new SpannableStringBuilder("." + priceStr[1]);
            //减少小数点后面数字的大小
            endSplit.setSpan(suffixSpan, 1, endSplit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(endSplit);
        }
        // Joining the builder with a String calls its toString, so the view gets plain characters
        // and the size spans built above do not apply. Only the text size set earlier takes
        // effect.
        txt.setText(resultSpannableStringBuilder+"起送");
    }

    /**
     * Same parsing and validation as setPriceText, with the number wrapped between a fixed leading
     * label and a trailing unit label.
     */
    public static void setLeaderFeeText(TextView txt, String str, int priceSize, boolean flag, boolean isAnotherSize) {
        RelativeSizeSpan minusSpan;
        RelativeSizeSpan suffixSpan;
        if (isAnotherSize) {
            minusSpan = new RelativeSizeSpan(0.6f);
            suffixSpan = new RelativeSizeSpan(0.7f);
        } else {
            minusSpan = new RelativeSizeSpan(1f);
            suffixSpan = new RelativeSizeSpan(1f);
        }
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // 小数点前面的数 和小数点后面的数
        String[] priceStr = str.split("\\.");
        if (StringUtils.isEmpty(priceStr[0])) {
            return;
        }
        if (!StringUtils.isDigits(priceStr[0])) {
            return;
        }
        if (priceStr.length > 1 && !StringUtils.isDigits(priceStr[1])) {
            return;
        }
        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, priceSize);
        SpannableStringBuilder resultSpannableStringBuilder = new SpannableStringBuilder("");
        if (flag) {
            //首先把小数点前面的数字和符号处理掉
            SpannableStringBuilder minusSpannableStringBuilder = new SpannableStringBuilder("￥");
            //缩小前面的minus符号的大小
            minusSpannableStringBuilder.setSpan(minusSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(minusSpannableStringBuilder);
        }
        SpannableStringBuilder frontSpannableStringBuilder = new SpannableStringBuilder(priceStr[0]);
        resultSpannableStringBuilder.append(frontSpannableStringBuilder);

        if (priceStr.length > 1 && !StringUtils.isEmpty(priceStr[1]) && Integer.valueOf(priceStr[1]) != 0) {
            if (StringUtils.isEqual(priceStr[1].substring(priceStr[1].length() - 1), "0")) {
                priceStr[1] = priceStr[1].substring(0, priceStr[1].length() - 1);
            }
            //再把小数点后面的数字处理掉
            SpannableStringBuilder endSplit = new SpannableStringBuilder("." + priceStr[1]);
            //减少小数点后面数字的大小
            endSplit.setSpan(suffixSpan, 1, endSplit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            resultSpannableStringBuilder.append(endSplit);
        }

        // As in setPriceWithSuffix, the String concatenation drops the spans, so the sign and
        // fraction appear at the full size set above.
        txt.setText("团长加盟费"+resultSpannableStringBuilder+"元");
    }


    /**
     * Shows the integer part at normalSize dp and everything from the dot onward at smallSize dp.
     * Sizes are converted to pixels with DensityUtils, which is why a Context is needed. The text
     * is not checked to be numeric.
     */
    public static void setTwoSizePrice(Context context, TextView txt, String str, int normalSize, int smallSize) {
        if (txt == null || StringUtils.isEmpty(str)) {
            return;
        }
        // Only the first dot is used as the split point. With "1.2.3", ".2.3" is all shown small.
        if (str.contains(".")) {
            int loc = str.indexOf(".");
            int len = str.length();
            SpannableString span = new SpannableString(str);
            // The dot belongs to the small span because it starts at loc, not loc + 1.
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, normalSize)), 0, loc, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, smallSize)), loc, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(span);
        } else {
            // Whole numbers get ".00" added. Example: "8" becomes "8.00", with loc 1 and len 4, so
            // "8" is normal size and ".00" is small.
            String price = str + ".00";
            int loc = price.indexOf(".");
            int len = price.length();
            SpannableString span = new SpannableString(price);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, normalSize)), 0, loc, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, smallSize)), loc, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(span);
        }
    }

    /**
     * Does nothing when context or txt is null or str is empty. icon 1 shows the VIP picture
     * before the text; any other value shows str as is, without the two padding spaces.
     */
    public static void setPrefixIcon(Context context, TextView txt, int icon, String str) {
        if (context != null && txt != null && !StringUtils.isEmpty(str)) {
            // Two leading spaces: the first is replaced by the image span and the second stays as
            // a gap between picture and text.
            SpannableString spannableString = new SpannableString("  " + str);
            if (icon == 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.list_vip_type);
                // The bounds must be set before use, otherwise an image span draws a drawable with
                // no size. Here the drawable's minimum width and height are used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                CenteredImageSpan span1 = new CenteredImageSpan(drawable);
                spannableString.setSpan(span1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.setText(spannableString);
            } else {
                txt.setText(str);
            }
        }
    }


    /**
     * Calls showMessageDialog with no click listener, so the button only closes the dialog. The
     * context must be an Activity because of the cast in that method.
     */
    public static void showSimpleDialog(Context context, String title, String msg, String btnText, boolean isCancelable, boolean isCenter) {
        showMessageDialog(context, title, msg, btnText, isCancelable, isCenter, null);
    }

    /**
     * The resource string is used as a format pattern, and action fills its placeholder. The listener
     * is required, and it runs before the dialog closes.
     */
    public static void showConfirmDialog(Context context, String action, ConfirmListener confirmListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Back press or an outside touch closes the dialog without calling either listener method.
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_confirm);
        TextView tvText = window.findViewById(R.id.txt_message);
        String text = context.getResources().getString(R.string.confirm_action_format);
        tvText.setText(String.format(text, action));

        // A null listener throws here when a button is tapped, because the listener is called
        // without a check.
        window.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            confirmListener.onCancel();
            alertDialog.dismiss();
        });

        window.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            confirmListener.onConfirm();
            alertDialog.dismiss();
        });

    }

    /**
     * Confirm places a dial request for "tel:" + phone only when LocationUtils reports the
     * permission as granted. Otherwise it requests that permission and closes. The context must be
     * an Activity.
     */
    public static void showCallDialog(Context context, String titleText, String message, String phone) {

        // Cancelable, with a title, a message and two buttons. Cancel only closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_call);
        TextView title = window.findViewById(R.id.txt_basic_bar_title);
        TextView tv_text = window.findViewById(R.id.tv_text);
        title.setText(titleText);
        tv_text.setText(message);
        window.findViewById(R.id.tv_cancel).setOnClickListener(v -> alertDialog.dismiss());
        window.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The cast to Activity happens at tap time. A non-Activity context throws then, not
            // when the dialog is built.
            if (!LocationUtils.hasPermission((Activity) context)) {
                LocationUtils.requestPermission((Activity) context);
                alertDialog.dismiss();
            } else {
                alertDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and leaves the call to
                // the user. The dialog is closed first so it is not left behind the dialer.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 显示消息对话框
     */
    public static void showMessageDialog(Context context, String title, String message, String btnText, boolean cancelable, boolean isCenter, View.OnClickListener clickListener) {
        // The cast means the context must be an Activity. When AppUtils.isActivityAlive reports it
        // as not alive, nothing is shown and the click listener never runs.
        if (!AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The cancelable flag controls both back and outside-touch dismissal and, just below,
        // whether the close icon is shown.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_message);
        ImageView btn_cancel = window.findViewById(R.id.btn_cancel);
        TextView btn_comfirm = window.findViewById(R.id.btn_comfirm);
        TextView txtTitle = window.findViewById(R.id.txt_title);
        TextView txtMessage = window.findViewById(R.id.txt_message);
        if (cancelable) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }

        // An empty title, message or button text hides that view instead of showing an empty one.
        if (StringUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }

        if (StringUtils.isEmpty(message)) {
            txtMessage.setVisibility(View.GONE);
        } else {
            if (isCenter) {
                txtMessage.setGravity(Gravity.CENTER);
            } else {
                txtMessage.setGravity(Gravity.START);
            }
            txtMessage.setText(message);
        }

        // With btnText empty and cancelable false, the close icon and the button are both hidden
        // and back press is disabled, so nothing in the dialog can close it.
        if (StringUtils.isEmpty(btnText)) {
            btn_comfirm.setVisibility(View.GONE);
        } else {
            btn_comfirm.setText(btnText);
            btn_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it can still read the dialog's views if
                    // it needs them.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    alertDialog.dismiss();
                }
            });
        }

        // The close icon only closes the dialog and calls nothing, even when a listener was given.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * 显示双按钮对话框
     */
    public static void showTwoButtonDialog(Context context, String title, String message, String subMessage,
                                           String cancelText, String confirmText, boolean cancelable, boolean isCenter,
                                           ConfirmListener confirmListener) {
        // Same guard as showMessageDialog: the context must be an Activity, and an activity that
        // is not alive gets no dialog.
        if (!AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_two_button);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView txtTitle = window.findViewById(R.id.txt_basic_bar_title);
        TextView txtMessage = window.findViewById(R.id.tv_text);
        TextView txtSubMessage = window.findViewById(R.id.tv_sub_message);

        // isCenter aligns the message and the sub-message together. The title keeps the alignment
        // of its layout.
        if (isCenter) {
            txtMessage.setGravity(Gravity.CENTER);
            txtSubMessage.setGravity(Gravity.CENTER);
        } else {
            txtMessage.setGravity(Gravity.START);
            txtSubMessage.setGravity(Gravity.START);
        }

        if (StringUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }

        if (StringUtils.isEmpty(message)) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
        }

        if (StringUtils.isEmpty(subMessage)) {
            txtSubMessage.setVisibility(View.GONE);
        } else {
            txtSubMessage.setText(subMessage);
        }

        // Each empty label hides its button. With both hidden and cancelable false, the dialog can
        // no longer be closed by the user.
        if (StringUtils.isEmpty(confirmText)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setText(confirmText);
        }

        if (StringUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
        }

        // The divider between the buttons is hidden when either button is gone, so a single button
        // does not have a stray line beside it.
        if (tvConfirm.getVisibility() == View.GONE || tvCancel.getVisibility() == View.GONE) {
            window.findViewById(R.id.view_line_center).setVisibility(View.GONE);
        }

        // A null listener is allowed here: both buttons still close the dialog. The callback runs
        // before dismiss.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Cancel only closes the dialog and never calls onCancel. Confirm closes first and then calls
     * onConfirm, so a dialog opened from that callback is not stacked on this one.
     */
    public static void showSingleActionDialog(Context context, String titleText, String message, ConfirmListener confirmListener) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_single_action);
        TextView title = window.findViewById(R.id.txt_basic_bar_title);
        TextView tv_text = window.findViewById(R.id.tv_text);
        title.setText(titleText);
        tv_text.setText(message);
        window.findViewById(R.id.tv_cancel).setOnClickListener(v -> alertDialog.dismiss());
        window.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * Closes only through the view badge_view_2 or by back press and outside touch; it has no
     * callback.
     */
    public static void showCloseDialog(Context context) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_close);
        window.findViewById(R.id.badge_view_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * A popup with a single close button and no callback.
     */
    public static void showDismissDialog(Context context) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_dismiss);
        window.findViewById(R.id.btn_dismiss).setOnClickListener(v -> alertDialog.dismiss());

    }

    /**
     * What the balance deduction of the place-order screen is; the button only closes it.
     */
    public static void showDecreaseTips(Context context) {
        // Passes cancelable true, so the close icon shows, and isCenter false, so the message is
        // aligned to the start. The context must be an Activity because showMessageDialog casts
        // it.
        showSimpleDialog(context, context.getString(R.string.decrease_tips_title), context.getString(R.string.decrease_tips_message),
                context.getString(R.string.OK), true, false);
    }

    public static String getSource() {
        // Falls back to "2" whenever source is empty by StringUtils.isEmpty, including before
        // setSource has ever been called.
        return StringUtils.isEmpty(source) ? "2" : source;
    }

    /**
     * The go button starts GroupActivity and then closes the popup. The close icon only closes it.
     */
    public static void showGroupDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_group);
        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog just as dismiss() does. It also would notify a cancel
                // listener, but none is set here.
                alertDialog.cancel();
            }
        });
        window.findViewById(R.id.btn_go_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupActivity.start(context);
                alertDialog.cancel();
            }
        });
    }

    /**
     * Returns the width in pixels at index 0 and the height at index 1, read from the activity's
     * default display. The array starts at {0, 0} and both values are always overwritten.
     */
    public static int[] getScreenSize(Activity context) {
        int[] size = {0, 0};
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * Lists the group items in a vertical RecyclerView and returns the dialog so the caller can
     * also close it.
     */
    public static AlertDialog showGroupGoodsDialog(Context context, ArrayList<GroupGoodsListEntity> entityList, SelectionListener selectionListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_group_goods);
        RecyclerView lv = window.findViewById(R.id.lv_goods);
        lv.setLayoutManager(new LinearLayoutManager(context));
        window.findViewById(R.id.ivBack).setOnClickListener(v -> alertDialog.dismiss());
        final GroupGoodsDetaiListAdater adapter = new GroupGoodsDetaiListAdater(context, entityList);
        adapter.setOnGoodsItemClickListener(new GroupGoodsDetaiListAdater.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(int position) {
                // With a null listener, tapping an item does nothing; the dialog is then closed
                // only by the back icon, back press or an outside touch.
                if (selectionListener != null) {
                    alertDialog.cancel();
                    // The id is read from the adapter's goods list at the tapped position and
                    // turned into text by adding an empty string. The dialog is cancelled before
                    // the callback runs.
                    selectionListener.onSelected(adapter.goods.get(position).getGroup_id() + "");

                }

            }
        });
        lv.setAdapter(adapter);
        return alertDialog;
    }


    /**
     * Renders the HTML with Html.fromHtml. No movement method is set, so any links in it are shown
     * but cannot be tapped.
     */
    public static void showHtmlDialog(Context context, String html) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_html);
        ((TextView) window.findViewById(R.id.tv_html_content)).setText(Html.fromHtml(html));
        window.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
    }

    public static void hideKeyboard(Activity context) {
        // The activity may have no focused view; hideSoftInput then does nothing.
        View view = context.getCurrentFocus();

        hideSoftInput(context, view);
    }

    /**
     * Hides the keyboard through the window token of the given view. A null view is ignored.
     */
    public static void hideSoftInput(Activity context, View view) {
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Tapping the badge view closes the popup and opens the member pack screen, which needs the
     * context to be an Activity. A tap on the content area only closes it.
     */
    public static void showMemberPackDialog(Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_member_pack);
        window.findViewById(R.id.badge_view_2).setOnClickListener(v -> {
            alertDialog.dismiss();
            MemberPackActivity.launch((Activity) context);
        });
        window.findViewById(R.id.rl_content).setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Inflates one of three layouts and sets the text, the optional top icon, the gravity and a
     * short duration on the shared toast. It does not show the toast; the wrapper methods call
     * show() afterwards.
     */
    public static void showToast(Context context, String text, Drawable resId, int gravity, boolean showBackground, boolean singleLine) {

        View containerView;
        // Empty text picks the icon-only layout and ignores showBackground. Otherwise
        // showBackground picks the horizontal layout and false picks the vertical one.
        if (StringUtils.isEmpty(text)) {
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
            containerView = inflater.inflate(R.layout.toast_no_text, null);
            ToastStyle style = ToastStyle.NO_TEXT;
        } else {
            if (showBackground) {
                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
                containerView = inflater.inflate(R.layout.toast_horizontal, null);
                ToastStyle style = ToastStyle.HORIZONTAL_IMAGEVIEW;
            } else {
                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
                containerView = inflater.inflate(R.layout.toast_vertical, null);
                ToastStyle style = ToastStyle.VERTICAL_IMAGEVIEW;
            }
        }

        // Every layout must contain a view with android.R.id.message, or setText throws. For the
        // icon-only layout the text set is just the empty string.
        TextView textView = containerView.findViewById(android.R.id.message);
        textView.setText(text);
        ImageView topPicture = containerView.findViewById(R.id.iv_top);
        // The icon view is optional in a layout. When it exists, a null drawable hides it and any
        // other drawable is shown in it.
        if (topPicture != null) {
            if (resId == null) {
                topPicture.setVisibility(View.GONE);

            } else {
                topPicture.setVisibility(View.VISIBLE);
                topPicture.setImageDrawable(resId);
            }
        }
        // The Toast is built once with the first context passed and then reused. Later calls
        // replace its view, duration and gravity, and gravity always uses offsets of 0, 0.
        if (toast == null) {
            toast = new Toast(context);
            toast.setView(containerView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);

        } else {
            toast.setView(containerView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
        }
    }

    /**
     * Bottom-aligned share sheet with two actions. The title and the profit and bonus row depend
     * on isShowFlag, the goods type and whether the user is a promoter. A null context shows
     * nothing.
     */
    public static void showShareDialog(Context context, String profitStr, String bonusStr, int goodId, boolean isShowFlag, GoodsinfoBean goodsinfoBean) {
        if (context == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_share);
        window.setGravity(Gravity.BOTTOM);
        TextView title = window.findViewById(R.id.txt_share_title);
        TextView profit = window.findViewById(R.id.txt_share_amount);
        TextView bonus = window.findViewById(R.id.txt_share_bonus);
        LinearLayout view = window.findViewById(R.id.rl_bonus);
        window.findViewById(R.id.txt_share_friend).setOnClickListener(v -> {
            // The path is built from the configured goods detail base, goodId, the current user's
            // uid and a fixed source tag. goodsinfoBean must not be null, because it is read for
            // the image and the item name.
            String path = AppConfig.getInstance().getConfig().getGoodsDetail() + goodId + "&pid=" + UserManager.getInstance().getUserModel().getUid() + "&source=andriod_goods_link ";
            String minipId = AppConfig.getInstance().getConfig().getMinipId();
            // Sharing happens only when a mini-program id is configured. The dialog closes whether
            // or not sharing ran.
            if (!StringUtils.isEmpty(minipId) && !StringUtils.isEmpty(AppConfig.getInstance().getConfig().getGoodsDetail() + goodId + "&pid=" + UserManager.getInstance().getUserModel().getUid())) {
                String imgUrl = "";
                // Uses the first picture as the share image and an empty string when there is
                // none.
                if (goodsinfoBean.getPics() != null && goodsinfoBean.getPics().size() != 0) {
                    imgUrl = goodsinfoBean.getPics().get(0);
                }
                ShareUtil.getInstance(context).shareMiniProgramProduct(path, app.config.AppConfig.itemDetailUrl + goodId, minipId, goodsinfoBean.getItem_name(), imgUrl, SHARE_MEDIA.WEIXIN);
            }
            alertDialog.dismiss();
        });
        // The second action opens the poster screen for the goods instead of sharing directly,
        // then closes the dialog.
        window.findViewById(R.id.txt_share_friend_circle).setOnClickListener(v -> {
            PosterActivity.start(context, goodsinfoBean);
            alertDialog.dismiss();
        });

        // Every path except a promoter with a non-empty profit hides the bonus row and shows the
        // generic share title. goodsinfoBean must not be null here, because getGoodsType is called
        // on it.
        if (isShowFlag) {

            if (goodsinfoBean.getGoodsType() == 2) {
                view.setVisibility(View.GONE);
                title.setText("选择分享方式");
            } else {
                if (UserManager.getInstance().isPromoter()) {
                    if (StringUtils.isEmpty(profitStr)) {
                        view.setVisibility(View.GONE);
                        title.setText("选择分享方式");
                        // Returning here is safe: both share actions are already wired, so the
                        // dialog still works.
                        return;
                    }
                    // A non-numeric profit leaves the profit text and the title as they are in the
                    // layout.
                    if (StringUtils.isNumeric(profitStr)) {
                        profit.setText("￥" + profitStr);
                        title.setText("分享给好友下单最高可赚分润");
                    }
                    if (StringUtils.isNumeric(bonusStr)) {
                        // The bonus row is shown only for a numeric bonus other than "0". A
                        // non-numeric bonus leaves the row's visibility as the layout sets it.
                        if (StringUtils.isEqual(bonusStr, "0")) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                            bonus.setText("￥" + bonusStr);
                        }
                    }

                } else {
                    view.setVisibility(View.GONE);
                    title.setText("选择分享方式");
                }
            }
        } else {
            view.setVisibility(View.GONE);
            title.setText("选择分享方式");
        }


    }

    /**
     * Reports a double click when the time since the previous call is at most 1500 ms. The time is
     * always updated, so each tap is measured against the one before it. Example: calls at 10000,
     * 11000 and 12600 return false, true and false.
     */
    public static synchronized boolean isDoubleClick() {
        // synchronized on the class keeps the read-compare-write of lastClickTime atomic when
        // several threads call it.
        long currentTime = System.currentTimeMillis();
        boolean isClick = currentTime - lastClickTime <= 1500L;
        lastClickTime = currentTime;
        return isClick;
    }

    /**
     * Shows one avatar per URL, the leader's name, the number still needed and a countdown.
     * timestamp is in seconds and is multiplied by 1000 for the timer.
     */
    public static void showCountdownDialog(Context context, List<String> urlList, String leaderName, int num, long timestamp, ConfirmListener confirmListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_countdown);
        PileView pileView = window.findViewById(R.id.pv_head);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvTime = window.findViewById(R.id.tv_time);
        TextView tvCount = window.findViewById(R.id.tv_count);
        window.findViewById(R.id.ivBack).setOnClickListener(v -> alertDialog.dismiss());
        // Each URL gets its own CircleImageView, loaded with the default avatar as placeholder and
        // added to the PileView in list order. An empty list adds nothing.
        for (int i = 0; i < urlList.size(); i++) {
            CircleImageView imageView = new CircleImageView(context);
            ImageLoaderHelper.loadImage(imageView, urlList.get(i), R.mipmap.avatar);
            pileView.addView(imageView);
        }
        tvTitle.setText(String.format(context.getResources().getString(R.string.group_leader_format), leaderName));
        tvCount.setText(String.format(context.getResources().getString(R.string.group_need_format), num + ""));
        // With a null listener the confirm button does nothing and does not close the dialog.
        window.findViewById(R.id.btn_countdown_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                alertDialog.dismiss();
                confirmListener.onConfirm();
            }
        });
        if (timestamp > 0) {
            // Ticks once per second until timestamp seconds have passed. The timer is started here
            // and nothing in this method stops it.
            CountDownTimer countDownTimer = new CountDownTimer(timestamp * 1000, 1000) {
                @Override
                public void onFinish() {
                    tvTime.setText("00天00:00:00");
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    NumberFormat numberFormat = new DecimalFormat("00");
                    // Each field is taken by dividing the remaining milliseconds and keeping the
                    // remainder. Example: 3723000 ms gives hours 1, minutes 62 % 60 = 2 and
                    // seconds 3723 % 60 = 3, shown as "01:02:03".
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                    long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                    long seconds = (millisUntilFinished / 1000) % 60;
                    String temp = numberFormat.format(hours) + ":" + numberFormat.format(minutes)
                            + ":" + numberFormat.format(seconds);
                    tvTime.setText(temp);
                }

            };
            countDownTimer.start();
        } else {
            // A zero or negative timestamp starts no timer and shows a fixed zero time.
            tvTime.setText("00 : 00 : 00");
        }


    }

    public static void showTwoButtonDialogRes(Context context, int titleResId, int messageResId, int subMessageResId,
                                              int cancelResId, int confirmResId, boolean cancelable,
                                              ConfirmListener confirmListener) {


        // A resource id of 0 becomes null, which showTwoButtonDialog treats as empty and hides.
        // Text alignment is always centered here.
        showTwoButtonDialog(context, titleResId != 0 ? context.getResources().getString(titleResId) : null,
                messageResId != 0 ? context.getResources().getString(messageResId) : null,
                subMessageResId != 0 ? context.getResources().getString(subMessageResId) : null,
                cancelResId != 0 ? context.getResources().getString(cancelResId) : null,
                confirmResId != 0 ? context.getResources().getString(confirmResId) : null, cancelable, true, confirmListener);

    }

    public static void showPermissionDialog(Context context, ConfirmListener confirmListener) {
        // The context must be an Activity. The dialog cannot be closed by back press or an outside
        // touch, so the user must tap one of the two buttons, each of which calls the listener.
        if (!AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        // Reuses the two-button layout. Both buttons get labels, so the divider between them stays
        // visible.
        window.setContentView(R.layout.dialog_two_button);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView txtTitle = window.findViewById(R.id.txt_basic_bar_title);
        TextView txtMessage = window.findViewById(R.id.tv_text);
        TextView txtSubMessage = window.findViewById(R.id.tv_sub_message);

        // The sub-message is hidden first, so the text set on it below is not displayed.
        txtSubMessage.setVisibility(View.GONE);

        txtTitle.setText("权限声明及使用目的说明");
        txtMessage.setText("如未获取摄像头权限将申请摄像头权限拍摄照片");
        txtSubMessage.setText("如未获取相册权限将申请读取储存使用本地图片");
        tvConfirm.setText(context.getResources().getText(R.string.privacy_agree));
        tvCancel.setText(context.getResources().getText(R.string.privacy_disagree));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Calls showTwoButtonDialog with text always centered.
     */
    public static void showTwoButtonDialogText(Context context, String title, String message, String subMessage, String cancelText, String confirmText, boolean cancelable, ConfirmListener confirmListener) {
        showTwoButtonDialog(context, title, message, subMessage, cancelText, confirmText, cancelable, true, confirmListener);
    }

    /**
     * Two-button dialog whose message is the agreement text with tappable links. cancelable
     * decides whether back press and outside touches can close it without a callback.
     */
    public static void showPrivacyDialog(Context context, boolean cancelable, ConfirmListener confirmListener) {
        if (!AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_two_button);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView txtTitle = window.findViewById(R.id.txt_basic_bar_title);
        TextView txtMessage = window.findViewById(R.id.tv_text);
        TextView txtSubMessage = window.findViewById(R.id.tv_sub_message);

        txtSubMessage.setVisibility(View.GONE);

        txtTitle.setText(context.getResources().getText(R.string.privacy_dialog_title));
        // showPrivacyAgreement also sets LinkMovementMethod on the message view, which makes its
        // two links tappable inside this dialog.
        showPrivacyAgreement(context,txtMessage);
        tvConfirm.setText(context.getResources().getText(R.string.privacy_agree));
        tvCancel.setText(context.getResources().getText(R.string.privacy_disagree));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Behaves like showTwoButtonDialog but uses the optional layout and keeps that layout's text
     * alignment.
     */
    public static void showOptionalDialog(Context context, String title, String message, String subMessage, String cancelText, String confirmText, boolean cancelable, ConfirmListener confirmListener) {
        if (!AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_optional);

        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView txtTitle = window.findViewById(R.id.txt_basic_bar_title);
        TextView txtMessage = window.findViewById(R.id.tv_text);
        TextView txtSubMessage = window.findViewById(R.id.tv_sub_message);

        if (StringUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        if (StringUtils.isEmpty(message)) {
            txtMessage.setVisibility(View.GONE);
        } else {
            txtMessage.setText(message);
        }
        if (StringUtils.isEmpty(subMessage)) {
            txtSubMessage.setVisibility(View.GONE);
        } else {
            txtSubMessage.setText(subMessage);
        }

        if (StringUtils.isEmpty(confirmText)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setText(confirmText);
        }

        if (StringUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
        }

        // Same divider rule as showTwoButtonDialog: it is hidden when either button is hidden.
        if (tvConfirm.getVisibility() == View.GONE || tvCancel.getVisibility() == View.GONE) {
            window.findViewById(R.id.view_line_center).setVisibility(View.GONE);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows the given picture with the configured logged-out balance as a price. A null context
     * shows nothing.
     */
    public static void showNewUserDialog(Context context, int resId, int wayFlag) {
        if (context == null) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_new_user);
        window.setGravity(Gravity.CENTER);
        TextView price = window.findViewById(R.id.txt_price);
        ImageView image = window.findViewById(R.id.iv_image);
        image.setImageResource(resId);
        // Sets the price at 60 dp, with no currency sign and no scaled fraction. Text that
        // setPriceText rejects leaves the price view as the layout set it.
        DialogUtils.setPriceText(price, StringUtils.formatPrice(AppConfig.getInstance().getConfig().getNologin_balance()), 60, false, false);
        image.setOnClickListener(v -> {
            // wayFlag 0 opens the new-user page. Any other value first saves a preference flag and
            // then opens login with mode 2. The popup closes in both cases.
            if (wayFlag == 0) {
                KillActivity.launch(context, app.config.AppConfig.customHost + "api/index?code=ui.componentlist.by.pageid&id=342", "新人专区");
            } else {
                // The flag is written before login starts, so it is already set when the login
                // screen runs.
                PrefsHelper.putBoolean(context, "file_config", "key_new_user_flag", true);
                LoginActivity.launch(context, 2);
                alertDialog.dismiss();
            }
            alertDialog.dismiss();
        });
        window.findViewById(R.id.iv_close).setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Shows the packet's amount and saves its view in amountView. The receive button is the only
     * control wired here; back press and outside touches also close the dialog.
     */
    public static void showRedPacketDialog(Context context, RedPacketEntity redPacketEntity) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_red_packet);
        amountView = window.findViewById(R.id.txt_amount);
        amountView.setText(redPacketEntity.getAmount());
        window.findViewById(R.id.txt_receive).setOnClickListener(v -> {


            // The query string carries the packet's nonce, amount and count, added to the
            // configured red-pack path.
            String url = AppConfig.getInstance().getConfig().getRed_pack_path() + "?nonce=" + redPacketEntity.getNonce() + "&amount=" + redPacketEntity.getAmount() + "&count=" + redPacketEntity.getCount();


            ShareUtil.getInstance(context).shareMiniProgramRedEnvelope(url, app.config.AppConfig.itemDetailUrl, AppConfig.getInstance().getConfig().getMinipId(), SHARE_MEDIA.WEIXIN);
            // After sharing, the host activity is finished, which requires the context to be an
            // Activity.
            ActivityUtils.finishActivity((Activity) context);
            alertDialog.dismiss();
        });
    }

    /**
     * Shows the formatted amount and three actions. Leave finishes the host activity, which must
     * be an Activity. The friend button calls onSecondAction and the friend-circle button calls
     * onFirstAction. The listener must not be null.
     */
    public static void showShareOptionDialog(Context context, int payAmount, DualActionListener dualActionListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_share_option);
        TextView tv_vip_price = window.findViewById(R.id.tv_vip_price);
        tv_vip_price.setText(StringUtils.formatPrice(payAmount));
        window.findViewById(R.id.btn_leave).setOnClickListener(v -> {
            ActivityUtils.finishActivity((Activity) context);
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        window.findViewById(R.id.tv_friend).setOnClickListener(v -> {
            dualActionListener.onSecondAction();
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        window.findViewById(R.id.tv_friend_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dualActionListener.onFirstAction();
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    public static void showNumberDialog(Context context, int number, ConfirmListener countListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_number);
        window.setGravity(Gravity.CENTER);

        TextView tv_number = window.findViewById(R.id.tv_text);
        // The number is passed as text into the format string taken from resources.
        tv_number.setText(String.format(context.getString(R.string.number_dialog_format), String.valueOf(number)));

        window.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        // Confirm closes the dialog before calling the listener, and a null listener is allowed.
        // Cancel only closes it.
        window.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (countListener != null) {
                countListener.onConfirm();
            }
        });
    }

    /**
     * Asks for the keyboard for editText. The input method attaches only to a focused view, so
     * this is usually paired with requestEditFocus.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void requestEditFocus(Activity context, EditText editText) {
        // Both focus flags are set first, because requestFocus fails on a view that cannot take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Also asks the window to show the keyboard, so it appears even when requestFocus alone
        // does not bring it up.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Shows msg and closes itself after three seconds, then calls actionListener, which must not
     * be null.
     */
    public static void showAutoDismissDialog(Context context, String msg, boolean cancelable, ActionListener actionListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_auto_dismiss);
        TextView tvText = window.findViewById(R.id.tv_text);
        tvText.setText(msg);

        // The timer is not tied to the dialog. If the user closes it early, which cancelable
        // allows, onAction still runs when the three seconds end.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                alertDialog.dismiss();
                // cancel() stops the timer. At onFinish the timer has already ended, so this makes
                // no visible difference.
                cancel();
                actionListener.onAction();
            }
        };
        countDownTimer.start();
    }

    public static void showToastRes(Context context, int resId) {
        // Nothing is shown while the app is in the background. The text comes from the resource
        // id, centered, in the horizontal layout.
        if (AppUtils.isAppInForeground(context)) {
            showToast(context, context.getString(resId), null, Gravity.CENTER, true, false);
            // show() is needed because showToast only sets up the shared toast.
            toast.show();
        }

    }

    public static void showToast(Context context, String text) {
        // Calls showToastText, so the same foreground check and centered layout apply.
        showToastText(context, text);
    }

    /**
     * An icon-only toast at the given gravity.
     */
    public static void showImageToast(Context context, int imageRes, int gravity) {
        if (AppUtils.isAppInForeground(context)) {
            // Empty text selects the icon-only layout, so showBackground has no effect here.
            showToast(context, "", context.getResources().getDrawable(imageRes), gravity, false, false);
            toast.show();
        }
    }

    public static void showToastText(Context context, String text) {
        // Centered text toast with background, shown only while the app is in the foreground.
        if (AppUtils.isAppInForeground(context)) {
            showToast(context, text, null, Gravity.CENTER, true, false);
            toast.show();


        }
    }

    public static void showNoticeDialog(Context context, ConfirmListener confirmListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_notice);
        window.findViewById(R.id.btn_notice_cancel).setOnClickListener(v -> alertDialog.dismiss());
        // With a null listener, confirm does nothing and does not close the dialog. Cancel always
        // closes it.
        window.findViewById(R.id.btn_notice_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                alertDialog.dismiss();
                confirmListener.onConfirm();
            }
        });

    }

    /**
     * showShareOptionDialog calls the first action from the friend-circle button and the second
     * action from the friend button.
     */
    public interface DualActionListener {
        void onFirstAction();

        void onSecondAction();
    }
}
