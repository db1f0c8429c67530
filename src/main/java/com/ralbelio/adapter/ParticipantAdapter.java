/*
 * Shows party participants in a RecyclerView, one SocialPartyLsitBean per row, with a circular
 * avatar, a masked name and a masked phone number. Names keep only their first character, and
 * phone numbers hide the middle four digits of each 11-digit run.
 */
package com.ralbelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.SocialPartyLsitBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.GlideCircleTransform;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParticipantAdapter extends VitoRecycleAdapter<SocialPartyLsitBean, ParticipantAdapter.Viewholder> {
    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_view_item_more_parti, parent, false);
        return new Viewholder(view);
    }

    /**
     * Uses the two-argument superclass constructor, so no click listener is passed.
     */
    public ParticipantAdapter(ArrayList<SocialPartyLsitBean> data, Context context) {
        super(data, context);
    }

    public class Viewholder extends VitoViewHolder<SocialPartyLsitBean> {
        ImageView imageView;
        TextView textView_Name, textView_phone;

        public Viewholder(View convertView) {
            super(convertView);
            imageView =convertView.findViewById(com.ralbelio.base.R.id.image);
            textView_Name =convertView.findViewById(top.zibin.luban.R.id.title);
            textView_phone =convertView.findViewById(R.id.tv_phone);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindView(SocialPartyLsitBean data) {
            // The avatar is center-cropped and drawn through GlideCircleTransform, with animation
            // turned off.
            Glide.with(mContext)
                    .load("http://assets.example/" + data.getUserImg())
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                    .into(imageView);
            String name = data.getPartUserName();
            textView_Name.setText(replaceNameX(name));
            // Each run of 3+4+4 digits keeps its first 3 and last 4 digits, e.g. "12345678901"
            // becomes "123****8901"; a number with no such run stays unchanged.
            String phone = data.getPartPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            textView_phone.setText(phone);

        }
    }

    /**
     * Keeps the first character and replaces each later one with " *", so "ABC" becomes "A * *".
     * Each match of ".{1}" is one character. The first match is skipped, so the next
     * appendReplacement copies it before adding its own replacement. An empty string gives an
     * empty result.
     */
    public String replaceNameX(String s) {
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile(".{1}");
        Matcher matcher = pattern.matcher(s);
        int i = 0;
        while (matcher.find()) {
            i++;
            if (i != 1) {
                matcher.appendReplacement(sb, " *");
            }
        }
        // appendTail copies whatever follows the last replaced match; for a one-character name
        // nothing was replaced, so the whole name is copied.
        matcher.appendTail(sb);
        return sb.toString();
    }


}
