/*
 * Text view that replaces every typeface request with one of four Roboto faces loaded from assets,
 * chosen only by the requested style, and that can derive its height from its width. Only the
 * two-argument constructor reads the square and ratio attributes; every constructor then calls
 * init, which loads the fonts and reapplies the current style through the overridden setTypeface.
 * onMeasure then uses whichever sizing option was read.
 */
package com.t2.tcbsx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.t2.tcbsx.R;

public class MyTextView extends AppCompatTextView {

    private Typeface mTypefaceBold;
    private Typeface mTypefaceBoldItalic;
    private Typeface mTypefaceItalic;
    private Typeface mTypefaceRegular;

    private boolean mIsSquare = false;
    /**
     * Left at 0 by the constructors that skip attributes, so onMeasure falls through to normal
     * measuring.
     */
    private float mRatio;

    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MyTextView,
                0, 0);

        mIsSquare = styledAttributes.getBoolean(R.styleable.MyTextView_isSquare, false);
        // A default of 1 means no ratio, because onMeasure only applies values above 1.
        mRatio = styledAttributes.getFloat(R.styleable.MyTextView_ratio, 1);
        styledAttributes.recycle();

        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every instance loads its own four typefaces from assets, so many rows mean many loads. The
     * super constructor set the style before they were loaded, so it is set again with them.
     */
    private void init(Context context) {
        mTypefaceBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        mTypefaceBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-MediumItalic.ttf");
        mTypefaceItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
        mTypefaceRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface typeface = getTypeface();
        // A null face counts as NORMAL, which maps to the regular font.
        setTypeface(typeface, typeface == null ? Typeface.NORMAL : typeface.getStyle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mIsSquare) {
            // The width spec is reused as the height spec, so height gets the same size and mode
            // as width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else if (mRatio > 1) {
            // For example, width 300 and ratio 1.5 give height 200, measured with the width spec's
            // mode.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mRatio);
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The tf argument is ignored. Calls made before init has loaded the fonts pass a null face
        // to the super call.
        Typeface typeface;
        switch (style) {
            case Typeface.BOLD:
                typeface = mTypefaceBold;
                break;

            case Typeface.ITALIC:
                typeface = mTypefaceItalic;
                break;

            case Typeface.BOLD_ITALIC:
                typeface = mTypefaceBoldItalic;
                break;

            case Typeface.NORMAL:
            default:
                typeface = mTypefaceRegular;
                break;
        }
        super.setTypeface(typeface, style);
    }
}
