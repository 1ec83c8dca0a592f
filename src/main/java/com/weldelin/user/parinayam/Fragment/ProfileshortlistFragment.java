package com.weldelin.user.parinayam.Fragment;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Members;

import retrofit2.Call;

/**
 * Members the signed-in member shortlisted.
 */
public class ProfileshortlistFragment extends MemberListFragment {
    @Override
    protected Call<Members> members_call(RetrofitInterface service, String userid) {
        // Only the request differs; rendering is in MemberListFragment.
        return service.shortlist_view(userid);
    }
}
