// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// gives the caller the views of the inflated body layout.
package com.mylhyl.circledialog;

import android.view.View;

public class CircleViewHolder {
    private final View root;

    public CircleViewHolder(View root) {
        this.root = root;
    }

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }
}
