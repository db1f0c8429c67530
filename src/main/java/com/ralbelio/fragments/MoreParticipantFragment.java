/*
 * Lists participants, passed under the "arraylist" argument, in a vertical RecyclerView through
 * ParticipantAdapter. partList is read in initHeader and only used in initContent, so initHeader
 * has to run before initContent.
 */
package com.ralbelio.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.adapter.ParticipantAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class MoreParticipantFragment extends BaseFragment {
    ArrayList<SocialPartyLsitBean> partList;
    RecyclerView recyclerView;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_more_party, null);
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initHeader() {
        header.setTitle("参与人列表");
        // The list is read here rather than in initContent; initContent hands it to the adapter.
        partList = (ArrayList<SocialPartyLsitBean>) getArguments().getSerializable("arraylist");
    }

    @Override
    public void initContent() {
        ParticipantAdapter adapter = new ParticipantAdapter(partList, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }
}
