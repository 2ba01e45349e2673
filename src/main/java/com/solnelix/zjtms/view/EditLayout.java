/*
 * Builds a bordered input row from an inflated layout holding an icon and an EditText, configured
 * from XML attributes, and gives callers access to the text, focus and enabled state. Focus
 * changes on the field are mirrored as the selected state of the border layout and the icon.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnelix.zjtms.R;

public class EditLayout extends LinearLayout {
    ImageView mImageView;//左侧图片
    LinearLayout mLayout;//选中后改变边框颜色
    EditText mEditText;//输入框

    public EditLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the child layout and sets the fields, so the accessors below
     * need an instance created with XML attributes.
     */
    public EditLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_edit, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.editlayout);

        mImageView = (ImageView) view.findViewById(R.id.layout_edit_iv);
        mLayout = (LinearLayout) view.findViewById(R.id.layout_edit_layout);
        mEditText = (EditText) view.findViewById(R.id.layout_edit_et);

        // Attributes are read by index, so indexes 0 to 3 must match the order in the editlayout
        // styleable: icon, hint, maximum length (default 20) and password flag.
        mImageView.setImageResource(typedArray.getResourceId(0, R.mipmap.ic_launcher));//图片
        mEditText.setHint(typedArray.getString(1));//提示
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(2, 20))});//最大长度
        if (typedArray.getBoolean(3, false)) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }//设置为密码框

        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mLayout.setSelected(hasFocus);
                mImageView.setSelected(hasFocus);
            }
        });

        // The view was inflated without a parent, so it gets explicit full-width, wrap-height
        // params before being added.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
        typedArray.recycle();
    }

    public EditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setfocus() {
        mEditText.requestFocus();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setEditTextEnable(boolean enable) {
        mEditText.setEnabled(enable);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
