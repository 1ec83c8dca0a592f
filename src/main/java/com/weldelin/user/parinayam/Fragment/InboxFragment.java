package com.weldelin.user.parinayam.Fragment;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Members;

import retrofit2.Call;

/**
 * Messages received, or sent when the boolean argument "outbox" is true; each row shows the other
 * member and the message.
 */
public class InboxFragment extends MemberListFragment {
    @Override
    protected Call<Members> members_call(RetrofitInterface service, String userid) {
        // getArguments() is null when the fragment was created without a bundle. The inbox is the
        // default in that case and when "outbox" is absent.
        if (getArguments() != null && getArguments().getBoolean("outbox", false)) {
            return service.outbox_view(userid);
        }
        return service.inbox_view(userid);
    }
}
