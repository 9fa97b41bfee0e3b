package com.altebex.altebex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A bottom-bar tab: a radio button showing its word under a checked or unchecked icon.
 */
public class TabRadioButton extends AppCompatRadioButton {
    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
