package com.garteza.baselib.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on a TextView. It starts as soon as it is created: the view is disabled and
 * shows the seconds left, and at the end gets its text back and is enabled again.
 */
public class CaptchaTime extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public CaptchaTime(TextView textView, long seconds) {
        super(seconds * 1000, 1000);
        this.textView = textView;
        this.text = textView.getText();
        textView.setEnabled(false);
        textView.setText(seconds + "s");
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
