/*
 * An AppCompatEditText with only the constructor that layout inflation uses; it adds no behavior.
 */
package com.galvotor.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ZEditText extends AppCompatEditText {

    public ZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
