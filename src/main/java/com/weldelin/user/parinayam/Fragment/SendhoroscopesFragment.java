/*
 * Collects horoscope images chosen through the system content picker, previews them in a
 * horizontal list and uploads them in one multipart request. The Choose button launches an
 * ACTION_GET_CONTENT intent that allows several images. onActivityResult appends each returned Uri
 * to two parallel lists shown by ImageViewDataAdapter. The Upload button refuses an empty
 * selection; otherwise sendHoroscopes reads each image fully into memory, wraps it as a
 * "horoscope" form part and posts all parts with the user id through
 * RetrofitInterfacetest.horoscope_add.
 */
package com.weldelin.user.parinayam.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.weldelin.user.parinayam.Adapter.ImageViewDataAdapter;
import com.weldelin.user.parinayam.Interface.RetrofitInterfacetest;
import com.weldelin.user.parinayam.Pojo.InterestSendResponse;
import com.weldelin.user.parinayam.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Picks one or more horoscope images, previews them (each can be dropped again) and uploads them
 * in one multipart request; a successful upload returns to the horoscope grid.
 */
public class SendhoroscopesFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult, so that only results from the picker launched here
     * are handled.
     */
    private static final int REQUEST_MEDIA = 100;
    private ImageViewDataAdapter adapter;
    // The adapter removes a dropped image from both lists at the same position.
    private final ArrayList<Uri> imagesList = new ArrayList<>();
    /**
     * Holds the string form of each Uri in imagesList, in the same order; addImage appends to both
     * lists together, so index i names the same image in each.
     */
    private final ArrayList<String> imagepathList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sendhoroscopes, container, false);
        Button choose = (Button) view.findViewById(R.id.btnChoose);
        Button upload = (Button) view.findViewById(R.id.btnUpload);
        RecyclerView rvImages = (RecyclerView) view.findViewById(R.id.rvImages);
        rvImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets both lists; onActivityResult appends to them and then calls
        // notifyDataSetChanged.
        adapter = new ImageViewDataAdapter(getActivity(), imagesList, imagepathList);
        rvImages.setAdapter(adapter);
        choose.setOnClickListener(this);
        upload.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChoose:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // Starting the activity from the fragment routes the result to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_MEDIA);
                break;
            case R.id.btnUpload:
                // Uploading with nothing chosen only shows a toast and builds no request.
                if (imagesList.isEmpty()) {
                    Toast.makeText(getActivity(), "Please choose images", Toast.LENGTH_SHORT).show();
                } else {
                    sendHoroscopes();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a different request code or a missing intent leaves both lists as
        // they were.
        if (requestCode != REQUEST_MEDIA || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Several images arrive as clip data, a single one as the intent's data.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Clip items are added in order, so picking three images appends three entries to each
            // list.
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addImage(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addImage(data.getData());
        }
        // A single refresh follows all the additions; a new selection adds to earlier ones rather
        // than replacing them.
        adapter.notifyDataSetChanged();
    }

    private void addImage(Uri uri) {
        // A null Uri is skipped, so both lists stay the same length.
        if (uri != null) {
            imagesList.add(uri);
            imagepathList.add(uri.toString());
        }
    }

    private void sendHoroscopes() {
        // A missing userid is sent as an empty string in the text part further down.
        String userId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userid", null);
        List<MultipartBody.Part> files = new ArrayList<>();
        try {
            // All images are read before the network request; if any one cannot be read, the toast
            // is shown and nothing is uploaded.
            for (int i = 0; i < imagesList.size(); i++) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), readBytes(imagesList.get(i)));
                // Every part uses the field name "horoscope", and file names are numbered by
                // position, so the third image is sent as horoscope2.jpg whatever its real format.
                files.add(MultipartBody.Part.createFormData("horoscope", "horoscope" + i + ".jpg", body));
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), "Could not read the chosen images", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait");
        dialog.show();
        // Writes may take up to 30 seconds here, compared with 10 on the list screens, because the
        // body carries whole images.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://matrimony-app.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        RetrofitInterfacetest service = retrofit.create(RetrofitInterfacetest.class);
        // The user id travels as a text/plain part next to the file parts, because the multipart
        // method takes a RequestBody for it.
        Call<InterestSendResponse> call = service.horoscope_add(
                RequestBody.create(MediaType.parse("text/plain"), userId == null ? "" : userId), files);
        call.enqueue(new Callback<InterestSendResponse>() {
            @Override
            public void onResponse(Call<InterestSendResponse> call, Response<InterestSendResponse> response) {
                dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // The server's message is shown whether or not the status is true, before
                    // deciding whether to leave.
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Back to the horoscope grid, which fetches the list again.
                    if (Boolean.TRUE.equals(response.body().getStatus()) && isAdded()) {
                        // The pop runs at once instead of being queued; the isAdded check above
                        // stops it from running on a fragment that is no longer attached to a
                        // fragment manager.
                        getFragmentManager().popBackStackImmediate();
                    }
                } else {
                    Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InterestSendResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "There is some problem.Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private byte[] readBytes(Uri uri) throws IOException {
        // openInputStream can return null for some providers; that case becomes an IOException, so
        // sendHoroscopes reports it like any other read failure.
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1; a 2.5 MB image takes about 320 reads
            // and ends as one byte array.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
