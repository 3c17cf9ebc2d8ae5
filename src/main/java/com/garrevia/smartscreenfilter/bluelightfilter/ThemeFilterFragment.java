/*
 * Shows five preset images that each set a fixed dimming level and a black filter colour. A click
 * works only while HomeScreen.switchOnOff is checked; it writes the level into the static
 * HomeScreen.progress and seek bar, applies it through changeValue and saves colour and level to
 * preferences. changeValue turns a 0 to 100 level into an alpha and either sets it on the in-app
 * preview or hands it to DrawOverAppsService through static fields and starts that service. When
 * the preview checkbox is checked, a click also stops the service and shows the preview instead.
 * setSeekBarListener replaces the seek bar's listener so later drags save and apply the level the
 * same way.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

public class ThemeFilterFragment extends Fragment implements View.OnClickListener {
    /**
     * All five images use this fragment as their click listener; onClick tells them apart by view
     * id.
     */
    private ImageView fiction, book, video,game,outside;
    private ProgressDialog dialog;
    private boolean isAdDisplayed = false;
    View view;
    /**
     * Colour of the last preset, saved under color_pref and passed to changeValue by the seek bar
     * listener; it stays 0 until a preset is clicked.
     */
    int color1;
    private static final String TAG = "tag";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.themefilter_fragment, container, false);
        fiction = view.findViewById(R.id.img_fiction_logo);
        book = view.findViewById(R.id.img_book_logo);
        video = view.findViewById(R.id.img_video_logo);
        game = view.findViewById(R.id.img_game_logo);
        outside = view.findViewById(R.id.img_outside_logo);

        //set click listener to each button
        fiction.setOnClickListener(this);
        book.setOnClickListener(this);
        video.setOnClickListener(this);
        game.setOnClickListener(this);
        outside.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*Change alpha and color value when click on preset*/

    private void changeValue(int color, long progress) {
        // Fraction of the level from 0.0 to 1.0, built by string concatenation; for levels 0 to
        // 100 it equals progress / 100.
        float f2;
        DrawOverAppsService.color1 = color;
        // 100 is handled apart because "0." + 100 would parse as 0.1 instead of 1.0.
        if (progress == 100)
        {
            f2 = Float.parseFloat("1.0");
            Log.e("value ::", ""+f2);
        }
        else
        {
            // Levels below 10 need the extra zero: 5 gives "0.05" = 0.05, whereas "0." + 5 would
            // give 0.5.
            if(progress < 10){
                f2 = Float.parseFloat("0.0"+progress);
            }
            else{
                // Two-digit levels read directly, so 40 gives "0.40" = 0.4.
                f2 = Float.parseFloat("0."+progress);
            }

            Log.e("value","s change :"+f2);
        }

        // With the preview checked only the preview view changes and the service is not started;
        // alpha is 1 - f2, so 40 gives 0.6.
        if (HomeScreen.ch_preview.isChecked()){
            HomeScreen.AlphaPreview.setAlpha(1.0f - f2);
        }
        else
        {
            try {
                // The static alpha is set before startService, so it already holds the new value
                // when the service is started; color1 was assigned at the top of the method.
                DrawOverAppsService.alpha=1.0f-f2;
                Intent intent = new Intent(getActivity(), DrawOverAppsService.class);
                getActivity().startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
  }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        // Every case runs the same steps with its own level and preview alpha: fiction 50 and 0.5,
        // book 40 and 0.6, video 60 and 0.4, game 30 and 0.7, outside 70 and 0.3; each alpha
        // equals 1 - level / 100, the value changeValue computes.
        switch (view.getId()) {
            case R.id.img_fiction_logo:
                // With the switch off nothing is changed and only a toast is shown.
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 50;
                    // If a listener from an earlier setSeekBarListener call is installed and the
                    // value differs, setProgress fires its onProgressChanged, which also saves and
                    // applies the level.
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    // Unlike the other presets, fiction installs the listener here whether or not
                    // the preview is checked.
                    setSeekBarListener();
                    // Opaque black, 0xFF000000 as an int.
                    color1 = Color.parseColor("#000000");
                    changeValue(color1,HomeScreen.progress);
                    Constant.bgAlphapreview=Color.parseColor("#000000");
                    // Colour and level are stored under keys read from string resources, each
                    // write committed at once.
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);
                    // SRC_ATOP tints the preview background with color1 while keeping the
                    // background's shape.
                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    HomeScreen.AlphaPreview.setAlpha(0.5f);
                    // In preview mode the overlay service is stopped and its static linear_layout
                    // hidden, so only the in-app preview shows the level; Constant.checkboxclick
                    // is cleared as well.
                    if (HomeScreen.ch_preview.isChecked()){
                        Intent intent=new Intent(getActivity(),DrawOverAppsService.class);
                        getActivity().stopService(intent);
                        HomeScreen.AlphaPreview.setVisibility(View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick =false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_book_logo:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 40;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    // Both percentage labels show the same value, for example "40%".
                    HomeScreen.tvBrightnessPer.setText(HomeScreen.progress + "%");
                    HomeScreen.tvBrightnessIndicator.setText(HomeScreen.progress + "%");

                    color1 = Color.parseColor("#000000");
                    changeValue(color1, HomeScreen.progress);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref), color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref), HomeScreen.progress);


                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    HomeScreen.AlphaPreview.setAlpha(0.6f);

                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent intent = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(intent);
                        HomeScreen.AlphaPreview.setVisibility(View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.img_video_logo:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 60;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    HomeScreen.tvBrightnessPer.setText(HomeScreen.progress + "%");
                    HomeScreen.tvBrightnessIndicator.setText(HomeScreen.progress + "%");

                    // The level is already set a few lines above, so this call does not change the
                    // value and does not notify the listener again.
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);

                    color1 = Color.parseColor("#000000");
                    changeValue(color1, HomeScreen.progress);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref), color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref), HomeScreen.progress);

                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    HomeScreen.AlphaPreview.setAlpha(0.4f);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent intent = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(intent);
                        HomeScreen.AlphaPreview.setVisibility(View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_game_logo:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 30;
                    Log.d(TAG, "onClick: game click:"+HomeScreen.progress);
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    HomeScreen.tvBrightnessPer.setText(HomeScreen.progress + "%");
                    HomeScreen.tvBrightnessIndicator.setText(HomeScreen.progress + "%");

                    color1 = Color.parseColor("#000000");
                    changeValue(color1, HomeScreen.progress);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref), color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref), HomeScreen.progress);

                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    HomeScreen.AlphaPreview.setAlpha(0.7f);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent intent = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(intent);
                        HomeScreen.AlphaPreview.setVisibility(View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_outside_logo:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 70;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    HomeScreen.tvBrightnessPer.setText(HomeScreen.progress + "%");
                    HomeScreen.tvBrightnessIndicator.setText(HomeScreen.progress + "%");

                    color1 = Color.parseColor("#000000");
                    changeValue(color1, HomeScreen.progress);
                    // Same value as the setProgress a few lines above, so the listener is not
                    // notified again.
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref), color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref), HomeScreen.progress);

                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    HomeScreen.AlphaPreview.setAlpha(0.3f);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent intent = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(intent);
                        HomeScreen.AlphaPreview.setVisibility(View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setSeekBarListener() {
        // A maximum of 100 keeps every level in the range where changeValue's string build matches
        // progress / 100.
        HomeScreen.seekBar.setMax(100);
        // Replaces any earlier listener; each call creates a new anonymous one bound to this
        // fragment.
        HomeScreen.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Read before clamping, so a drag to 10 first stores 10 here.
                HomeScreen.progress = seekBar.getProgress();
                // keep a minimum of 15%
                if(HomeScreen.progress<=15)
                {
                    // setProgress(15) re-enters this method with 15, which stores 15 in
                    // HomeScreen.progress; the inner setProgress(15) changes nothing and fires no
                    // further callback.
                    seekBar.setProgress(15);
                }

                // Labels read getProgress after the clamp, so they never show less than 15%.
                HomeScreen.tvBrightnessIndicator.setText(seekBar.getProgress() + "%");
                HomeScreen.tvBrightnessPer.setText(seekBar.getProgress() + "%");

                // Colour and level are saved on every change, so the stored level follows the bar
                // even when it is not applied.
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.color_pref),color1);
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.progress_pref),seekBar.getProgress());

                // Constant.switchEnable gates whether a move actually changes the preview or
                // overlay.
                if(Constant.switchEnable) {
                        ThemeFilterFragment.this.changeValue(ThemeFilterFragment.this.color1, seekBar.getProgress());

            }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start repeats the save and apply steps with the current value but without
                // the 15% clamp.
                HomeScreen.progress = seekBar.getProgress();

                HomeScreen.tvBrightnessIndicator.setText(seekBar.getProgress() + "%");
                HomeScreen.tvBrightnessPer.setText(seekBar.getProgress() + "%");

                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.color_pref),color1);
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.progress_pref),seekBar.getProgress());

                if(Constant.switchEnable)
                {
                    ThemeFilterFragment.this.changeValue(ThemeFilterFragment.this.color1, seekBar.getProgress());

                }
            }

            // Release does nothing, since every change was already saved and applied while
            // dragging.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

}
