/*
 * Decides each edit by building the full text the edit would produce and checking it against
 * MONEY, cutting the inserted text from its end until the result fits.
 */
package com.ralbelio.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入：只能输入数字和一个小数点，小数点后最多两位，不能以小数点开头，整数部分不能以 0 开头（0.xx 除外）。
 * 输入（或粘贴）的内容超出时只保留合规的前一段，例如 "12.345" 留下 "12.34"。
 */
public class CashierInputFilter implements InputFilter {
    /**
     * Matches "0", "0.5", "12." and "120.00", but not "01", ".5" or "1.234".
     */
    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除时不拦
        if (start == end) {
            return null;
        }
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        // 从整段输入开始，逐字缩短，取最长的合规部分
        for (int keep = end; keep > start; keep--) {
            if (MONEY.matcher(before + source.subSequence(start, keep) + after).matches()) {
                // null keeps the whole insertion, and returning a shorter prefix replaces it.
                return keep == end ? null : source.subSequence(start, keep);
            }
        }
        // Nothing fits: for example, typing "5" after "12.34" is rejected.
        return "";
    }
}
