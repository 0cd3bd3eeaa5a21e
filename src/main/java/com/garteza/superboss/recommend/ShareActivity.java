package com.garteza.superboss.recommend;

import android.os.Bundle;

import com.garteza.superboss.uis.ShareFinalActivity;
import com.garteza.superboss.utils.AppTools;

/**
 * Share page of the lite home and profile: the share-image carousel of ShareFinalActivity. Its
 * starters pass no title, so the share title of the template is used.
 */
public class ShareActivity extends ShareFinalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ShareFinalActivity reads the "title" extra in initData, which runs inside onCreate.
        if (getIntent().getStringExtra("title") == null) {
            getIntent().putExtra("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY);
        }
        super.onCreate(savedInstanceState);
    }
}
