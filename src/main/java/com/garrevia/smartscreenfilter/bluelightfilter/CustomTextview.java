/*
 * A text view that swaps in a font from the app's assets. All three constructors set it, so the
 * font applies whether the view is built in code or inflated from a layout.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextview  extends AppCompatTextView {
    public CustomTextview(Context context) {
        super(context);
        // A new Typeface is loaded from the assets for every instance.
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"gotham_medium.ttf");
        this.setTypeface(typeface);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"gotham_medium.ttf");
        this.setTypeface(typeface);
    }


    public CustomTextview(Context context,AttributeSet attrs,int defstyle)
    {
        super(context, attrs, defstyle);
        Typeface typeface=Typeface.createFromAsset(context.getAssets(),"gotham_medium.ttf");
        this.setTypeface(typeface);

    }
}
