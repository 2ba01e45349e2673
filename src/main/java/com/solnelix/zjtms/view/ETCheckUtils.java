/*
 * Validates the text length of an EditText in three ordered checks, and on the first failure moves
 * focus to the field, shows a short toast naming it, and returns false.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

public class ETCheckUtils {
    /**
     * @param context 上下文
     * @param etName  EditText名字
     * @param et      EditText
     */
    public static boolean Format(Context context, String etName, EditText et, int minLength, int targetLength) {
        int length = et.getText().toString().length();
        if (length == 0) {
            et.requestFocus();
            Toast.makeText(context, etName + "不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (minLength != 0 && length < minLength) {
            et.requestFocus();
            Toast.makeText(context, etName + "最少为" + minLength + "个字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (targetLength != 0 && length != targetLength) {
            et.requestFocus();
            Toast.makeText(context, etName + "长度不对", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }
}
