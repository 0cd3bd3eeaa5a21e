/*
 * Runs the merchant list screen: it loads agent choices and enum data, pages through merchants
 * using filters read from MerchantManagerActivity, and shows the pickers whose choices feed those
 * filters back to the view. Each network call builds a HashMap with UserId, signs it last with the
 * stored login token, passes it through the response, scheduler and lifecycle transformers, and
 * hands success data to a view method. Failures are turned into text by AppTools.getFailureMessage
 * and sent to onError. The menu pickers list item names and, on click, look the item up again by
 * name, so the first of several items sharing a name is the one selected.
 */
package com.garteza.superboss.present;

import android.app.DatePickerDialog;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.baselib.T;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.MerchantBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.MerchantManagerActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class MerchantManagerP extends XPresent<MerchantManagerActivity> {
	/**
	 * Loads the agents the user may choose from and passes the list unchanged to onAgentSuccess.
	 */
	public void GetAgent() {
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		Api.getService().QueryChooseUsers(map)
				.compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getApiTransformer())
				.compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<List<AgentSimpleBean>>(getV()) {
					@Override
					protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
						getV().onAgentSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
					}
				});
	}
	
	/**
	 * Loads EnumBean option data for the view's onEnumSuccess.
	 */
	public void GetEnum() {
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		Api.getService().GetEnum(map)
				.compose(XApi.<BaseEntity<EnumBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<EnumBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<EnumBean>(getV()) {
					@Override
					protected void onSuccess(BaseEntity<EnumBean> t) throws Exception {
						getV().onEnumSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
					}
				});
	}
	
	/**
	 * Fetches one page of merchants: Index is the page requested by the caller and Size is the
	 * fixed AppConstant.PAGESIZE. Every filter is read from the view when the call is made, so the
	 * view must hold the current filter values beforehand.
	 */
	public void GetList(int Index) {
		
		Map<String, Object> map = new HashMap<>();
		map.put("UserId", AppTools.getLoginBean().getUserId());
		map.put("MerchantName", getV().getMerchantName());
		map.put("Phone", getV().getPhone());
		map.put("AgentId", getV().getAgentId());
		map.put("LevelType", getV().getLevelType());
		map.put("IsContainSub", getV().getIsContainSub());
		map.put("TerminalId", getV().getTerminalId());
		map.put("PosType", getV().getPosType());
		map.put("StartTime", getV().getStartTime());
		// The end time passes through AppTools.getLastTimeSuffix before sending, while the start
		// time is sent as the view gives it.
		map.put("EndTime", AppTools.getLastTimeSuffix(getV().getEndTime()));
		
		map.put("Index", Index);
		map.put("Size", AppConstant.PAGESIZE);
		// The signature covers every filter plus Index and Size, so it must be computed after all
		// of them are in the map.
		map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
		Api.getService().MerchantList(map)
				.compose(XApi.<BaseEntity<MerchantBean>>getApiTransformer())
				.compose(XApi.<BaseEntity<MerchantBean>>getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new BaseFlowAble<MerchantBean>(getV(), "获取数据中..") {
					@Override
					protected void onSuccess(BaseEntity<MerchantBean> t) throws Exception {
						getV().onSuccess(t.getData());
					}
					
					@Override
					protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
						getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
					}
				});
	}
	
	@Deprecated
	public void showAgentDialog(List<AgentSimpleBean> agents) {
		// With no agent list it only starts GetAgent and shows no menu, so the caller has to open
		// the picker again once onAgentSuccess has delivered the list.
		if (agents == null || agents.isEmpty()) {
			GetAgent();
		}
		else {
			List<CharSequence> collect = agents.stream().map(bean -> bean.getName()).collect(Collectors.toList());
			PopMenu.build()
					.setMenuList(collect)
					.setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
						@Override
						public boolean onClick(PopMenu dialog, CharSequence text, int index) {
							AgentSimpleBean bean;
							// The menu reports only the clicked label, so the agent is found again
							// by name and the first match wins.
							Optional<AgentSimpleBean> first = agents.stream().filter(bean1 -> bean1.getName().equals(text)).findFirst();
							bean = first.get();
							if (bean != null) {
								try {
									// The view receives a clone, so its edits don't touch the list
									// entry; if cloning fails, the trace is printed and no
									// selection is made.
									getV().onAgentSelect((AgentSimpleBean) bean.clone());
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
							}
							return false;
						}
					})
					.show();
		}
		
	}
	
	public void showPosType(List<EnumBean.KVBean> posType) {
		// A null or empty list shows a no-data toast instead of an empty menu.
		if (posType == null || posType.isEmpty()) {
			T.showShort(getV(), "没有数据");
		}
		else {
			List<CharSequence> collect = posType.stream().map(bean -> bean.getName()).collect(Collectors.toList());
			
			PopMenu.build()
					.setMenuList(collect)
					.setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
						@Override
						public boolean onClick(PopMenu dialog, CharSequence text, int index) {
							EnumBean.KVBean bean;
							Optional<EnumBean.KVBean> first = posType.stream().filter(bean1 -> bean1.getName().equals(text)).findFirst();
							bean = first.get();
							if (bean != null) {
								getV().onPosTypeSelect(bean);
							}
							return false;
						}
					})
					.show();
		}
	}
	
	public void showContainDialog(List<CharSequence> containList) {
		PopMenu.build()
				.setMenuList(containList)
				.setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
					@Override
					public boolean onClick(PopMenu dialog, CharSequence text, int index) {
						// The view receives the clicked label as a string, not its index.
						getV().onContainSelect(text.toString());
						return false;
					}
				})
				.show();
	}
	
	/**
	 * Opens a date picker preset from the text view's content, split on hyphens into year, month
	 * and day. The month is reduced by one because Calendar months start at 0; for example, a
	 * month part of 8 is set as Calendar month 7.
	 */
	public void showDate(AppCompatTextView textView) {
		Calendar ca = Calendar.getInstance();
		try {
			String trim = textView.getText().toString().trim();
			if (!TextUtils.isEmpty(trim)) {
				String[] split = trim.split("-");
				ca.set(Integer.parseInt(split[0]),Integer.parseInt(split[1])-1,Integer.parseInt(split[2]));
			}
		} catch (Exception ignored) {
		
		}
		int year = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH);
		int day = ca.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(getV(), (view, year1, month1, day1) -> {
			// Writes the chosen date back as year-month-day, with month and day padded to width
			// two by StringUtil.fillLeft; month1 is zero-based, so a month1 of 7 becomes 8 before
			// padding.
			textView.setText(year1 + "-" + StringUtil.fillLeft(String.valueOf(month1+1), 2) + "-" + StringUtil.fillLeft(String.valueOf(day1), 2));
		}, year, month, day);
		datePickerDialog.show();
	}
}
