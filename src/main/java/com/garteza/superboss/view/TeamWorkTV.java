/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TeamWorkTP. Team results arrive as team, detail, detail total and sub-list beans. Personal
 * results arrive as type, detail and detail total beans. Date callbacks supply the list of query
 * times and the single date the user selected.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.MyTeamBean;
import com.garteza.superboss.model.PersonalDetailBean;
import com.garteza.superboss.model.PersonalDetailTotalBean;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.TeamDetailBean;
import com.garteza.superboss.model.TeamDetailTotalBean;
import com.garteza.superboss.present.TeamWorkTP;

import java.util.List;

public interface TeamWorkTV extends IView<TeamWorkTP>{

    void onError(String message);

    void onTeamSuccess(MyTeamBean model);

    void onTeamDetailSuccess(TeamDetailBean model);

    void onTeamDetailTotalSuccess(TeamDetailTotalBean model);

    void onPersonalTypeSuccess(List<PersonalTypeBean> model);

    void onPersonalDetailSuccess(PersonalDetailBean model);

    void onPersonalDetailTotalSuccess(PersonalDetailTotalBean model);

    /**
     * A single selected SearchDateBean arrives here, while onQueryTimeSuccess delivers the whole
     * list of dates.
     */
    void onDateSelected(SearchDateBean data);

    /**
     * The TeamDetailBean comes with an isLoadMore flag, unlike onTeamDetailSuccess, which takes
     * the bean alone.
     */
    void onTeamDetailSubListSuccess(boolean isLoadMore, TeamDetailBean model);

    void onQueryTimeSuccess(List<SearchDateBean> model);
}
