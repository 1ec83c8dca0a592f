package com.weldelin.user.parinayam.Fragment;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Members;

import retrofit2.Call;

/**
 * Results of the search SearchFragment describes in the arguments: "keyword", or "profileid", or
 * the filters; an absent or null value is sent as "".
 */
public class ProfilesearchesFragment extends MemberListFragment {
    @Override
    protected Call<Members> members_call(RetrofitInterface service, String userid) {
        // All ten search values are sent on every request. Unused ones go as "" rather than being
        // left out.
        return service.search(userid, argument("keyword"), argument("profileid"), argument("fromage"),
                argument("toage"), argument("education"), argument("country"), argument("state"),
                argument("location"), argument("employed"), argument("physical"));
    }

    private String argument(String key) {
        // Bundle.getString with a default returns "" both for an absent key and for a key mapped
        // to null.
        return getArguments() == null ? "" : getArguments().getString(key, "");
    }
}
