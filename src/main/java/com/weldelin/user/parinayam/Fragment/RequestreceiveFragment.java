package com.weldelin.user.parinayam.Fragment;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Members;

import retrofit2.Call;

/**
 * Members who sent the signed-in member a photo request.
 */
public class RequestreceiveFragment extends MemberListFragment {
    @Override
    protected Call<Members> members_call(RetrofitInterface service, String userid) {
        // Only the request differs; rendering is in MemberListFragment.
        return service.request_receive(userid);
    }
}
