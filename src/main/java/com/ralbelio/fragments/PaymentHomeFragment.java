/*
 * Lets the user pick a house and then loads its heating bill. The "type" argument picks one of two
 * paths. In the "huhao" path the user types a number into mEditTextId, and the Next button sends
 * it straight to getData. In the other path a five-level cascade runs: typed text searches
 * communities, and each choice then loads the next level's rows. The levels are community (a
 * RecyclerView), then building, area number, building number and home (four spinners). Each
 * request goes through getDataBuild, which reads mPaymentMode and tags the request with a code.
 * onJsonDataGetSuccess uses that code to store the rows in the matching list field and fill the
 * matching widget. Next checks the owner name against the chosen house and then opens
 * PaymentHeatingFragment with the bill.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.ralbelio.adapter.RecycleAdapters.CommunityListAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyInfoBeans.LinkageBean;
import com.ralbelio.data.PayHeatingBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CheckHouseUsernameService;
import com.ralbelio.net.PayHearSelectService;
import com.ralbelio.net.QueryHouseHeatingCostService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentHomeFragment extends BaseFragment {
    Spinner mSpinner_building;
    Spinner mSpinner_area_number;
    Spinner mSpinner_building_num;
    Spinner mSpinner_home_num;
    EditText mEditText;
    EditText mEditTextId;
    EditText mEditTextName;
    RecyclerView mRecyclerView;
    Button mButtonNext;
    LinearLayout mLinearLayoutRview;
    LinearLayout mllhuhao;
    LinearLayout mllfangjian;
    /**
     * Read from the "type" argument; "huhao" selects the direct-number path, and any other value
     * selects the room cascade.
     */
    String mType;
    /**
     * Request codes: getDataBuild maps the current Mode to one of these, and onJsonDataGetSuccess
     * switches on it to decide which list field and widget a response fills.
     */
    private static final int HEAT_AREA = 0;
    private static final int HEAT_HEATING = 1;
    private static final int HEAT_AREA_BUILD = 2;
    private static final int HEAT_AREA_NUM = 3;
    private static final int HEAT_AREA_BUILD_NUM = 4;
    private static final int HEAT_AREA_HOME = 5;
    private static final int HEAT_IS_NAME = 6;
    /**
     * Only BUILD, AREANUM, BUILDNUM, HOME and AREA map to a request code in getDataBuild; a
     * request made in any other mode carries -1 and matches no case in onJsonDataGetSuccess.
     */
    enum Mode {
        BUILD, AREANUM, BUILDNUM, HOME, AREA, PEOPLEID, HOMEID
    }

    private
    @Nullable
    Bundle bundle;
    /**
     * Each list holds the rows of the latest response for its level. The spinner listeners index
     * into them by the selected position, so each list must stay in step with the adapter
     * currently set on its spinner.
     */
    ArrayList<PayHeatingBean> payHeatingBeanArrayList;
    ArrayList<LinkageBean> mPayBuildingBeanArrayList;
    ArrayList<LinkageBean> mPayBuildingBeanArrayBuildList;
    ArrayList<LinkageBean> mPayBuildingBeanArrayAreaList;
    ArrayList<LinkageBean> mPayBuildingBeanArrayBuildNumList;
    ArrayList<LinkageBean> mPayBuildingBeanArrayHomeList;
    private Mode mPaymentMode = Mode.AREA;
    /**
     * houseSn is sent by getData and is set either by the home spinner or, in the "huhao" path,
     * from mEditTextId on click; houseId is set only by the home spinner and must be non-null
     * before the room path can continue.
     */
    String houseSn = null;
    String houseId = null;
    // true while typing should trigger a community search
    private boolean searchEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments are kept here so that initHeader can read "type" from them later.
        bundle = this.getArguments();
        if (bundle == null) {
            ToastShow.toastShort("参数错误");
            closePage();
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_hot, null);
    }

    @Override
    public void findViews() {
        mSpinner_building = (Spinner) contentView.findViewById(R.id.spinner_building);
        mSpinner_area_number = (Spinner) contentView.findViewById(R.id.spinner_area_number);
        mSpinner_building_num = (Spinner) contentView.findViewById(R.id.spinner_building_num);
        mSpinner_home_num = (Spinner) contentView.findViewById(R.id.spinner_home_num);
        mEditText = (EditText) contentView.findViewById(R.id.edit_text);
        mEditTextId = (EditText) contentView.findViewById(R.id.edit_text_house_id);
        mEditTextName = (EditText) contentView.findViewById(R.id.de_tv_house_name);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.community_recycler);
        mButtonNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mllhuhao = (LinearLayout) contentView.findViewById(R.id.ll_huhao);
        mllfangjian = (LinearLayout) contentView.findViewById(R.id.ll_fangjian);
        mLinearLayoutRview = (LinearLayout) contentView.findViewById(R.id.ll_RecyclerView);
    }

    @Override
    public void initHeader() {
        // A type other than the two checked leaves the header title as it was.
        mType = bundle.getString("type");
        if ("huhao".equals(mType)) {
            header.setTitle("根据户号查询");
        } else if ("fanghao".equals(mType)) {
            header.setTitle("根据房间号查询");
        }
    }

    @Override
    public void initContent() {
        // The "huhao" path disables the search box, so the community cascade cannot start and the
        // Next button works from mEditTextId alone; the other path keeps mPaymentMode at AREA.
        if (mType.equals("huhao")) {
            mPaymentMode = Mode.PEOPLEID;
            mllhuhao.setVisibility(View.VISIBLE);
            mllfangjian.setVisibility(View.GONE);
            mEditText.setEnabled(false);
        } else {
            mllfangjian.setVisibility(View.VISIBLE);
            mllhuhao.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mode is reset on every edit so that the search below is tagged HEAT_AREA and
                // its response fills the community list.
                mPaymentMode = Mode.AREA;
                // Clearing the box undoes the whole cascade: search is re-enabled, every widget is
                // emptied and both house fields go back to null, so Next demands a new room
                // choice.
                if (s.length() < 1) {
                    searchEnabled = true;
                    mLinearLayoutRview.setVisibility(View.GONE);
                    if (mRecyclerView.getAdapter() != null) {
                        mRecyclerView.setAdapter(null);
                    }
                    mSpinner_building.setAdapter(null);
                    mSpinner_building_num.setAdapter(null);
                    mSpinner_home_num.setAdapter(null);
                    mSpinner_area_number.setAdapter(null);
                    houseSn = null;
                    houseId = null;
                    return;
                }
                // searchEnabled is false right after a community is picked. Its name is written
                // into this box, and without this check that write would start another search.
                if (searchEnabled) {
                    mLinearLayoutRview.setVisibility(View.VISIBLE);
                    // Param "1" sends the typed text in the "id" slot. Each edit sends its own
                    // request, so typing three characters sends three searches.
                    getDataBuild("1", s.toString(), null);
                }
            }
        });
        // The spinners form a chain: choosing in one sets the mode for the next level and requests
        // it, and the response fills the next spinner.
        mSpinner_building.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The mode must be set before getDataBuild, which reads it to tag the request. For
                // example, choosing position 2 sends the third building row's id with param "3",
                // and the reply, tagged HEAT_AREA_NUM, fills mSpinner_area_number.
                mPaymentMode = Mode.AREANUM;
                getDataBuild("3", mPayBuildingBeanArrayBuildList.get(i).getId(), null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinner_area_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPaymentMode = Mode.BUILDNUM;
                getDataBuild("4", mPayBuildingBeanArrayAreaList.get(i).getId(), null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinner_building_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mPaymentMode = Mode.HOME;
                // This level also sends the chosen row's text as "floor", and only this level does
                // so.
                getDataBuild("5", mPayBuildingBeanArrayBuildNumList.get(i).getId(), mPayBuildingBeanArrayBuildNumList.get(i).getText());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mSpinner_home_num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The home spinner is the last level, so it sends no request; it only records the
                // chosen row's sn and id for the Next button.
                mPaymentMode = Mode.HOME;
                houseSn = mPayBuildingBeanArrayHomeList.get(i).getSn();
                houseId = mPayBuildingBeanArrayHomeList.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The direct-number path sends whatever is in mEditTextId and skips the name and
                // room checks.
                if (mType.equals("huhao")) {
                    houseSn = mEditTextId.getText().toString();
                    getData();

                } else {
                    // The room path stops at the first failing check: first an empty name, then no
                    // room chosen (houseId null); only after both pass does the server check run.
                    if (mEditTextName.getText().toString().equals("")) {
                        ToastShow.toastShow("请先输入业主姓名", Toast.LENGTH_SHORT);
                        return;
                    }
                    String name = mEditTextName.getText().toString();
                    if (houseId == null) {
                        ToastShow.toastShow("请先选择房间", Toast.LENGTH_SHORT);
                        return;
                    }
                    IsHouseName(houseId,name);
                }
            }
        });
    }

    /**
     * Checks whether username matches houseId on the server. Success goes on to getData, and so
     * does a failure whose code is CODE_RESPONCE_DATA_ERROR. Any other failure only shows the
     * server message. The wait dialog is hidden on both outcomes.
     */
    public void IsHouseName(String houseId,String username) {
        showWaitDialog();
        RequestCenter.get().create(CheckHouseUsernameService.class).check(houseId,username,"APP").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String extra) {
                hideWaitDialog();
                getData();
            }

            @Override
            public void fail(int code, @Nullable Object data, @Nullable String message) {
                hideWaitDialog();
                if (code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                    getData();
                } else {
                    RequestCenter.showErrorInfo(message);
                }
            }
        });
    }

    /**
     * Queries the bill for the current houseSn. On success it opens PaymentHeatingFragment in the
     * child container, with the whole returned bean stored under the key "houseSn". On failure it
     * shows the server message.
     */
    public void getData() {
        RequestCenter.get().create(QueryHouseHeatingCostService.class).pay(houseSn, "APP").enqueue(new BaseCallback<PayHeatingBean>() {
            @Override
            public void success(@NonNull PayHeatingBean data, @Nullable String message) {
                Fragment fragment = new PaymentHeatingFragment();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("houseSn", data);
                fragment.setArguments(mBundle);
                replaceChildContainer(fragment, true);
            }

            @Override
            public void fail(int code, @Nullable PayHeatingBean data, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    // 获取联动数据
    public void getDataBuild(String param, String id, String floor) {
        // This dialog is hidden either in onJsonDataGetSuccess or in the fail callback below.
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("param", param);
        map.put("id", id);
        if (floor != null) {
            map.put("floor", floor);
        }
        // -1 stays in place for any mode that has no case below.
        int tempRqCode = -1;
        switch (mPaymentMode) {
            case BUILD:
                tempRqCode = HEAT_AREA_BUILD;
                break;
            case AREANUM:
                tempRqCode = HEAT_AREA_NUM;
                break;
            case BUILDNUM:
                tempRqCode = HEAT_AREA_BUILD_NUM;

                break;
            case HOME:
                tempRqCode = HEAT_AREA_HOME;
                break;
            case AREA:
                tempRqCode = HEAT_AREA;
                break;
        }
        // The code is fixed at request time, so a response is routed by the mode that was current
        // when it was sent, even if the mode changes before it returns.
        final int rqCode = tempRqCode;
        RequestCenter.get().create(PayHearSelectService.class).query(map).enqueue(new BaseCallback<VitoListJsonTempBean<LinkageBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<LinkageBean> data, @Nullable String extra) {
                onJsonDataGetSuccess(data, rqCode);
            }

            @Override
            public void fail(int code, @Nullable VitoListJsonTempBean<LinkageBean> data, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    /**
     * Each case stores the response rows in its level's list, stops if they are null, copies each
     * row's text into an array, and sets that array on the level's widget as a new adapter. This
     * replaces what the user could pick at that level.
     */
    public void onJsonDataGetSuccess(VitoListJsonTempBean<LinkageBean> pData, int resultRequestCode) {
        hideWaitDialog();
        switch (resultRequestCode) {
            case HEAT_AREA:

                mPayBuildingBeanArrayList = pData.getRows();
                // Only the community level reports a missing result with a toast; the other levels
                // return silently and keep their previous spinner contents.
                if (mPayBuildingBeanArrayList == null) {
                    ToastShow.toastShow(R.string.find_community_error, Toast.LENGTH_SHORT);
                    return;
                }
                String[] items = new String[mPayBuildingBeanArrayList.size()];
                for (int i = 0; i < mPayBuildingBeanArrayList.size(); i++) {
                    items[i] = mPayBuildingBeanArrayList.get(i).getText();
                }
                ArrayAdapter<String> adapterItems = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items);
                adapterItems.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                mLinearLayoutRview.setVisibility(View.VISIBLE);
                // The community level is shown as a tappable list rather than a spinner; the click
                // listener built there starts the building level.
                showCommunityList(mPayBuildingBeanArrayList);
                break;

            case HEAT_AREA_BUILD:
                // 栋
                mPayBuildingBeanArrayBuildList = pData.getRows();
                // With null rows the building spinner keeps its old adapter and
                // mPayBuildingBeanArrayBuildList is left null.
                if (mPayBuildingBeanArrayBuildList == null) {
                    return;
                }
                String[] items_area = new String[mPayBuildingBeanArrayBuildList.size()];
                for (int i = 0; i < mPayBuildingBeanArrayBuildList.size(); i++) {
                    items_area[i] = mPayBuildingBeanArrayBuildList.get(i).getText();
                }
                ArrayAdapter<String> adapterItems_area = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items_area);
                adapterItems_area.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting the adapter is what lets the building choice feed the area-number
                // request through its listener.
                mSpinner_building.setAdapter(adapterItems_area);
                break;

            case HEAT_AREA_NUM:
                // 地
                mPayBuildingBeanArrayAreaList = pData.getRows();
                if (mPayBuildingBeanArrayAreaList == null) {
                    return;
                }
                String[] items_area_num = new String[mPayBuildingBeanArrayAreaList.size()];
                for (int i = 0; i < mPayBuildingBeanArrayAreaList.size(); i++) {
                    items_area_num[i] = mPayBuildingBeanArrayAreaList.get(i).getText();
                }
                ArrayAdapter<String> adapterItems_area_num = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items_area_num);
                adapterItems_area_num.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner_area_number.setAdapter(adapterItems_area_num);
                break;

            case HEAT_AREA_BUILD_NUM:
                // 号
                mPayBuildingBeanArrayBuildNumList = pData.getRows();
                if (mPayBuildingBeanArrayBuildNumList == null) {
                    return;
                }
                String[] items_area_build_num = new String[mPayBuildingBeanArrayBuildNumList.size()];
                for (int i = 0; i < mPayBuildingBeanArrayBuildNumList.size(); i++) {
                    items_area_build_num[i] = mPayBuildingBeanArrayBuildNumList.get(i).getText();
                }
                ArrayAdapter<String> adapterItems_area_build_num = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items_area_build_num);
                adapterItems_area_build_num.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner_building_num.setAdapter(adapterItems_area_build_num);
                break;

            case HEAT_AREA_HOME:
                // 房
                mPayBuildingBeanArrayHomeList = pData.getRows();
                if (mPayBuildingBeanArrayHomeList == null) {
                    return;
                }
                String[] items_area_home = new String[mPayBuildingBeanArrayHomeList.size()];
                for (int i = 0; i < mPayBuildingBeanArrayHomeList.size(); i++) {
                    items_area_home[i] = mPayBuildingBeanArrayHomeList.get(i).getText();
                }
                ArrayAdapter<String> adapterItems_area_home = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items_area_home);
                adapterItems_area_home.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Filling the home spinner ends the cascade; the user's choice there is stored in
                // houseSn and houseId.
                mSpinner_home_num.setAdapter(adapterItems_area_home);
                break;
        }

    }


    /**
     * Shows community search results. A row tap writes its name into the search box and requests
     * that community's buildings.
     */
    private void showCommunityList(ArrayList<LinkageBean> data) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must come before setText, which fires the text watcher. While searchEnabled
                // is false the watcher does not search again.
                searchEnabled = false;
                mLinearLayoutRview.setVisibility(View.GONE);
                // The clicked view's tag is parsed as an index into data; for example, tag "4"
                // writes the fifth row's text into the box.
                mEditText.setText(data.get(Integer.valueOf(v.getTag().toString())).getText());
                // BUILD makes getDataBuild tag the param "2" request HEAT_AREA_BUILD, so its reply
                // fills mSpinner_building.
                mPaymentMode = Mode.BUILD;
                getDataBuild("2", data.get(Integer.valueOf(v.getTag().toString())).getId(), null);
            }
        };
        // Each search response installs a fresh layout manager and adapter, dropping the previous
        // results.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommunityListAdapter adapter = new CommunityListAdapter(data, getActivity(), onClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
