/*
 * Loads the caste and country reference data from the matrimony API into Realm while a progress
 * dialog shows, then opens either the main screen or the login screen. onCreate reads the stored
 * user id and starts fetchcaste. A successful caste response is written to Realm and only then
 * starts fetchCountry, so the two requests always run in that order. Any failed or unsuccessful
 * response dismisses the dialog and restarts from fetchcaste. The realm, dialog and idVal fields
 * are shared between the activity and the Retrofit callbacks, which Retrofit runs on the main
 * thread.
 */
package com.weldelin.user.parinayam.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.CountryMain;
import com.weldelin.user.parinayam.Pojo.MainCast;
import com.weldelin.user.parinayam.R;
import com.weldelin.user.parinayam.RealmObj.AreaRealm;
import com.weldelin.user.parinayam.RealmObj.CastMain;
import com.weldelin.user.parinayam.RealmObj.Caste;
import com.weldelin.user.parinayam.RealmObj.CountryMainRealm;
import com.weldelin.user.parinayam.RealmObj.CountryRealm;
import com.weldelin.user.parinayam.RealmObj.StateRealm;
import com.weldelin.user.parinayam.RealmObj.subcaste;
import com.weldelin.user.parinayam.Utils.RealmController;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash extends AppCompatActivity {

    // Splash screen timer
    private static final long SPLASH_TIME_OUT = 3000;
    private SharedPreferences prefs;
    private Realm realm;
    /**
     * Stored user id, read once in onCreate. Null means no id was saved, and it decides between
     * Login and MainContainer after loading.
     */
    private  String idVal;
    /**
     * Created anew on each fetchcaste call and kept open across both requests. It is dismissed
     * when the country response arrives or when a request fails.
     */
    private ProgressDialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splaash);

        // Both response callbacks write through this Realm instance, so it must be set before
        // fetchcaste runs.
        realm = RealmController.with(this).getRealm();

        prefs=PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key yields null, which later routes to the Login screen.
        idVal=prefs.getString("userid",null);

        fetchcaste();

    }

    private void fetchcaste() {
        dialog = new ProgressDialog(Splash.this);
        dialog.setMessage("Please wait");
        dialog.show();

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connect and write give up after 10 seconds and read after 30. A timeout lands in
        // onFailure and restarts the sequence.
        httpClient.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<MainCast> call = service.caste();
        call.enqueue(new Callback<MainCast>() {
            @Override
            public void onResponse(Call<MainCast> call, Response<MainCast> response) {

                if (response.isSuccessful()){
                    System.out.println("first working..............");
                    // Old caste data is wiped in its own committed transaction before the new tree
                    // is written, so reloading does not append a second copy.
                    realm.beginTransaction();
                    realm.clear(CastMain.class);
                    realm.clear(Caste.class);
                    realm.clear(subcaste.class);
                    realm.commitTransaction();


                    realm.beginTransaction();
                    // One CastMain holder is created per load, and each Caste with its subcastes
                    // is attached through the holder's lists. For example, a response with 2
                    // castes of 3 subcastes each adds 2 Caste and 6 subcaste entries under it.
                    CastMain castMain=realm.createObject(CastMain.class);

                    for (int i=0;i<response.body().getCaste().size();i++){
                        Caste caste=new Caste();
                        caste.setId(response.body().getCaste().get(i).getId());
                        caste.setName(response.body().getCaste().get(i).getName());

                        for (int j=0;j<response.body().getCaste().get(i).getSubcaste().size();j++){
                            subcaste subcaste=new subcaste();

                            subcaste.setId(response.body().getCaste().get(i).getSubcaste().get(j).getId());
                            subcaste.setName(response.body().getCaste().get(i).getSubcaste().get(j).getName());

                            caste.getCaseObj().add(subcaste);
                        }
                        castMain.getCasteobj().add(caste);

                    }
                    realm.commitTransaction();
                    // Country loading starts only after the caste transaction has committed, and
                    // the same dialog stays open meanwhile.
                    fetchCountry();
                    System.out.println("country fetching working..............");

                }else {
                    System.out.println("not successsssss");
                    // The dialog is dismissed here because fetchcaste shows a fresh one when it
                    // reruns.
                    dialog.dismiss();
                    fetchcaste();
                }

            }

            @Override
            public void onFailure(Call<MainCast> call, Throwable t) {

                dialog.dismiss();
                fetchcaste();
                t.printStackTrace();
            }
        });
    }

    private void fetchCountry() {

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<CountryMain> call = service.country();
        call.enqueue(new Callback<CountryMain>() {
            @Override
            public void onResponse(Call<CountryMain> call, Response<CountryMain> response) {

                if (response.isSuccessful()) {
                    System.out.println("successfulllllll");
                    dialog.dismiss();

                    realm.beginTransaction();
                    // Clears all four country-tree classes so that the reload replaces the stored
                    // data rather than adding to it.
                    realm.clear(CountryMainRealm.class);
                    realm.clear(CountryRealm.class);
                    realm.clear(StateRealm.class);
                    realm.clear(AreaRealm.class);
                    realm.commitTransaction();


                    realm.beginTransaction();
                    // Builds a three-level tree under one CountryMainRealm: each country holds its
                    // states and each state holds its areas.
                    CountryMainRealm countryMain = realm.createObject(CountryMainRealm.class);

                    for (int i = 0; i < response.body().getCountry().size(); i++) {


                        CountryRealm country = new CountryRealm();
                        country.setId(response.body().getCountry().get(i).getId());
                        country.setName(response.body().getCountry().get(i).getName());
                        System.out.println("country,,,,,,,,,,"+response.body().getCountry().get(i).getName());

                        for (int j = 0; j < response.body().getCountry().get(i).getStates().size(); j++) {
                            StateRealm stateRealm = new StateRealm();

                            stateRealm.setId(response.body().getCountry().get(i).getStates().get(j).getId());

                            stateRealm.setName(response.body().getCountry().get(i).getStates().get(j).getName());

                            for (int k = 0; k < response.body().getCountry().get(i).getStates().get(j).getArea().size(); k++) {
                                AreaRealm areaRealm = new AreaRealm();
                                areaRealm.setId(response.body().getCountry().get(i).getStates().get(j).getArea().get(k).getId());
                                areaRealm.setName(response.body().getCountry().get(i).getStates().get(j).getArea().get(k).getName());

                                stateRealm.getArea().add(areaRealm);
                            }
                            country.getStates().add(stateRealm);

                        }
                        countryMain.getCountry().add(country);
                    }
                    realm.commitTransaction();

                    // Navigation happens only after both data sets are stored. A saved user id
                    // goes to MainContainer, otherwise to Login, and finish removes the splash
                    // screen from the back stack.
                    if(idVal!=null) {
                        Intent intent = new Intent(getBaseContext(), MainContainer.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getBaseContext(), Login.class);
                        startActivity(intent);
                        finish();
                    }
                }else {
                    dialog.dismiss();
                    // A failed country request restarts from the caste request, so the caste data
                    // is fetched and rewritten again as well.
                    fetchcaste();
                }

            }

            @Override
            public void onFailure(Call<CountryMain> call, Throwable t) {
                dialog.dismiss();
                fetchcaste();

            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
