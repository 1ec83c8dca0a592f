/*
 * Loads and saves one free-text hobbies field for the user whose id is stored under "userid" in
 * default shared preferences. onCreateView binds the field, sets up the save button and starts a
 * fetch that fills the field from the first stored hobby record. Save needs non-empty text and
 * posts it with the user id; a true status shows the server message and pops the fragment off the
 * back stack, while a false status or a failure only shows a message.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.Educations;
import com.weldelin.user.parinayam.Pojo.Hobbie;
import com.weldelin.user.parinayam.R;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HobbiesFragment extends Fragment implements View.OnClickListener{
private EditText hobbies;
private Button save;
private SharedPreferences prefs;
/**
 * Read from preferences in onCreateView and sent unchanged to both requests; it may be null if
 * nothing is stored.
 */
private String userId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_hobbies, container, false);
        prefs= PreferenceManager.getDefaultSharedPreferences(getActivity());
        userId=prefs.getString("userid",null);
        Initialize_components(view);
        Setup_Listeners();
        // Runs after the field is bound, since its callback writes into hobbies.
        edit_hobbie();
        return view;
    }

    private void Setup_Listeners(){
        save.setOnClickListener(this);
    }

    private void Initialize_components(View view) {
        hobbies =view.findViewById(R.id.hobbies);
        save=view.findViewById(R.id.save);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save:
                // Length is checked without trimming, so text made only of spaces is accepted and
                // sent.
                if(hobbies.getText().toString().length()==0){
                    hobbies.setError("Please enter hobbies & interests");
                }else{
                    sendhobbies();
                }
                break;
        }

    }

    /**
     * Posts the user id and the hobbies text through hobbies_add; the reply is parsed into
     * Educations.
     */
    private void sendhobbies(){
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit;
        retrofit=new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest retrofitInterfacetest=retrofit.create(RetrofitInterfacetest.class);
        retrofitInterfacetest.hobbies_add(userId,hobbies.getText().toString()).enqueue(new Callback<Educations>() {
            @Override
            public void onResponse(Call<Educations> call, Response<Educations> response) {
                dialog.dismiss();
                if(response.isSuccessful()){
                    // A true status shows the message and leaves the form; a false status shows
                    // the message and stays. Each UI call first checks that the fragment is still
                    // attached.
                    if(response.body().getStatus()){
                        if(getActivity()!=null)
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                        if(getFragmentManager()!=null)
                            getFragmentManager().popBackStackImmediate();
                    }else if(getActivity()!=null){
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }

                }else{
                    dialog.dismiss();
                    if(getActivity()!=null)
                        Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Educations> call, Throwable t) {
                dialog.dismiss();
                if(getActivity()!=null)
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the user's stored hobbies and fills the form field with them.
     */
    private void edit_hobbie(){
        final ProgressDialog dialog=new ProgressDialog(getActivity());
        dialog.setMessage("please wait");
        dialog.show();
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        Retrofit retrofit;
        retrofit=new Retrofit.Builder()
                .baseUrl("https://matrimony-api.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterface retrofitInterface=retrofit.create(RetrofitInterface.class);
        retrofitInterface.hobbie(userId).enqueue(new Callback<Hobbie>() {
            @Override
            public void onResponse(Call<Hobbie> call, Response<Hobbie> response) {
                dialog.dismiss();
                // A non-success reply here shows no message and leaves the field as it is.
                if(response.isSuccessful() && !response.body().getHobby().isEmpty()){
                    // Uses the first hobby record only; with none stored the field stays empty.
                    hobbies.setText(response.body().getHobby().get(0).getHobbies());
                }
            }

            @Override
            public void onFailure(Call<Hobbie  > call, Throwable t) {
                dialog.dismiss();
                if(getActivity()!=null)
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                // The failure is also printed to the log after the message.
                t.printStackTrace();
            }
        });

    }
}
