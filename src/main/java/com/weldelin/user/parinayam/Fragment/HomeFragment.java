/*
 * Shows the signed-in user's home dashboard: it reads the stored user id from default shared
 * preferences, fetches a home summary, fills the name, place, age, photo-request banner and
 * counters, caches several profile fields back into preferences, then loads a horizontal, paged
 * list of received interests. Control runs onCreateView → view_home → (on success)
 * getInterestReceived → the adapter's load-more callback → getMoreInterests. The last three share
 * currentPage and the list inside intrestRecieved. Every card or button tap swaps the screen in
 * fl_container for another fragment and pushes the change onto the back stack.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.weldelin.user.parinayam.Adapter.IntrestRecieveHomeAdapter;
import com.weldelin.user.parinayam.Interface.OnLoadMoreListener;
import com.weldelin.user.parinayam.Interface.RetrofitInterface;
import com.weldelin.user.parinayam.Pojo.Home;
import com.weldelin.user.parinayam.Pojo.Interest_sent_received_main;
import com.weldelin.user.parinayam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * idVal holds the user id read from preferences in onCreateView and is sent with every request
     * made here.
     */
    private String userId,idVal;
    private TextView username, userplace, txt_age;
    private TextView userid;
    private TextView btn_viewProfile;
    private ImageView edit;
    private SharedPreferences prefs;
    private CircleImageView image;
    private RelativeLayout reMessagereceived,reMessagesent,reShortlist,reInterest;
    private TextView tvInterestsend,tvShortlist,tvMessagesend,tvMessagereceived,tvRequest;
    private ImageView ivProfile;
    private LinearLayout llinterest;
    private RecyclerView rvInterest;
    private IntrestRecieveHomeAdapter intrestrecievedAdapter;
    /**
     * Response of the first interests page; its list is the very list the adapter shows, and later
     * pages and the null loading marker are added to it in place.
     */
    private Interest_sent_received_main intrestRecieved;
    /**
     * Index of the last page requested: getInterestReceived sets it to 0, each load-more raises it
     * by one before asking for that page, and a failed page lowers it again.
     */
    private int currentPage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v= inflater.inflate(R.layout.activity_home_profiletest, container,false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Null when no user id has been stored; the value is used as is, both in the request and
        // on screen.
        idVal = prefs.getString("userid", null);
        // Views must be bound before listeners are set and before view_home, whose callback writes
        // into them.
        Initialize_components(v);
        Setup_listeners();
        // view_home builds a ProgressDialog from getActivity(), so it is only started while the
        // fragment is attached.
        if(getActivity()!=null) {
            view_home();
        }
        // The stored id is shown at once, whatever the network call later returns.
        userid.setText(idVal);

        return v;
    }

    private void Setup_listeners()
    {
        // All seven views share this fragment as listener; onClick tells them apart by view id.
        edit.setOnClickListener(this);
        reMessagereceived.setOnClickListener(this);
        reMessagesent.setOnClickListener(this);
        reShortlist.setOnClickListener(this);
        reInterest.setOnClickListener(this);
        btn_viewProfile.setOnClickListener(this);
        tvRequest.setOnClickListener(this);
    }
    private void Initialize_components(View v) {

        image = (CircleImageView) v.findViewById(R.id.image);
        userid = (TextView) v.findViewById(R.id.txt_id);
        username = (TextView) v.findViewById(R.id.txt_name);
        userplace = (TextView) v.findViewById(R.id.txt_place);
        edit = (ImageView) v.findViewById(R.id.edit);
        txt_age = (TextView) v.findViewById(R.id.txt_age);
        rvInterest= (RecyclerView) v.findViewById(R.id.rvInterest);
        btn_viewProfile = (TextView)v.findViewById(R.id.btn_viewProfile);
        reMessagereceived =(RelativeLayout) v.findViewById(R.id.reMessagereceived);
        reMessagesent =(RelativeLayout) v.findViewById(R.id.reMessagesent);
        reShortlist =(RelativeLayout) v.findViewById(R.id.reShortlist);
        reInterest=(RelativeLayout) v.findViewById(R.id.reInterest);
        tvInterestsend= (TextView) v.findViewById(R.id.tvInterestsend);
        tvShortlist= (TextView) v.findViewById(R.id.tvShortlist);
        tvMessagesend= (TextView) v.findViewById(R.id.tvMessagesend);
        tvMessagereceived= (TextView) v.findViewById(R.id.tvMessagereceived);
        tvRequest= (TextView) v.findViewById(R.id.tvRequest);
        llinterest= (LinearLayout) v.findViewById(R.id.llinterest);
        // reverseLayout true starts the row from its end edge, so in a left-to-right layout item 0
        // sits at the right and later items extend leftward.
        rvInterest.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
    }
    @Override
    public void onClick(View view) {
        // Each case replaces whatever fragment is in fl_container and adds the change to the back
        // stack, so Back returns here; an id not listed does nothing.
        switch(view.getId())
        {
            // The view-profile button and the edit icon both lead to the same ProfileFragment.
            case  R.id. btn_viewProfile:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new ProfileFragment()).addToBackStack("").commit();
                break;
            case R.id.edit:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new ProfileFragment()).addToBackStack("").commit();
                break;
            case R.id.reMessagereceived:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new InboxFragment()).addToBackStack("").commit();
                break;
            // Sent messages reuse InboxFragment with the "outbox" argument set to true; the
            // received-messages case passes no arguments.
            case R.id.reMessagesent:
                InboxFragment inboxFragment=new InboxFragment();
                Bundle bundle=new Bundle();
                bundle.putBoolean("outbox",true);
                inboxFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.fl_container,inboxFragment).addToBackStack("").commit();
                break;
            case R.id.reShortlist:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new ProfileshortlistFragment()).addToBackStack("").commit();
                break;
            case R.id.reInterest:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new InterestsentFragment()).addToBackStack("").commit();
                break;
            case R.id.tvRequest:
                getFragmentManager().beginTransaction().replace(R.id.fl_container,new RequestreceiveFragment()).addToBackStack("").commit();
                break;
        }

    }
    private void view_home() {
        // The dialog stays up until either callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading.");
        dialog.show();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting and writing give up after 10 seconds and reading after 30; a timeout ends in
        // onFailure.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // A fresh OkHttp client and Retrofit instance are built for this call; Gson turns the JSON
        // body into a Home object.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<Home> call = service.home_view(idVal);
        System.out.println("idvakl...." + idVal);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, so views can be touched directly.
        call.enqueue(new Callback<Home>() {
            @Override
            public void onResponse(Call<Home> call, Response<Home> response) {
                dialog.dismiss();
                // A non-2xx reply or a false status only dismisses the dialog: the fields keep
                // their layout defaults and the interest list is not requested.
                if (response.isSuccessful() && response.body().getStatus()) {

                    // Each optional text field is hidden outright when its value is null or empty,
                    // rather than left blank.
                    if (response.body().getName() != null && !response.body().getName().isEmpty()) {
                        username.setText(response.body().getName());
                    } else {
                        username.setVisibility(View.GONE);
                    }
                    if (response.body().getLocation() != null && !response.body().getLocation().isEmpty()) {
                        userplace.setText(response.body().getLocation());
                    } else {
                        userplace.setVisibility(View.GONE);
                    }
                    if (response.body().getAge() != null && !response.body().getAge().isEmpty()) {
                        // The age is shown with a fixed suffix, e.g. "27" becomes "27 Years".
                        txt_age.setText(response.body().getAge() + " Years");
                    } else {
                        txt_age.setVisibility(View.GONE);
                    }
                    // The banner shows only when the count is present and not "0": "3" gives "You
                    // have 3 Photo requests View Details" with the last words in red bold, while
                    // "0", empty or null hides it.
                    if (response.body().getRequest_count() != null && !response.body().getRequest_count().isEmpty()) {
                        if (!response.body().getRequest_count().equalsIgnoreCase("0")) {
                            tvRequest.setVisibility(View.VISIBLE);
                            String htmlval="<font color='black'>You have "+response.body().getRequest_count()+" Photo requests </font><font color='red'> <b>View Details</b></font>";
                            // Html.fromHtml turns the font and b tags into spans, so the text
                            // keeps its colours and bold.
                            tvRequest.setText(Html.fromHtml(htmlval), TextView.BufferType.SPANNABLE);
                        }else{

                            tvRequest.setVisibility(View.GONE);
                        }

                    } else {
                        tvRequest.setVisibility(View.GONE);
                    }

                    // The photo is loaded only while the fragment is attached and on screen.
                    if(getActivity()!=null && isVisible()) {
                        Glide.with(getActivity()).load(response.body().getPhoto())
                                .override(80, 80).into(image);
                    }
                    // The four counters are set straight from the response strings.
                    tvInterestsend.setText(response.body().getIntsendCount());
                    tvMessagereceived.setText(response.body().getMsgrecCount());
                    tvMessagesend.setText(response.body().getMsgsentCount());
                    tvShortlist.setText(response.body().getShortlistCount());
                    // Profile fields are cached under fixed keys for other screens to read;
                    // HoroscopeaddviewFragment, for one, reads "name". commit writes synchronously
                    // before returning.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("gender", response.body().getGender());
                    editor.putString("photo", response.body().getPhoto());
                    editor.putString("name", response.body().getName());
                    editor.putString("age", response.body().getAge());
                    editor.putString("location", response.body().getLocation());
                    editor.putString("height", response.body().getHeight());
                    editor.putString("profilestatus", response.body().getProfile_status());
                    editor.commit();



                    // The interest list is fetched only after the home call succeeds, and only
                    // while attached, since it too builds a dialog from getActivity().
                    if(getActivity()!=null){
                        getInterestReceived();
                    }


                }
            }

            @Override
            public void onFailure(Call<Home> call, Throwable t) {
                dialog.dismiss();
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"There is some problem.Please try again",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void getInterestReceived() {
         // Each call starts again from page 0 and builds a new adapter, so a reload replaces the
         // list rather than adding to it.
         currentPage=0;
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
        // The page index goes to the server as a decimal string, e.g. 0 becomes "0".
        Call<Interest_sent_received_main> call = service.receive_interest(idVal,""+currentPage);

        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                dialog.dismiss();
                // A non-2xx reply or a false status hides the whole interests section.
                if (response.isSuccessful()) {
                    System.out.println("status....." + response.body().getStatus());
                    if (response.body().getStatus()) {
                        intrestRecieved= response.body();
                        // The adapter is handed the same list object that load-more appends to, so
                        // later pages need only a notify to appear.
                        intrestrecievedAdapter=new IntrestRecieveHomeAdapter(getActivity(),rvInterest,getFragmentManager(),intrestRecieved.getInterestreceived());
                        rvInterest.setAdapter(intrestrecievedAdapter);

                        // Both branches move to the next page and request it; the first also
                        // appends the null marker, once, so the list never holds two markers at
                        // this point.
                        intrestrecievedAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // a null entry marks the loading row at the end of the list
                                if(!intrestRecieved.getInterestreceived().contains(null)) {
                                    intrestRecieved.getInterestreceived().add(null);
                                    // Posting defers the notify to a later turn of the main loop,
                                    // after the callback that invoked onLoadMore has returned.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                           intrestrecievedAdapter.notifyDataSetChanged();

                                        }
                                    });
                                    // For example, the first load-more moves currentPage from 0 to
                                    // 1 and asks for page "1".
                                    currentPage =currentPage+1;
                                    getMoreInterests(currentPage);
                                }else{
                                    currentPage =currentPage+1;
                                    getMoreInterests(currentPage);

                                }
                            }
                        });

                    }else {
                        llinterest.setVisibility(View.GONE);
                    }


                } else {
                    llinterest.setVisibility(View.GONE);
                 }
            }
            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                // On failure only the dialog is dismissed; the section stays visible without an
                // adapter.
                dialog.dismiss();
            }
        });

    }
    private void getMoreInterests(int page) {
        // remove(Object) drops only the first match, so the loop runs until no null marker remains
        // and the list holds only real entries before a page is appended.
        while (intrestRecieved.getInterestreceived().contains(null))
            intrestRecieved.getInterestreceived().remove(null);

        // No timeouts are set here, so OkHttp's defaults apply to load-more requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        RetrofitInterface service = retrofit.create(RetrofitInterface.class);
        Call<Interest_sent_received_main> call = service.receive_interest(idVal,""+page);
        call.enqueue(new Callback<Interest_sent_received_main>() {
            @Override
            public void onResponse(Call<Interest_sent_received_main> call, Response<Interest_sent_received_main> response) {
                if(response.isSuccessful()  && response.body().getStatus()) {
                    Interest_sent_received_main moreDate=response.body();
                    // New entries go after the existing ones; for example, 10 shown entries plus a
                    // page of 10 make 20.
                    intrestRecieved.getInterestreceived().addAll(moreDate.getInterestreceived());
                    intrestrecievedAdapter.notifyDataSetChanged();
                    // A refused or false-status page leaves the adapter in its loading state; a
                    // failed request frees it below.
                    intrestrecievedAdapter.setLoaded();
                }

            }
            @Override
            public void onFailure(Call<Interest_sent_received_main> call, Throwable t) {
                // The failed page is asked for again on the next scroll near the end.
                currentPage =currentPage-1;
                // The adapter is released from loading even though nothing was added.
                intrestrecievedAdapter.setLoaded();
            }
        });
    }



}
