// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// window settings of a CircleDialog.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {
    public int gravity = Gravity.CENTER;
    public float dimAmount = 0.5f;
    public boolean isDimEnabled = true;
    /** Colour of pressed buttons; this stand-in draws no buttons of its own. */
    public int backgroundColorPress;
}
