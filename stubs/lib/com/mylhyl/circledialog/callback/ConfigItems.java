// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// callback that lets the caller adjust the item list's ItemsParams before it is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
