package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for Google's sign-in button: a plain button. */
public class SignInButton extends Button {

    /**
     * A Button here; the real one is a FrameLayout.
     */
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
