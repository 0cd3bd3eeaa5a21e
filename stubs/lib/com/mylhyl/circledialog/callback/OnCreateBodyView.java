// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// called once the custom body layout given to setBodyView has been inflated.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.CircleViewHolder;

public interface OnCreateBodyView {
    void onCreateBodyView(CircleViewHolder holder);
}
