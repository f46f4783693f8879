/*
 * Stateless helpers for null-cleaning collections, grouping text with spaces, formatting number
 * input in an EditText, sizing a ListView to its rows, and small string and device utilities. The
 * grouping path runs from splitByLength or the two format methods into splitString, which cuts at
 * sorted positions and passes the pieces to joinWithSpaces, which strips nulls through
 * nonNullList.
 */
package com.leaf.component.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.leaf.component.constants.PrefGroups;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CommonUtils {

    /**
     * Removes null elements in place, so the caller's list changes, logging each one; a null
     * argument yields a new empty list.
     */
    public static <T> List<T> nonNullList(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                PrefGroups.CrashLogger.log("has null in list");
                it.remove();
            }
        }
        return list;
    }

    public static <T> Set<T> nonNullSet(Set<T> set) {
        if (set == null) {
            set = new HashSet<>();
        }
        Iterator<T> it = set.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
        return set;
    }


    public static String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Copies into an ArrayList so the result can grow, unlike the fixed-size view Arrays.asList
     * returns.
     */
    public static <T> List<T> toList(T[] array) {
        List<T> list = new ArrayList<>();
        list.addAll(Arrays.asList(array));
        return list;
    }

    public static String formatMonthTitle(String selectedMonth) {
        // Everything from index 4 on is read as an integer, so "abcd07" gives 7 before the suffix;
        // a shorter string throws StringIndexOutOfBoundsException and a non-numeric tail throws
        // NumberFormatException.
        return TextUtils.isEmpty(selectedMonth) ? "本月账单" : (Integer.valueOf(selectedMonth.substring(4)) + "月账单");
    }

    /**
     * 切分文本
     */
    public static String splitString(String content, int... fom) {
        // Sorts the caller's array in place; positions index into content. For "12345678901" with
        // 3 and 7 the pieces are "123", "4567", "8901", giving "123 4567 8901".
        Arrays.sort(fom);
        List<String> res = new ArrayList<>();
        int pos = 0;
        if (fom.length == 0) {
            return content;
        }
        for (int i : fom) {
            // A position past the end stops the split: the remainder becomes the last piece and
            // later positions are ignored.
            if (i > content.length()) {
                res.add(content.substring(pos, content.length()));
                return joinWithSpaces(res).trim();

            }
            res.add(content.substring(pos, i));
            pos = i;
        }
        // The tail is added only when the largest position lies inside the string, so a position
        // equal to the length adds no empty piece; a repeated position makes an empty piece and a
        // double space.
        if (fom[fom.length - 1] < content.length()) {
            res.add(content.substring(pos, content.length()));
        }
        return joinWithSpaces(res).trim();
    }

    public static <T> String joinWithSpaces(List<T> res) {
        // Nulls are dropped from the caller's list first; a null list gives "".
        res = CommonUtils.nonNullList(res);
        String str = "";
        for (Object s : res) {
            str += s + " ";
        }
        return str.trim();
    }

    public static String splitByLength(String content, short length) {
        // Builds length/len+1 cut points at multiples of length, capped at the content length:
        // "abcdefg" with 3 gives 3, 6, 7 and "abc def g". When length divides exactly the last two
        // points are equal, and the empty piece vanishes in the final trim; a length of 0 throws
        // ArithmeticException.
        int[] fs = new int[content.length() / length + 1];
        for (int i = 0; i < fs.length; i++) {
            fs[i] = (i + 1) * length >= content.length() ? content.length() : (i + 1) * length;
        }
        return splitString(content, fs);
    }


    /**
     * 格式化输入number框，在指定位置自动添加空格
     *
     * @param editText editText 参数
     * @param s        文本改变
     * @param count    变化的字符数量
     * @param fom      格式化的位数
     */
    public static void formatPhoneInput(EditText editText, CharSequence s, int count, int... fom) {
        // Meant for a text-change callback where count is the number of characters just added; the
        // text is stripped of spaces and regrouped at the fom positions, which index the
        // space-free text.
        int total = editText.getText().toString().length();
        int selectionStart = editText.getSelectionEnd();
        if (count > 0) {
            //输入文本大于0
            if (selectionStart > 0) {
                String result = splitString(editText.getText().toString().replaceAll(" ", ""), fom);
                //内容和之前不一样
                if (!result.equals(editText.getText().toString())) {
                    editText.setText(result);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    int end = editText.getText().toString().length();
                    // After setText the text equals result, so the cursor moves to the end of the
                    // grouped text.
                    editText.setSelection(result.length() <= editText.getText().toString().length() ? result.length() : end);
                }
                // An insertion before the end restores the cursor index from the old text;
                // otherwise it stays at the end.
                if (selectionStart < total) {
                    //如果光标前后都有字符，要保持光标在原先的位置
                    editText.setSelection(selectionStart);
                }
            }
        } else if (count == 0) {
            // With nothing added, the text is regrouped only when the cursor lies strictly inside
            // it, and the cursor index is kept.
            if (s.length() > 0) {
                if (selectionStart > 0 && selectionStart < total) {
                    String result = splitString(editText.getText().toString().replaceAll(" ", ""), fom);
                    if (!result.equals(editText.getText().toString().trim())) {
                        editText.setText(result);
                    }
                    editText.setSelection(selectionStart);
                }
            }
        }
    }


    /**
     * 格式化输入number框，在指定位置自动添加空格
     *
     * @param editText editText 参数
     * @param s        文本改变
     * @param count    变化的字符数量
     * @param fom      格式化的位数
     */
    public static void formatNumberInput(EditText editText, CharSequence s, int count, String fom) {
        int total = editText.getText().toString().length();
        int selectionStart = editText.getSelectionEnd();
        // A non-numeric fom throws NumberFormatException before any change; with one position, at
        // most one space is inserted.
        int len = Integer.valueOf(fom);
        if (count > 0) {
            //输入文本大于0
            if (selectionStart > 0) {
                String result = splitString(editText.getText().toString().replaceAll(" ", ""), len);
                //内容和之前不一样
                if (!result.equals(editText.getText().toString())) {
                    editText.setText(result);
                    editText.setSelection(result.length());
                }
                if (selectionStart < total) {
                    //如果光标前后都有字符，要保持光标在原先的位置
                    editText.setSelection(selectionStart);
                }
            }
        } else if (count == 0) {
            if (s.length() > 0) {
                if (selectionStart > 0 && selectionStart < total) {
                    String result = splitString(editText.getText().toString().replaceAll(" ", ""), len);
                    if (!result.equals(editText.getText().toString().trim())) {
                        editText.setText(result);
                    }
                    editText.setSelection(selectionStart);
                }
            }
        }
    }

    public static <T> List<T> reverseList(List<T> list) {
        List<T> res = new ArrayList();
        for (int i = list.size() - 1; i >= 0; i--) {
            res.add(list.get(i));
        }
        return res;
    }

    /**
     * Measures every adapter row at the list's current width and sets the list height to their sum
     * plus one divider between each pair of rows, so every row shows at once.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            View listItem = null;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row view goes back in as convertView, so the adapter may reuse one
                // view for all measurements.
                listItem = listAdapter.getView(i, listItem, listView);
                if (i == 0) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();

            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * 用来判断服务是否运行.
     *
     * @param context   上下文
     * @param className 判断的服务名字
     * @return 是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 获取屏幕信息
     *
     * @param context
     * @return DisplayMetrics 结构体
     */
    public static DisplayMetrics getDisplayMetrics(Activity context) {
        DisplayMetrics displayMetrics = null;
        if (context != null) {
            displayMetrics = new DisplayMetrics();

            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * 对用户名处理
     */
    public static String maskName(String left) {
        // Masks by length: "ab" gives "*b", "abc" gives "*bc", "abcd" gives "**cd"; longer names
        // containing "·" become "*" plus the part from "·" on, and anything else, including one
        // character, comes back unchanged.
        String instead = "";
        if (TextUtils.isEmpty(left)) {
            instead = "";
        } else {
            int count = left.length();
            if (count == 2) {
                instead = "*" + left.substring(count - 1, count);

            } else if (count == 3) {

                instead = "*" + left.substring(count - 2, count);
            } else if (count == 4) {

                instead = "**" + left.substring(count - 2, count);
            } else if (left.contains("·")) {

                instead = "*" + left.substring(left.indexOf("·"), count);
            } else {
                instead = left;
            }
        }
        return instead;
    }

    public static String md5(String str) {

        String hash = "";
        try {
            // Produces lowercase hex with each byte padded to two digits, so 0x0a becomes "0a" and
            // the result has 32 characters; either checked exception leaves "".
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] resultByte = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (byte b : resultByte) {
                if (Integer.toHexString(0xFF & b).length() == 1) {
                    buffer.append("0").append(Integer.toHexString(0xFF & b));
                } else {
                    buffer.append(Integer.toHexString(0xFF & b));
                }
            }
            hash = buffer.toString();
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException ignored) {
        }
        return hash;
    }

    /**
     * 给text绑定数据
     *
     * @param tv
     * @param html
     */
    public static void setHtmlText(TextView tv, String html) {
        if (TextUtils.isEmpty(html)) {
            tv.setText("");
        } else {
            tv.setText(Html.fromHtml(html));
        }
    }

}
