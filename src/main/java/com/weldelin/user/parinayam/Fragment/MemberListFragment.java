/*
 * Shows a vertical RecyclerView of members fetched by a single request, which each subclass builds
 * in members_call. onCreateView wires the list to a LinearLayoutManager and calls load_members
 * with the saved "userid". load_members builds a Retrofit service, asks the subclass for its call
 * and enqueues it. A response fills an IntrestRecieveHomeAdapter and toggles tvEmpty. A request
 * that fails outright sets no adapter and only shows a toast.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelin.user.parinayam.Adapter.IntrestRecieveHomeAdapter;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Member;
import com.weldelin.user.parinayam.Pojo.Members;
import com.weldelin.user.parinayam.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A vertical list of members loaded by one request; each subclass supplies only that request.
 * An empty list shows "No profiles found".
 */
public abstract class MemberListFragment extends Fragment {
    private RecyclerView rvMembers;
    private TextView tvEmpty;

    /** The request for the signed-in member (userid) whose members this screen lists. */
    protected abstract Call<Members> members_call(RetrofitInterface service, String userid);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_member_list, container, false);
        rvMembers = (RecyclerView) v.findViewById(R.id.rvMembers);
        tvEmpty = (TextView) v.findViewById(R.id.tvEmpty);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no rows.
        rvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        load_members(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userid", null));
        return v;
    }

    private void load_members(String userid) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        // members_call runs here, after the fragment is attached, so a subclass can read its
        // arguments while building the call.
        members_call(service, userid).enqueue(new Callback<Members>() {
            @Override
            public void onResponse(Call<Members> call, Response<Members> response) {
                dialog.dismiss();
                // If the fragment was detached during the request, it returns early so no view
                // work is done without an activity.
                if (getActivity() == null) {
                    return;
                }
                // Starting from an empty list means every branch below ends with a list to
                // display, even when the server reports an error.
                List<Member> members = new ArrayList<>();
                // Members count only when the body's status is exactly Boolean.TRUE; a null or
                // false status is handled like an error.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())) {
                    if (response.body().getMembers() != null) {
                        members = response.body().getMembers();
                    }
                } else if (response.body() != null && response.body().getMessage() != null) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
                // A new adapter is set on every load; it also receives the RecyclerView and the
                // fragment manager.
                rvMembers.setAdapter(new IntrestRecieveHomeAdapter(getActivity(), rvMembers, getFragmentManager(), members));
                // tvEmpty is also shown after an error toast, because members is still empty in
                // those branches.
                tvEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Members> call, Throwable t) {
                dialog.dismiss();
                // On failure no adapter is set, and tvEmpty keeps the visibility it has in the
                // layout.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
