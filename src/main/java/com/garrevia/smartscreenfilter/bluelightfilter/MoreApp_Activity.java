/*
 * Shows a grid of other apps fetched from a remote list and opens an app's link when its tile is
 * tapped. onCreate resets the static applist, builds a Retrofit client with Gson conversion and
 * enqueues the request. The response callback copies each app's name, icon address and link into
 * applist, and only then attaches the adapter and hides the progress bar. The inner adapter reads
 * that same list and loads each icon with Picasso.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevia.smartscreenfilter.bluelightfilter.Interface.RequestInterface;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp.Applist_success;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp.Apps;
import com.garrevia.smartscreenfilter.bluelightfilter.Module_MoreApp.DataStoreApps;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MoreApp_Activity extends AppCompatActivity {
    private ImageView backbutton;

    private GridView gridMoreapp;
    /**
     * Recreated empty in each onCreate, so entries from an earlier visit are dropped.
     */
    public static ArrayList<DataStoreApps> applist;
    private AdapterFactGrid adapter;
    int appid = 31;
    int platformid = 2;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_more_app_);
        backbutton = findViewById(R.id.imbackbutton);
        progressbar = findViewById(R.id.prgressbar);

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setStatusBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }

        applist = new ArrayList<>();
        gridMoreapp = findViewById(R.id.gridfactmoreapps);

        // Fetches the app list, then fills the grid and hides the progress bar.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.baseurlmoreapp).addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        requestInterface.getApps().enqueue(new Callback<Applist_success>() {
            @Override
            public void onResponse(Call<Applist_success> call, Response<Applist_success> response) {
                // body() is null for an unsuccessful HTTP status, and the exception that follows
                // is caught here, so the grid below is still attached but empty.
                try {
                    // Entries are copied only when the server's success flag is true; otherwise
                    // the list stays empty.
                    if (response.body().getSuccess()) {
                        for (Apps app : response.body().getApps()) {
                            applist.add(new DataStoreApps(app.getName(), app.getIcon_url(), app.getLink()));
                        }
                    }
                } catch (Exception e) {
                    Log.e("moreapp", "exception e:" + e.getLocalizedMessage());
                }
                // This runs after the try block in every response case, so the progress bar is
                // hidden once any response arrives.
                adapter = new AdapterFactGrid(this, applist);
                gridMoreapp.setAdapter(adapter);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Applist_success> call, Throwable t) {
                // On a network failure only a log line is written; the progress bar stays visible
                // and no adapter is set.
                Log.e("moreapp", "api failed:" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fills each grid cell from applist by position. getItem returns null and getItemId returns 0,
     * so data is read from applist directly.
     */
    public class AdapterFactGrid extends BaseAdapter {
        ArrayList<DataStoreApps> applist;
        Holder holder;
        LayoutInflater layoutInflater;
        ImageView imMoreapp;
        View grid;

        /**
         * The callback argument is not stored.
         */
        public AdapterFactGrid(Callback<Applist_success> callback, ArrayList<DataStoreApps> list) {
            this.applist = list;
            layoutInflater = LayoutInflater.from(getApplicationContext());

        }

        @Override
        public int getCount() {

            return applist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh cell gets a new Holder, and a recycled cell reuses the last Holder created.
            // This still works because both Holder fields are looked up again below for this cell.
            if (view == null) {
                grid = layoutInflater.inflate(R.layout.rowlayout_gridmoreapps, null);
                holder = new Holder();
                imMoreapp = grid.findViewById(R.id.imappicon);
                // Constant.sharelink records the position of the most recently inflated cell, not
                // of a tapped one.
                Constant.sharelink = position;
                System.out.println("sharelink" + Constant.sharelink);
            } else {
                grid = view;
                imMoreapp = grid.findViewById(R.id.imappicon);
            }
            final DataStoreApps moreappdata = applist.get(position);

            holder.tvname = grid.findViewById(R.id.tvfact1);
            holder.linearLayout = grid.findViewById(R.id.linearlayout);
            holder.tvname.setText(moreappdata.getAppname());
            // Picasso loads the icon asynchronously, and on a recycled ImageView it replaces any
            // load still pending.
            Picasso.with(MoreApp_Activity.this.getApplicationContext()).load(moreappdata.getAppicon()).into(imMoreapp);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the item up again at click time from the captured position.
                    final DataStoreApps currentItem = applist.get(position);
                    Log.e("applink", "" + currentItem.getLink());
                    Log.e("position", "" + position);


                    // The link opens in whatever app handles it, such as a browser or a store.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(currentItem.getLink())));
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link.
                        Toast.makeText(MoreApp_Activity.this, "Error while open play store", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return grid;
        }

        private class Holder {
            TextView tvname;
            LinearLayout linearLayout;
        }
    }

}
