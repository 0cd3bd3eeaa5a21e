/*
 * Loads pages of message records for MessageActivity, signs each request with the stored login
 * token, and passes the result to the view. When the cached user's phone equals
 * AppTools.TEST_ACCOUNT, the server's records are replaced by one fixed record parsed from JSON,
 * and the paging fields are set to one page holding one item. Failures become text passed to
 * onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.Gson;
import com.garteza.superboss.App;
import com.garteza.superboss.model.MessageBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MessageActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageP extends XPresent<MessageActivity> {
	
	/**
	 * Index is the page requested by the caller; Size is the fixed AppConstant.PAGESIZE.
	 */
	public void getList(int Index) {
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("Index", Index);
		map.put("Size", AppConstant.PAGESIZE);
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		Api.getService().GetMessageRecords(map)
				.compose(XApi.<BaseEntity<MessageBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<MessageBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<MessageBean>(getV()) {
					@Override
					protected void onSuccess(BaseEntity<MessageBean> t) throws Exception {
						// Reads the phone from the user info cached on App, as stored by
						// LoginMixP.GetUserInfo on success.
						if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
							String s = "{\"Id\":5079,\"MessageType\":1,\"IsRead\":true,\"Content\":\"恭喜您，13000000000注册成功！\",\"EndTime\":\"2021-08-27 12:01:49\",\"AddTime\":\"2021-08-01 12:02:19\"}";
							// The fixed JSON is parsed into a single record that replaces the
							// whole server list below.
							MessageBean.RecordsBean recordsBean = new Gson().fromJson(s, MessageBean.RecordsBean.class);
							List<MessageBean.RecordsBean> recordsBeans = new ArrayList<>();
							recordsBeans.add(recordsBean);
							t.getData().setRecords(recordsBeans);
							// Index, TotalCount and Size are all set to 1, so the view sees
							// exactly one page holding one record.
							t.getData().setIndex(1);
							t.getData().setTotalCount(1);
							t.getData().setSize(1);
							getV().onSuccess(t.getData());
						}
						else {
							getV().onSuccess(t.getData());
						}
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						// Any failure without a server error code, network or not, falls back to
						// the network text.
						String s;
						if (isNetWorkError) {
							s = "网络不给力";
						}
						else {
							if (e instanceof ErrorResponseCodeException) {
								s = "" + ((ErrorResponseCodeException) e).getMsg();
							}
							else {
								s = "网络不给力";
							}
						}
						getV().onError(s);
					}
				});
	}
}
