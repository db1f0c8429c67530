/*
 * Lets the user create a new delivery address or edit an existing one, then posts it to a save or
 * update endpoint. In edit mode the fields, gender and tag are filled from the bean passed in the
 * arguments; in add mode an empty bean is used. The location comes from a child map fragment that
 * sends the chosen address and coordinates back through a local broadcast, and the name and phone
 * can be taken from the system contact picker. A cascade of region spinners fills itself from a
 * shared cache or the network, storing the chosen ids in the bean and the names in fields that the
 * map request reads. On save, the text fields are checked and copied into the bean, and the tag,
 * gender and coordinates are sent with them.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.ralbelio.account.LoginResult;
import com.ralbelio.adapter.AddressEditAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.address.AddBean;
import com.ralbelio.data.address.AddressBean;
import com.ralbelio.data.address.AddressInfoBean;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.net.AddressInfoService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.location.AddLocationService;
import com.ralbelio.net.location.QueryAddressService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditDeliveryAddrFragment extends BaseFragment {
    private TextView mTvSchool, mTvCompany, mTvOther, mTvHome;
    private EditText mNameView;
    private EditText mMobileView;
    private TextView mTextViewContact;
    private TextView mTextView_map;
    private EditText mAdderssDetail;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioBtnMen;
    private RadioButton mRadioBtnWoMen;
    private LinearLayout mLinearlayout;

    /**
     * Cache of region lists keyed by parent area id, each row a map with "id" and "text". It is
     * static, so every instance shares it and it outlives the fragment. getFullAddress expects the
     * top-level list under the key "1".
     */
    public static Map<String, List<Map<String, String>>> mAddressInfoMap = new HashMap<>();
    /**
     * In add mode this is a fresh bean; in edit mode it is the deserialized "addrInfo" argument.
     * onCommitClick writes the detail, name and mobile into it before the request is built.
     */
    private DeliveryAddressBean mDeliveryAddressBean;
    /**
     * Spinners and adapters are both indexed by the level codes below, so a level code doubles as
     * a list index.
     */
    private List<Spinner> mSpinners;
    private List<AddressEditAdapter> mSpinnerAdapters;
    String address;
    /**
     * Stays empty until the map pick or the edit-mode restore sets it, and onCommitClick refuses
     * to save while it is empty.
     */
    String lat = "";
    String lng = "";
    /**
     * Gender code sent to the server: "1" for the men radio and "0" for the women radio, with "1"
     * until a radio is chosen.
     */
    String gender = "1";
    /**
     * Tag code sent to the server. An empty string means no tag is chosen, and commintOrder then
     * stops with a toast.
     */
    String label = "";


    /**
     * Level codes double as spinner indexes. Street is 3 and ZOON is 4, so a cascade that moves to
     * in_code + 1 goes district, then street, then ZOON.
     */
    private static int GET_SELECT_PROVINCE = 0;
    private static int GET_SELECT_CITY = 1;
    private static int GET_SELECT_DISTRICT = 2;
    private static int GET_SELECT_ZOON = 4;
    private static int GET_SELECT_STREET = 3;
    private static int COMMIT_ADDRESS_INFO = 5;
    private static int COMMIT_ADDRESS = 6;
    boolean misAddNew;
    protected static final int ADDRESS_CODE = 1004;
    String mRequestId;
    /**
     * Created on the first tap on the map field and unregistered in onDestroyView. It stays null
     * if the map is never opened.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View getContentView() {
        // Inflated with no parent; BaseFragment attaches the view itself.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_edit_deliveraddress_new, null);
    }

    @Override
    public void findViews() {
        // initEditView writes into these views, so they must be bound before initContent runs in
        // edit mode.
        mNameView = (EditText) contentView.findViewById(R.id.et_receive_name);
        mRadioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        mMobileView = (EditText) contentView.findViewById(R.id.et_receive_mobile);
        mTextView_map = (TextView) contentView.findViewById(R.id.tv_address_map);
        mTextViewContact = (TextView) contentView.findViewById(R.id.tv_choose_contacts);
        mLinearlayout = (LinearLayout) contentView.findViewById(R.id.ll_label);
        mRadioBtnMen = (RadioButton) contentView.findViewById(R.id.radio_men);
        mRadioBtnWoMen = (RadioButton) contentView.findViewById(R.id.radio_women);
        mTvSchool = (TextView) contentView.findViewById(R.id.tv_label_school);
        mTvCompany = (TextView) contentView.findViewById(R.id.tv_label_company);
        mTvHome = (TextView) contentView.findViewById(R.id.tv_label_home);
        mTvOther = (TextView) contentView.findViewById(R.id.tv_label_other);
        mAdderssDetail = (EditText) contentView.findViewById(R.id.et_address_detail);
    }

    @Override
    public void initHeader() {
        // initContent replaces this title with a string resource chosen by add or edit mode.
        header.setTitle("新增常用地址");
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();

        // If the flag is missing it defaults to false, which means edit mode, and edit mode
        // expects a serializable "addrInfo" argument.
        misAddNew = bundle.getBoolean("isAddNew", false);
        if (!misAddNew){
            mDeliveryAddressBean = (DeliveryAddressBean) bundle.getSerializable("addrInfo");
            initEditView();
        } else {
            mDeliveryAddressBean = new DeliveryAddressBean();
        }
        header.setTitle(misAddNew ? R.string.new_address : R.string.edit_address);
        /**性别*/
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mRadioGroup.check(checkedId);
                // The two ifs map the checked radio to the gender code; any other id leaves gender
                // as it was.
                if (mRadioBtnMen.getId() == checkedId) {
                    gender = "1";
                }
                if (mRadioBtnWoMen.getId() == checkedId) {
                    gender = "0";
                }
            }
        });
        // One adapter for each level code 0 to 4. updateSpinnerView indexes this list by in_code,
        // so the count must cover the highest code.
        mSpinnerAdapters = new ArrayList<>();
        mSpinnerAdapters.add(new AddressEditAdapter(getActivity(), R.layout.search_spinner_dropdown));
        mSpinnerAdapters.add(new AddressEditAdapter(getActivity(), R.layout.search_spinner_dropdown));
        mSpinnerAdapters.add(new AddressEditAdapter(getActivity(), R.layout.search_spinner_dropdown));
        mSpinnerAdapters.add(new AddressEditAdapter(getActivity(), R.layout.search_spinner_dropdown));
        mSpinnerAdapters.add(new AddressEditAdapter(getActivity(), R.layout.search_spinner_dropdown));

    }

    @Override
    public void setListener() {
        mTextView_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means repeated taps register only one receiver.
                if (broadcastReceiver == null) {
                    /**接收地图页面选中的地址*/
                    broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // The map side sends the longitude under "lon", which is stored in
                            // lng. The text shown and the address field both take the same string,
                            // which commintOrder sends as positioningAddress.
                            address = intent.getStringExtra("address");
                            lat = intent.getStringExtra("lat");
                            lng = intent.getStringExtra("lon");
                            mTextView_map.setText(address);
                        }
                    };
                    // Only broadcasts whose action equals this class's fully qualified name reach
                    // the receiver.
                    IntentFilter intentFilter = new IntentFilter(EditDeliveryAddrFragment.class.getName());
                    /**注册广播*/
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, intentFilter);
                }
                MapAddressFragment mapAddressFragment = new MapAddressFragment();
                Bundle bundle = new Bundle();
                // The hint passed to the map is the province, city and district names joined
                // together, as last set by the spinner listener.
                bundle.putString("addressId",province + city + district);
                mapAddressFragment.setArguments(bundle);
                replaceChildContainer(mapAddressFragment, true);
            }
        });
        contentView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitClick();
            }
        });
        mTextViewContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChooseContact(v);
            }
        });
        mTvSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tag handler sets its own code and highlight, then resets the other three to
                // the plain background and black01 text, so only one tag ever looks selected. The
                // codes are school "2", company "1", home "3" and other "0".
                label = "2";
                mTvSchool.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_school));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvHome.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvOther.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvSchool.setTextColor(getResources().getColor(R.color.green001));
                mTvCompany.setTextColor(getResources().getColor(R.color.black01));
                mTvHome.setTextColor(getResources().getColor(R.color.black01));
                mTvOther.setTextColor(getResources().getColor(R.color.black01));
            }
        });
        mTvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label = "1";
                mTvSchool.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_green));
                mTvHome.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvOther.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvCompany.setTextColor(getResources().getColor(R.color.blue001));
                mTvSchool.setTextColor(getResources().getColor(R.color.black01));
                mTvHome.setTextColor(getResources().getColor(R.color.black01));
                mTvOther.setTextColor(getResources().getColor(R.color.black01));
            }
        });
        mTvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label = "3";
                mTvSchool.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvHome.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_home));
                mTvOther.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvHome.setTextColor(getResources().getColor(R.color.orange001));
                mTvCompany.setTextColor(getResources().getColor(R.color.black01));
                mTvSchool.setTextColor(getResources().getColor(R.color.black01));
                mTvOther.setTextColor(getResources().getColor(R.color.black01));
            }
        });
        mTvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label = "0";
                mTvSchool.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvHome.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape));
                mTvOther.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_other));
                mTvOther.setTextColor(getResources().getColor(R.color.black001));
                mTvCompany.setTextColor(getResources().getColor(R.color.black01));
                mTvSchool.setTextColor(getResources().getColor(R.color.black01));
                mTvHome.setTextColor(getResources().getColor(R.color.black01));
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver exists only if the map field was tapped, hence the null check before
        // unregistering.
        if (broadcastReceiver != null) {
            /**注销广播*/
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 初始化
     */
    private void initEditView(){
        // Restoring lat and lng lets an unchanged edit pass the coordinate check in onCommitClick
        // without a new map pick.
        lat = mDeliveryAddressBean.getLat();
        lng = mDeliveryAddressBean.getLng();
        mNameView.setText(mDeliveryAddressBean.getConsignee());
        mMobileView.setText(mDeliveryAddressBean.getMobile());
        mTextView_map.setText(mDeliveryAddressBean.getPositioningAddress());
        mAdderssDetail.setText(mDeliveryAddressBean.getAddress());
        // The stored positioning address is reused as the positioningAddress parameter unless a
        // new map pick replaces it.
        address = mDeliveryAddressBean.getPositioningAddress();
        // A null label leaves every tag unselected. The gender radio is restored either way.
        if (mDeliveryAddressBean.getLabel() != null) {
            // Maps the stored Chinese tag name to the same code and highlight the click handlers
            // use; "学校" gives "2", for example. A name outside the four cases leaves label empty,
            // so the user must pick a tag before saving.
            switch (mDeliveryAddressBean.getLabel()) {
                case "学校":
                    label = "2";

                    mTvSchool.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_school));
                    mTvSchool.setTextColor(getResources().getColor(R.color.green001));
                    break;
                case "公司":
                    label = "1";
                    mTvCompany.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_green));
                    mTvCompany.setTextColor(getResources().getColor(R.color.blue001));

                    break;
                case "家":
                    label = "3";
                    mTvHome.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_home));
                    mTvHome.setTextColor(getResources().getColor(R.color.orange001));

                    break;
                case "其他":
                    label = "0";
                    mTvOther.setBackground(mContext.getResources().getDrawable(R.drawable.bg_address_shape_other));
                    mTvOther.setTextColor(getResources().getColor(R.color.black001));

                    break;
            }

        }
        // Only the exact value "先生" selects the men radio; any other value selects women with code
        // "0".
        if (mDeliveryAddressBean.getGender().equals("先生")) {
            mRadioBtnMen.setChecked(true);
            gender = "1";
        } else {
            mRadioBtnWoMen.setChecked(true);
            gender = "0";
        }
    }

    /**
     * Fills the spinner at level in_code from the cached list under areaId and attaches a listener
     * that carries each choice down the cascade. It then preselects the bean's stored id for that
     * level, or the first row, which fires the listener and fills the next level in turn.
     */
    private void updateSpinnerView(final int in_code, String areaId) {

        Spinner spinner = mSpinners.get(in_code);
        // The caller must have cached the list under areaId before this call, since every later
        // step reads targetData.
        final List<Map<String, String>> targetData = mAddressInfoMap.get(areaId);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // Only province, city and district are recorded here, as an id in the bean and a
                // display name in a field. Selections at the street and ZOON levels still cascade
                // but are not written to the bean by this listener.
                if (in_code == GET_SELECT_PROVINCE) {
                    mDeliveryAddressBean.setProvince(targetData.get(i).get("id"));
                    province = targetData.get(i).get("text");
                } else if (in_code == GET_SELECT_CITY) {
                    mDeliveryAddressBean.setCity(targetData.get(i).get("id"));
                    city = targetData.get(i).get("text");
                } else if (in_code == GET_SELECT_DISTRICT) {
                    mDeliveryAddressBean.setDistrict(targetData.get(i).get("id"));
                    district = targetData.get(i).get("text");
                    // In add mode, changing the district puts the map field back to its prompt
                    // text. lat and lng are left as they were.
                    if (misAddNew)
                        mTextView_map.setText("点击选择地址");

                }

                // Clears every deeper adapter so no child list from the old parent is left
                // showing. For example, a city change (code 1) clears adapters 2, 3 and 4.
                if (in_code < mSpinners.size()) {
                    for (int n = in_code + 1; n < mSpinnerAdapters.size(); n++) {
                        if (mSpinnerAdapters.get(n) != null && mSpinnerAdapters.get(n).getCount() != 0)
                            mSpinnerAdapters.get(n).clear();
                    }
                }
                // Below the last level, the children of the chosen row are loaded into the next
                // spinner, from the cache if present and otherwise through requestData. Choosing a
                // province whose id is already a cache key redraws the city spinner at once.
                if (in_code < mSpinners.size() - 1) {
                    if (mAddressInfoMap.get(targetData.get(i).get("id")) == null) {
                        if (in_code < mSpinners.size() - 1) {
                            requestData(targetData.get(i).get("id"), in_code + 1);
                        }
                    } else {
                        updateSpinnerView(in_code + 1, targetData.get(i).get("id"));
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener is attached before the adapter and the selection, so the setSelection calls
        // below already trigger the cascade.
        spinner.setAdapter(mSpinnerAdapters.get(in_code));

        mSpinnerAdapters.get(in_code).clear();
        mSpinnerAdapters.get(in_code).addAll(targetData);
        mSpinnerAdapters.get(in_code).notifyDataSetChanged();

        // Looks up the bean's stored id for this level and selects the first row whose id matches,
        // then returns. In edit mode this restores the saved region level by level.
        for (int i = 0; i < targetData.size(); i++) {

            String id = null;

            if (in_code == GET_SELECT_PROVINCE) {
                id = mDeliveryAddressBean.getProvince();
            } else if (in_code == GET_SELECT_CITY) {
                id = mDeliveryAddressBean.getCity();
            } else if (in_code == GET_SELECT_DISTRICT) {
                id = mDeliveryAddressBean.getDistrict();
            } else if (in_code == GET_SELECT_ZOON) {
                id= mDeliveryAddressBean.getCommunity();
            } else if (in_code == GET_SELECT_STREET) {
                id = mDeliveryAddressBean.getStreet();
            }
            if (targetData.get(i).get("id").equals(id)) {
                mSpinners.get(in_code).setSelection(i, true);
                return;
            }
        }
        // With no match, the first row is selected, which still fires onItemSelected and fills the
        // next level.
        mSpinners.get(in_code).setSelection(0, true);

    }

    /**
     * Asks the area service for the children of areaId ("getAreaByPid"). On success it stores the
     * list in the shared cache under mRequestId and redraws the spinner for that level from the
     * same key. Levels outside the five codes are dropped.
     */
    private void requestData(String areaId, final int level) {
        AddressInfoService service = RequestCenter.get().create(AddressInfoService.class);
        service.getData("getAreaByPid", areaId).enqueue(new BaseCallback<List<Map<String, String>>>() {
            @Override
            public void success(@NonNull List<Map<String, String>> data, @Nullable String information) {

                if (level == GET_SELECT_PROVINCE || level == GET_SELECT_CITY
                        || level == GET_SELECT_DISTRICT || level == GET_SELECT_ZOON
                        || level == GET_SELECT_STREET) {
                    mAddressInfoMap.put(mRequestId, data);
                    updateSpinnerView(level, mRequestId);
                }

            }

            @Override
            public void fail(int code, @Nullable List<Map<String, String>> errorData, @Nullable String information) {
                // On failure only the error text is shown; the spinners keep their current state.
                RequestCenter.showErrorInfo(information);
            }
        });
    }

    /**
     * Fields are checked in a fixed order (coordinates, detail, name, mobile), and the first
     * failure shows its toast and returns. The tag is checked later, in commintOrder.
     */
    private void onCommitClick() {
        if (lat == null || lat.equals("")) {
            ToastShow.toastShow(R.string.no_address, Toast.LENGTH_SHORT);
            return;
        } else if (mAdderssDetail.getText() == null || mAdderssDetail.getText().length() == 0) {
            ToastShow.toastShow(R.string.no_address_detail, Toast.LENGTH_SHORT);
            return;
        } else if (mNameView.getText() == null || mNameView.getText().length() == 0) {
            ToastShow.toastShow(R.string.delivery_addr_edit_name, Toast.LENGTH_SHORT);
            return;
        } else if (mMobileView.getText() == null || mMobileView.getText().length() == 0 || !StringUtil.isMobileNO(mMobileView.getText().toString())) {
            ToastShow.toastShow(R.string.mobile_no_error, Toast.LENGTH_SHORT);
            return;
        }
        // Only the three typed fields go into the bean here. The coordinates, gender, tag and
        // positioning address are read from fields when the request is built.
        mDeliveryAddressBean.setAddress(mAdderssDetail.getText().toString());
        mDeliveryAddressBean.setConsignee(mNameView.getText().toString());
        mDeliveryAddressBean.setMobile(mMobileView.getText().toString());

        commintOrder(lat,lng);
    }

    /**
     * Geocodes the province and city names plus the detail text through the map service. Status 0
     * with a result commits with the returned coordinates; a status of 0 with a null result does
     * nothing, and any other status shows a failure toast.
     */
    private void isAddressLng() {

        QueryAddressService iService = RequestCenter.get().create(QueryAddressService.class);
        iService.query("https://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json&address=" + province + city + mDeliveryAddressBean.getAddress()).enqueue(new CommonCallback<AddressBean>() {
            @Override
            public void success(@NonNull AddressBean data, @Nullable String information) {
                if (data.getStatus() == 0) {
                    AddressInfoBean addressInfoBean = data.getResult();
                    if (addressInfoBean != null) {
                        AddBean addBean = addressInfoBean.getLocation();
                        commintOrder(addBean.getLat(), addBean.getLng());
                    }
                } else {
                    ToastShow.toastShow(R.string.delivery_addr_edit_fail_tip, Toast.LENGTH_SHORT);
                }


            }

            @Override
            public void fail(int code, @Nullable AddressBean errorData, @Nullable String information) {
                RequestCenter.showErrorInfo(information);
            }
        });

    }

    /**
     * The logged line joins the bean's region ids and positioning fields with "_". Once a tag is
     * chosen, misAddNew picks the save or the update endpoint, the form parameters are built, and
     * success shows a toast and closes the page.
     */
    private void commintOrder(String lat, String lng) {
        Log.i("L_C", mDeliveryAddressBean.getProvince() + "_" + mDeliveryAddressBean.getCity()
        + "_" + mDeliveryAddressBean.getDistrict()
                + "_" + mDeliveryAddressBean.getCommunity() + "_" + mDeliveryAddressBean.getStreet()
        + "_" + mDeliveryAddressBean.getPositioningName()
        + "_" + mDeliveryAddressBean.getPositioningAddress());
        if (label.equals("")) {
            ToastShow.toastShort("请选择所属标签");
            return;
        }


        // The same parameter set is sent to both endpoints; only the path differs.
        String requestUrl = "https://api.example/" + (misAddNew ? "ecs/user/ecsUserAddress/saveEcsUserAddress.htm"
                : "ecs/user/ecsUserAddress/updEcsUserAddress.htm");
        Map<String,String> params = new HashMap<>();
        // addressId is sent only when the bean carries one. A fresh add-mode bean starts without
        // one unless something else sets it.
        if (mDeliveryAddressBean.getAddressId()!=null)
            params.put("addressId",mDeliveryAddressBean.getAddressId());
        // userId comes from the login singleton, so a login must have completed before saving.
        params.put("userId", LoginResult.getInstance().getLoginData().getUserId());
        params.put("address",mDeliveryAddressBean.getAddress());
        params.put("consignee",mDeliveryAddressBean.getConsignee());
        params.put("mobile",mDeliveryAddressBean.getMobile());
        // positioningAddress is taken from the address field, set by the map pick or the edit
        // restore, not from the bean.
        params.put("positioningAddress",address);
        // These lat and lng are the parameters, which hide the fields of the same name, so the
        // geocoding path can pass its own coordinates.
        params.put("lng",lng);
        params.put("lat",lat);
        params.put("gender",gender);
        params.put("label",label);
        AddLocationService service = RequestCenter.get().create(AddLocationService.class);
        service.add(requestUrl,params).enqueue(new CommonCallback<VitoJsonTemplateBean>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean data, @Nullable String information) {
                ToastShow.toastShow(R.string.delivery_addr_edit_ok_tip, Toast.LENGTH_SHORT);
                closePage();
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean errorData, @Nullable String information) {
                RequestCenter.showErrorInfo(information);
            }
        });
    }


    /**
     * Builds a readable address by walking the cache from the root list "1" through province,
     * city, district and street, appending the "text" of the row whose id matches the bean at each
     * level. For example, a province row "A" and a city row "B" give "AB…". Each parent's list
     * must already be cached.
     */
    String getFullAddress() {
        String fullAddress = "";
        for (int i = 0; i < mAddressInfoMap.get("1").size(); i++) {
            if (mAddressInfoMap.get("1").get(i).get("id").equals(mDeliveryAddressBean.getProvince())) {
                fullAddress += mAddressInfoMap.get("1").get(i).get("text");
                break;
            }
        }

        for (int i = 0; i < mAddressInfoMap.get(mDeliveryAddressBean.getProvince()).size(); i++) {
            if (mAddressInfoMap.get(mDeliveryAddressBean.getProvince()).get(i).get("id").equals(mDeliveryAddressBean.getCity())) {
                fullAddress += mAddressInfoMap.get(mDeliveryAddressBean.getProvince()).get(i).get("text");
                break;
            }
        }

        for (int i = 0; i < mAddressInfoMap.get(mDeliveryAddressBean.getCity()).size(); i++) {
            if (mAddressInfoMap.get(mDeliveryAddressBean.getCity()).get(i).get("id").equals(mDeliveryAddressBean.getDistrict())) {
                fullAddress += mAddressInfoMap.get(mDeliveryAddressBean.getCity()).get(i).get("text");
                break;
            }
        }

        for (int i = 0; i < mAddressInfoMap.get(mDeliveryAddressBean.getDistrict()).size(); i++) {
            if (mAddressInfoMap.get(mDeliveryAddressBean.getDistrict()).get(i).get("id").equals(mDeliveryAddressBean.getStreet())) {
                fullAddress += mAddressInfoMap.get(mDeliveryAddressBean.getDistrict()).get(i).get("text");
                break;
            }
        }

        // Community is optional: when it is null, the text ends at the street name.
        if (mDeliveryAddressBean.getCommunity() == null) {
            return fullAddress;
        }

        for (int i = 0; i < mAddressInfoMap.get(mDeliveryAddressBean.getStreet()).size(); i++) {
            if (mAddressInfoMap.get(mDeliveryAddressBean.getStreet()).get(i).get("id").equals(mDeliveryAddressBean.getCommunity())) {
                fullAddress += mAddressInfoMap.get(mDeliveryAddressBean.getStreet()).get(i).get("text");
                break;
            }
        }

        return fullAddress;
    }


    /**
     * Display names set by the spinner listener. The map button and the geocoding query read them.
     */
    String province;
    String city;
    String district;
    LatLng latlng;

    //选择联系人
    public void onClickChooseContact(View v) {
        // Asks for contact read permission through AndPermission. The rationale step continues the
        // request straight away, a grant opens the picker, and a permanent denial opens the app's
        // permission settings; any other denial is only logged.
        AndPermission.with(EditDeliveryAddrFragment.this)
                .permission("android.permission.READ_CONTACTS")
                .rationale((context, data, executor) -> {
                    // executor.execute() 继续申请权限。
                    executor.execute();
                })
                .onGranted(data -> {
                    // 用户授予了权限
                    openContact();
                })
                .onDenied(data -> {
                    // 用户拒绝了权限申请
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, data)) {
                        AndPermission.permissionSetting(mContext)
                                .execute();
                    } else {
                        Log.e("EditDeliveryAddr", "类:EditDeliveryAddrFragment.方法:onClickChooseContact.行:595:  " + "用户拒绝权限");
                    }
                })
                .start();
    }

    private void openContact() {
        Intent i = new Intent();
        // Picking from the phone data type returns the URI of one phone row, whose name and number
        // onActivityResult reads. Request code 1 is used.
        i.setAction("android.intent.action.PICK");// 调用Android系统自带的一个列表选择操作
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("vnd.android.cursor.dir/phone_v2");// 取得联系人
        startActivityForResult(i, 1);// 采用forward结果到onActivityResult中
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result with data that reaches this fragment is
        // read as a contact pick.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri result = data.getData();
            String name = null;
            String no = null;
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor cursor = null;
            if (result != null) {
                cursor = contentResolver
                        .query(result,
                                new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                                null, null, null);
            }
            if (cursor != null) {
                // If the cursor holds several rows, the last row's name and number win.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));// 取得联系人名字
                    int numberColumnIndex = cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    no = cursor.getString(numberColumnIndex);
                }
                cursor.close();
            }
            if (no != null) {
                // Hyphens become spaces and then all spaces are removed, so "138-0013 8000"
                // becomes "13800138000".
                no = no.replaceAll("-", " ").replaceAll(" ", "");
            }
            Log.e("EditDeliveryAddr", "类:EditDeliveryAddrFragment.方法:onActivityResult.行:631:  " + "联系人：==" + name + "name" + no);
            // Both fields are overwritten even if no row was read, in which case they are set to
            // null text.
            mNameView.setText(name);
            mMobileView.setText(no);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles request code 1 from a plain permission request. A grant opens the picker, a
        // refusal shows a toast, and an empty result array, as after a cancelled request, is
        // ignored.
        switch (requestCode) {
            case 1:
                if (grantResults.length != 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastShow.toastShort("未取得相应权限");
                    } else {//成功
                        openContact();
                    }
                }
                break;
        }
    }
}
