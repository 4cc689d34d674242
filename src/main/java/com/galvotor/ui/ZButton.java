/*
 * An AppCompatButton with only the constructor that layout inflation uses; it adds no behavior.
 */
package com.galvotor.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ZButton extends AppCompatButton {

    public ZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
