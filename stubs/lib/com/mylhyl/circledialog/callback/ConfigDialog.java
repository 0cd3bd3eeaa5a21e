// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// callback that lets the caller adjust the dialog's DialogParams before it is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
