/*
 * Turns an EditText into a six-character numeric password entry that shows one box per character
 * and a dot in each filled box. The constructor caps the length, sets the numeric password input
 * type and prepares the two paints. onSelectionChanged pins the caret to the end of the text.
 * onDraw splits the padded width into six equal boxes. It never calls super, so the characters,
 * the caret and any background are never painted; only the frame, the dividers and the dots are.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solnelix.zjtms.R;

/**
 * Entry for the six-digit payment password: draws six boxes and a dot in each box that holds a
 * digit, instead of the text itself.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The filter caps both typed and pasted input at six characters, so the dot count cannot
        // run past the boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundDrawable(null);
        // Minimum height is 44 dp, which is 132 px at density 3.
        setMinHeight((int) (44 * density));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide, so the frame and dividers stay hairline on every density.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(getResources().getColor(R.color.colorDivider));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(getResources().getColor(R.color.colorText));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keep the caret at the end, since the boxes fill from the left.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the frame is inset by half its width to keep the
        // outer edge from being clipped at the view bounds.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 600 px of content width gives 100 px boxes, with dividers at left + 100 through
        // left + 500.
        float box = width / LENGTH;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left + half, top + half, left + width - half, top + height - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            float x = left + box * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // The dot radius is an eighth of the smaller of box width and height; a 100 px box that is
        // 132 px high gets a 12.5 px dot.
        float radius = Math.min(box, height) / 8;
        for (int i = 0; i < count && i < LENGTH; i++) {
            // Dot i is centred in box i; with 100 px boxes, the third dot sits at left + 250.
            canvas.drawCircle(left + box * i + box / 2, top + height / 2, radius, dotPaint);
        }
    }
}
