/*
 * Shows reward rows in a multi-type list: it picks one of two row layouts by item type and fills
 * either one with a count and the reward name.
 */
package com.garteza.superboss.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.superboss.R;
import com.garteza.superboss.model.RewardMulBean;

@Deprecated
public class AgentMulAdapter extends BaseMultiItemQuickAdapter<RewardMulBean, BaseViewHolder> {

    private Context context;

    public AgentMulAdapter(Context context) {
        this.context = context;
        addItemType(1, R.layout.item_agent_pos_typenum);
        addItemType(2, R.layout.item_agent_pos_typelevel);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardMulBean item) {
        // Types 1 and 2 differ only in layout; both branches set the same two texts.
        switch (helper.getItemViewType()) {
            case 1:
                // isDYJ chooses which of the two counts is shown; string concatenation turns it
                // into text, so a count of 3 shows as "3".
                helper.setText(R.id.tvNum, item.isDYJ() ? item.getContent().getDyjRewardCount() + "" : item.getContent().getRewardCount() + "");
                helper.setText(R.id.tvType, item.getContent().getRewardName());
                break;
            case 2:
                helper.setText(R.id.tvNum, item.isDYJ() ? item.getContent().getDyjRewardCount() + "" : item.getContent().getRewardCount() + "");
                helper.setText(R.id.tvType, item.getContent().getRewardName());
                break;
        }
    }

}
