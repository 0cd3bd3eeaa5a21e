/*
 * Lets the user enter or change a delivery address and sends it through AddressEditP. initData
 * fills the form from "addressBean" when editing, adds the delete action only then, and preloads
 * the region tree with GetAreas. The region is chosen with chained single pickers that write
 * straight into addressBean. Name, phone, detail and the default flag are copied from the form in
 * onSave after its checks. The presenter answers through onAreaSuccess, onEditSuccess,
 * onDelSuccess or onError. A successful save returns the bean to the caller, and a delete posts an
 * AddressDelEvent before closing.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.event.BusProvider;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.model.AreaBean;
import com.garteza.superboss.present.AddressEditP;
import com.garteza.superboss.utils.AddressDelEvent;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.view.AddressEditV;

import java.util.List;

/**
 * 新增/编辑收货地址。Editing starts with the Parcelable extra "addressBean"; without it a new
 * address is created. A saved address goes back to the caller as result 108 with "addressBean",
 * the same result AddressCenterActivity gives in select mode.
 */
public class AddressEditActivity extends LoginedActivity<AddressEditP> implements AddressEditV {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * The address being edited, or a new bean (Id 0) when adding. The region picker writes its
     * Province, City and Area.
     */
    private AddressBean addressBean;
    /**
     * Decided once in initData by whether the extra was present. It controls the title and the
     * delete action.
     */
    private boolean isEdit;

    /**
     * Province level of the region tree; cities and areas hang under getChildren.
     */
    private List<AreaBean> areaList;
    /**
     * Set when the region is tapped before the areas are loaded, so onAreaSuccess opens the
     * picker.
     */
    private boolean showAreaOnLoad = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        addressBean = getIntent().getParcelableExtra("addressBean");
        isEdit = addressBean != null;
        if (!isEdit) {
            addressBean = new AddressBean();
        }
        toolbarTitleView.setTitle(isEdit ? "编辑收货地址" : "新增收货地址");

        if (isEdit) {
            etName.setText(addressBean.getName());
            etPhone.setText(addressBean.getPhone());
            etAddress.setText(addressBean.getAddress());
            tvArea.setText(getAreaText());
            // IsDefault is 1 for the default address and 0 otherwise, matching onSave.
            cbDefault.setChecked(addressBean.getIsDefault() == 1);
            // Only an existing address can be deleted.
            toolbarTitleView.setRightText("删除");
            toolbarTitleView.setRightTextVisibility(true);
            toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    MessageDialog.show("温馨提示", "是否删除该地址？").setOkButton("确认", new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog dialog, View v) {
                            // Deletes by the stored Id, and the answer comes back in onDelSuccess
                            // or onError. Returning false lets the dialog close.
                            getP().DeleteAddress(addressBean.getId());
                            return false;
                        }
                    }).setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666"))).setCancelButton("取消");
                }
            });
        }

        // Preloads the regions so a later tap can open the picker at once. showAreaOnLoad is false
        // here, so the result is only stored.
        getP().GetAreas();
    }

    @OnClick({R.id.tvArea, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                // The regions are missing or empty, for example after a failed preload, so they
                // are asked for again and onAreaSuccess opens the picker.
                if (areaList == null || areaList.isEmpty()) {
                    showAreaOnLoad = true;
                    getP().GetAreas();
                } else {
                    showAreaPicker(areaList, 0);
                }
                break;
            case R.id.btnSave:
                onSave();
                break;
        }
    }

    /**
     * Checks run in form order, and the first failure shows its message and stops. Nothing is sent
     * until name, phone, region and detail all pass.
     */
    private void onSave() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入收货人姓名");
            return;
        }
        // checkPhone shows its own reason when the number is refused.
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        }
        // A province is enough here; City and Area may stay empty.
        if (TextUtils.isEmpty(addressBean.getProvince())) {
            T.showShort(context, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            T.showShort(context, "请输入详细地址");
            return;
        }
        addressBean.setName(name);
        addressBean.setPhone(phone);
        addressBean.setAddress(address);
        addressBean.setIsDefault(cbDefault.isChecked() ? 1 : 0);
        // City and Area may be empty for regions without those levels; the request must not carry
        // null values.
        if (addressBean.getCity() == null) addressBean.setCity("");
        if (addressBean.getArea() == null) addressBean.setArea("");
        // The answer comes in onEditSuccess or onError.
        getP().AddressEdit(addressBean);
    }

    /**
     * One single-choice picker per level: province, then city, then area. A level without
     * children ends the choice there.
     */
    private void showAreaPicker(final List<AreaBean> list, final int level) {
        // names keeps the list order, so the picked index points back into list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        SinglePicker<String> picker = new SinglePicker<>(context, names);
        picker.setCanLoop(false);
        picker.setTitleText(level == 0 ? "选择省份" : level == 1 ? "选择城市" : "选择区县");
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String text) {
                AreaBean picked = list.get(index);
                // Picking a higher level clears the lower ones, so a new province never keeps the
                // old city or area.
                if (level == 0) {
                    addressBean.setProvince(picked.getName());
                    addressBean.setCity("");
                    addressBean.setArea("");
                } else if (level == 1) {
                    addressBean.setCity(picked.getName());
                    addressBean.setArea("");
                } else {
                    addressBean.setArea(picked.getName());
                }
                tvArea.setText(getAreaText());
                // For example, picking a province with cities opens the city picker at level 1,
                // and picking a city with areas opens level 2. Level 2 never opens another picker.
                if (level < 2 && picked.getChildren() != null && !picked.getChildren().isEmpty()) {
                    showAreaPicker(picked.getChildren(), level + 1);
                }
            }
        });
        picker.show();
    }

    /**
     * Null parts are left out and the city and area parts get a leading space, so Province P, City
     * C and Area null give "P C".
     */
    private String getAreaText() {
        return (addressBean.getProvince() == null ? "" : addressBean.getProvince())
                + (addressBean.getCity() == null ? "" : " " + addressBean.getCity())
                + (addressBean.getArea() == null ? "" : " " + addressBean.getArea());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public AddressEditP newP() {
        return new AddressEditP();
    }

    @Override
    public void onError(String message) {
        // Clears the pending request so a later area load does not open the picker unasked.
        showAreaOnLoad = false;
        T.showShort(context, message);
    }

    @Override
    public void onAreaSuccess(List<AreaBean> list) {
        // Kept even when empty, so the next region tap asks again.
        areaList = list;
        if (showAreaOnLoad && areaList != null && !areaList.isEmpty()) {
            showAreaPicker(areaList, 0);
        }
        showAreaOnLoad = false;
    }

    /**
     * tag is the saved address's id, which a new address only gets here.
     */
    @Override
    public void onEditSuccess(int tag) {
        T.showShort(context, "保存成功");
        // For a new address this replaces Id 0 with the saved id.
        addressBean.setId(tag);
        // The parts are joined without separators. onSave has already turned a null City or Area
        // into "".
        addressBean.setAdressTotal(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress());
        Intent intent = new Intent();
        intent.putExtra("addressBean", addressBean);
        setResult(AppConstant.INTENT_ADDRESS_RESULT, intent);
        finish();
    }

    @Override
    public void onDelSuccess(int id) {
        T.showShort(context, "删除成功");
        // ShopCartOrderActivity reloads when the address it shows is the deleted one.
        BusProvider.getBus().post(new AddressDelEvent(id));
        // No result is set, so the caller gets the default canceled result.
        finish();
    }
}
