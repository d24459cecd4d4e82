/*
 * Restricts text input to a non-negative decimal amount. It refuses a leading dot, a second dot, a
 * digit typed after a lone 0, typing beyond the second position after the dot, and totals above
 * 2147483647. Android calls filter for each edit: returning the source accepts it, returning an
 * empty string drops the inserted text, and returning the replaced slice of dest keeps the old
 * text in place.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private Pattern numberPattern;

    public DecimalInputFilter() {
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion; returning an empty replacement lets the deletion go
            // through.
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);
        //已经输入小数点的情况
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                // A second dot is refused. The position check below uses dend minus the dot index:
                // with dest 12.3 and the cursor at the end, 4 - 2 = 2 is allowed and gives 12.35,
                // but at the end of 12.35, 5 - 2 = 3 returns the empty replaced slice, so nothing
                // is inserted.
                if (".".equals(source.toString())) {
                    return "";
                }
                //验证小数位精度是否正确
                if ((dend - destText.indexOf(".")) > 2) {
                    //如果精度不对，就执行如下代码，这里因为超出精度，所以就截取
                    return dest.subSequence(dstart, dend);//这里返回的值就是你输入框最终看到的内容了
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {//首位禁止输入小数点
                    return "";
                }
                if(!".".equals(source.toString())){
                    // A lone 0 may be followed only by a dot, so typing 0 then 5 is refused while
                    // 0 then a dot gives 0. as the text.
                    if("0".equals(destText)){//首位禁止输入0开头的数字
                        return "";
                    }
                }
            }
        }
        //验证金额数值是否符合要求
        double sumText;
        try {
            // The check appends the source to the whole dest regardless of cursor position; text
            // that does not parse, such as a paste that would add a second dot, is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }
        // 2147483647 is Integer.MAX_VALUE; a larger total keeps the old text unchanged.
        if (sumText > 2147483647) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
