/*
 * Loads a terminal's rates, submits rate changes for MerchantRateModifyActivity, and shows a menu
 * for choosing a normal rate for one list position. Both requests add UserId, sign with the stored
 * login token, and pass through the response, scheduler and lifecycle transformers. On success
 * they hand data or the server message to the view; on failure they send text from
 * AppTools.getFailureMessage to onError. The picker returns the chosen rate together with the
 * caller's position, so the view knows which row to update.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.superboss.model.RateModifyBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.MerchantRateModifyActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class MerchantRateModifyP extends XPresent<MerchantRateModifyActivity> {
	/**
	 * Requests the rate list for one terminal and passes it unchanged to onSuccess.
	 */
	public void GetRates(String TerminalId) {
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("TerminalId", TerminalId);
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		Api.getService().GetRates(map)
				.compose(XApi.<BaseEntity<List<RateModifyBean>>>getApiTransformer())
				.compose(XApi.<BaseEntity<List<RateModifyBean>>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<List<RateModifyBean>>(getV()) {
					@Override
					protected void onSuccess(BaseEntity<List<RateModifyBean>> t) throws Exception {
						getV().onSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
					}
				});
	}
	
	/**
	 * The caller's map is modified in place, gaining UserId and Sign, and every field it carries
	 * must already be present because the signature is computed from them.
	 */
	public void ChangeRate(Map<String, Object> params) {
		params.put("UserId", AppTools.getLoginBean().getUserId());
		params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
		Api.getService().ChangeRate(params)
				.compose(XApi.<BaseEntity<String>>getApiTransformer())
				.compose(XApi.<BaseEntity<String>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<String>(getV(), "提交数据中..") {
					@Override
					protected void onSuccess(BaseEntity<String> t) throws Exception {
						// Success reports the response's message text, not its data, through
						// onModifySuccess.
						getV().onModifySuccess(t.getMsg());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
					}
				});
	}
	
	public void showMerchantRateDialog(List<RateModifyBean.NormalRatesBean> merchantRates, int position) {
		PopMenu.build()
				.setMenuList(merchantRates.stream().map(bean -> bean.getName()).collect(Collectors.toList()))
				.setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
					@Override
					public boolean onClick(PopMenu dialog, CharSequence text, int index) {
						// The clicked label is matched back to a rate by name; the isPresent check
						// skips the callback when nothing matches.
						Optional<RateModifyBean.NormalRatesBean> first = merchantRates.stream().filter(bean -> bean.getName().equals(text.toString())).findFirst();
						if (first.isPresent()) {
							getV().onRateSelect(first.get(), position);
						}
						return false;
					}
				}).show();
	}
}
