/*
 * Sends an interest from the member saved as "userid" in the default preferences to the member
 * given by the "matrimonyId" argument. Each tap of the send button shows a progress dialog and
 * makes one request through a Retrofit client built for that call. A successful response shows the
 * server's message and closes the dialog only when the status is true. A false status leaves the
 * dialog open so the user can try again, and errors or failures show a generic toast.
 */
package com.weldelin.user.parinayam.Dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends an interest from the signed-in member to the member under "matrimonyId" in the arguments.
 */
public class InterestDialog extends DialogFragment {
    /**
     * Must end in "/" for Retrofit to resolve the interface's relative paths.
     */
    private static final String BASE_URL = "https://matrimony-app.example/api/";

    public static InterestDialog newInstance() {
        return new InterestDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interest, container, false);
        view.findViewById(R.id.btnInterestSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request, and nothing stops a second tap while the first is
                // still in progress.
                sendInterest();
            }
        });
        return view;
    }

    private void sendInterest() {
        // The activity is captured here, so the callbacks can still show toasts after the dialog
        // closes.
        final Context context = getActivity();
        // The id saved at sign-in; it is null if none is stored, and it is sent unchanged.
        String userid = PreferenceManager.getDefaultSharedPreferences(context).getString("userid", null);
        // The target member comes from the arguments set by whoever opened the dialog.
        String matrimonyId = getArguments().getString("matrimonyId");

        // Dismissed in both callbacks, so it never outlives the request.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait");
        dialog.show();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Allows 10 seconds to connect, 10 to write and 30 to read.
        httpClient.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<InterestSendResponse> call = service.interest_sent(userid, matrimonyId);
        // Runs asynchronously; Retrofit calls back on the main thread on Android.
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // The server's message is shown for both a true and a false status.
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // isAdded() keeps dismiss() from being called on a dialog that has already
                    // left its activity.
                    if (Boolean.TRUE.equals(response.body().getStatus()) && isAdded()) {
                        dismiss();
                    }
                } else {
                    // A non-2xx code or an empty body.
                    Toast.makeText(context, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                dialog.dismiss();
                // Network failure or an unreadable response; the dialog stays open.
                Toast.makeText(context, "There is some problem.please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
