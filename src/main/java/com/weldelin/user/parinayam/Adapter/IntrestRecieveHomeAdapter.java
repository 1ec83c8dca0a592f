/*
 * Shows one card per Member in a list that it shares with the caller, and a list entry of null is
 * drawn as a bare progress bar. A scroll listener added in the constructor calls the load-more
 * listener when the last visible row comes within five rows of the end. isLoading then blocks
 * further calls until the caller appends its page and calls setLoaded(). Tapping a card opens
 * PartnerprofileFragment in fl_container with that member's details as arguments and puts it on
 * the back stack.
 */
package com.weldelin.user.parinayam.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Fragment.PartnerprofileFragment;
import com.weldelin.user.parinayam.Interface.OnLoadMoreListener;
import com.weldelin.user.parinayam.Pojo.Member;
import com.weldelin.user.parinayam.R;

import java.util.List;

/**
 * One card per Member of the given list (kept, not copied, so the caller can append pages and
 * notify); a null entry is shown as a loading row. Scrolling near the end asks the listener for
 * more, once, until setLoaded() is called.
 */
public class IntrestRecieveHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types are chosen per position from whether the list entry is null.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * With 20 items, the load starts once the last visible position reaches 15, since 20 <= 15 +
     * 5.
     */
    private static final int visibleThreshold = 5;
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * The caller's own list, so appending to it and notifying the adapter is how new pages appear.
     */
    private final List<Member> members;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load is asked for until setLoaded(), so scrolling during a load asks
     * only once.
     */
    private boolean isLoading;

    public IntrestRecieveHomeAdapter(Context context, RecyclerView recyclerView, FragmentManager fragmentManager, List<Member> members) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.members = members;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast assumes the RecyclerView uses a LinearLayoutManager; any other manager
                // throws ClassCastException on the first scroll.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && onLoadMoreListener != null && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    // Set first, so a listener that finishes at once can still reset it.
                    isLoading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each page, including an empty last page; otherwise no further load is
     * ever requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return members.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            // A plain ProgressBar wrapped in an anonymous holder; nothing is bound to it.
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) { };
        }
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no data, so binding stops here for them.
        if (!(holder instanceof MemberViewHolder)) {
            return;
        }
        MemberViewHolder memberHolder = (MemberViewHolder) holder;
        final Member member = members.get(position);
        memberHolder.tvName.setText(member.getName());
        memberHolder.tvId.setText(member.getMatri_id());
        // A null age leaves the field empty; "27" shows as "27 Years".
        memberHolder.tvAge.setText(member.getAge() == null ? "" : member.getAge() + " Years");
        memberHolder.tvLocation.setText(member.getLocation());
        // Holders are recycled, so the message row is hidden again whenever a member has no
        // message.
        if (member.getMessage() != null) {
            memberHolder.tvMessage.setText(member.getMessage());
            memberHolder.tvMessage.setVisibility(View.VISIBLE);
        } else {
            memberHolder.tvMessage.setVisibility(View.GONE);
        }
        // Loads the photo into an 80 by 80 pixel target to keep the decoded images small.
        Glide.with(context).load(member.getPhoto()).override(80, 80).into(memberHolder.ivPhoto);
        memberHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen receives its fields through arguments, under the keys set
                // below.
                PartnerprofileFragment partnerprofileFragment = new PartnerprofileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("matrimonyId", member.getMatri_id());
                bundle.putString("photo", member.getPhoto());
                bundle.putString("name", member.getName());
                bundle.putString("age", member.getAge());
                bundle.putString("height", member.getHeight());
                bundle.putString("location", member.getLocation());
                // A null photostatus is passed on as false.
                bundle.putBoolean("photostatus", Boolean.TRUE.equals(member.getPhotostatus()));
                partnerprofileFragment.setArguments(bundle);
                // The profile replaces the current screen in fl_container and goes on the back
                // stack, so Back returns to this list.
                fragmentManager.beginTransaction().replace(R.id.fl_container, partnerprofileFragment).addToBackStack("").commit();
            }
        });
    }

    /**
     * Looks up each card's views once, so binding does not search the layout again.
     */
    private static class MemberViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPhoto;
        private final TextView tvName, tvId, tvAge, tvLocation, tvMessage;

        MemberViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
        }
    }
}
