/*
 * Shows a list of cost entries read from a JSON file bundled with the app, not from the network.
 * initContent reads the file through FileUtils and parses it with Jackson into a
 * VitoJsonTemplateBean that wraps a CostListBean. Its cost message list is handed to a CostAdapter
 * in a vertical RecyclerView. Row clicks only log the clicked view's tag.
 */
package com.ralbelio.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.adapter.RecycleAdapters.CostAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.PropertyCost.CostListBean;
import com.ralbelio.property.R;

import java.io.IOException;

public class CostListFragment extends BaseFragment {
    /**
     * Bound in findViews and filled with a layout manager and adapter in initContent.
     */
    private RecyclerView mRecyclerView;


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_cost_list, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
    }

    @Override
    public void initHeader() {
        header.setTitle("物业缴费");
    }

    @Override
    public void initContent() {
        // If the asset text is null or empty, the whole block is skipped and the RecyclerView
        // never gets an adapter, so it shows nothing.
        String jsonStr = FileUtils.convertLocalJson2Str("json/vito_cost_list.json");
        if (!TextUtils.isEmpty(jsonStr)) {
            ObjectMapper mapper = JsonUtils.createObjectMapper();
            VitoJsonTemplateBean<CostListBean> jsonBean = null;
            try {
                // The anonymous TypeReference subclass keeps the generic type at runtime. Without
                // it Jackson could not build a CostListBean inside the wrapper's data field.
                jsonBean = mapper.readValue(jsonStr, new TypeReference<VitoJsonTemplateBean<CostListBean>>() {});
                CostListBean costListBean = jsonBean.getData();
                Log.d("qh", "list size : " + costListBean.getCostMsgList().size());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // This click listener only logs the view's tag; no other action is taken on a row
                // tap.
                CostAdapter costAdapter = new CostAdapter(costListBean.getCostMsgList(), getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("qh", "onclick " + v.getTag());
                    }
                });
                mRecyclerView.setAdapter(costAdapter);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
