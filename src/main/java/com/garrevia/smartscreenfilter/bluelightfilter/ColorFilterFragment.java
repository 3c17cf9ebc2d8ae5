/*
 * Lets the user pick an overlay tint from five color swatches and its strength from a seek bar
 * owned by HomeScreen. It applies both either to an in-app preview view or to the overlay service.
 * State is shared through static fields on HomeScreen, Constant and DrawOverAppsService, so each
 * swatch tap sets the progress and color before changeValue pushes them out. A swatch tap also
 * installs the seek bar listener, which from then on re-applies the last color1 on every move.
 * Color and progress are written through SavePref after each change, and swatches do nothing but
 * show a toast while HomeScreen's master switch is off.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

public class ColorFilterFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "tag";
    public static String bgAlphapreview = "#000";
    private ImageView yellow, green, red, black, blue;
    private boolean isAdDisplayed = false;

    private View preview;
    View view;
    /**
     * Last swatch color as an ARGB int, read by the seek bar listener when it calls changeValue;
     * it stays 0 until a swatch sets it.
     */
    int  color1 = 0;
    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.colorfilter_fragment, container, false);
        yellow = view.findViewById(R.id.img_yellow);
        green = view.findViewById(R.id.img_green);
        red = view.findViewById(R.id.img_red);
        black = view.findViewById(R.id.img_black);
        blue = view.findViewById(R.id.img_blue);
        preview = view.findViewById(R.id.view);


        // One listener serves all five swatches; onClick tells them apart by view id.
        yellow.setOnClickListener(this);
        green.setOnClickListener(this);
        red.setOnClickListener(this);
        black.setOnClickListener(this);
        blue.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Turns a 0–100 strength into an opacity and sends it, with the color, to the preview or to
     * the overlay service. The color goes into the service's static field in both branches, so the
     * service uses it on its next start even when only the preview changed.
     */
    public void changeValue(int color, long progress) {

        float s = 0;
        DrawOverAppsService.color1 = color;
        // The fraction s is built as a string: 100 gives 1.0, 80 gives "0.80" = 0.8 and 5 gives
        // "0.05" = 0.05, so for 0–100 s equals progress / 100.
        if (progress == 100) {
            s = Float.parseFloat("1.0");
            Log.e("value ::", "" + s);
        } else {
            s = (progress < 10) ? Float.parseFloat("0." + "0" + progress) : Float.parseFloat("0." + progress);
            Log.e("value", "s change :" + s);
        }

        // With the preview checkbox on, only the in-app preview changes, and its alpha is 1 - s:
        // progress 80 gives 0.2, and 100 gives 0, fully transparent.
        if (HomeScreen.ch_preview.isChecked()) {
            HomeScreen.AlphaPreview.setAlpha(1.0f - s);
        } else {

            try {
                {
                    // The alpha must be set before startService, because the service reads it in
                    // onCreate on a first start and in onStartCommand on each later start.
                    DrawOverAppsService.alpha = 1.0f - s;
                    Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                    getActivity().startService(svc);
                }

            } catch (Exception e) {
                // Any failure here, such as a detached fragment with no activity, is only printed,
                // and the overlay keeps its old values.
                e.printStackTrace();
            }
        }
    }


    /**
     * When the master switch is on, each swatch case follows the same steps. It resets strength to
     * 80, installs the seek bar listener, applies the color and tints the preview background. If
     * the preview box is checked, it swaps the overlay for the preview, and it then saves color
     * and progress.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_yellow:
                if (HomeScreen.switchOnOff.isChecked()) {
                    // If a listener is already installed, this setProgress call triggers it with
                    // the old color1; the changeValue call below then applies the new color.
                    HomeScreen.progress = 80;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    setSeekBarListener();
                    // changeValue gets the literal color here, so it does not depend on color1,
                    // which is set on the next line.
                    changeValue(Color.parseColor("#ffa53a"), HomeScreen.progress);
                    color1 = Color.parseColor("#ffa53a");
                    Constant.bgAlphapreview = Color.parseColor("#ffa53a");
                    // SRC_ATOP paints the color only over the opaque pixels of the background
                    // drawable, keeping its shape.
                    HomeScreen.AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ffa53a"), PorterDuff.Mode.SRC_ATOP);
                    // In preview mode the overlay service is stopped and its layout hidden, so
                    // only the in-app preview shows the tint.
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(svc);
                        HomeScreen.AlphaPreview.setVisibility(android.view.View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(android.view.View.GONE);
                        Constant.checkboxclick = false;
                    }


                    //for preference to store/save all data
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);


                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same steps as yellow, except that color1 is set before changeValue and the values
            // are saved before the preview switch.
            case R.id.img_green:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 80;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    color1 = Color.parseColor("#46d146");
                    setSeekBarListener();
                    changeValue(color1, HomeScreen.progress);

                    Constant.bgAlphapreview = Color.parseColor("#46d146");
                    HomeScreen.AlphaPreview.getBackground().setColorFilter(Color.parseColor("#46d146"), PorterDuff.Mode.SRC_ATOP);


                    //for preference to store/save all data
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);


                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(svc);
                        HomeScreen.AlphaPreview.setVisibility(android.view.View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(android.view.View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_red:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 80;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    color1 = Color.parseColor("#ed6751");
                    setSeekBarListener();
                    changeValue(color1, HomeScreen.progress);
                    Constant.bgAlphapreview = Color.parseColor("#ed6751");
                    HomeScreen.AlphaPreview.getBackground().setColorFilter(Color.parseColor("#ed6751"), PorterDuff.Mode.SRC_ATOP);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(svc);
                        HomeScreen.AlphaPreview.setVisibility(android.view.View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(android.view.View.GONE);
                        Constant.checkboxclick = false;
                    }

                    //for preference to store/save all data
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);


                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;

            // Black at the same strength 80 darkens the screen instead of tinting it.
            case R.id.img_black:
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 80;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    setSeekBarListener();
                    changeValue(Color.parseColor("#000000"), HomeScreen.progress);
                    color1 = Color.parseColor("#000000");
                    Constant.bgAlphapreview = Color.parseColor("#000000");
                    HomeScreen.AlphaPreview.getBackground().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(svc);
                        HomeScreen.AlphaPreview.setVisibility(android.view.View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(android.view.View.GONE);
                        Constant.checkboxclick = false;
                    }

                    //for preference to store/save all data
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);


                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_blue:
                // color1 is set before the switch check, so a tap while the switch is off still
                // changes the color the seek bar listener applies later.
                color1 = Color.parseColor("#21059c");
                if (HomeScreen.switchOnOff.isChecked()) {
                    HomeScreen.progress = 80;
                    HomeScreen.seekBar.setProgress(HomeScreen.progress);
                    color1 = Color.parseColor("#21059c");
                    changeValue(color1, HomeScreen.progress);
                    setSeekBarListener();
                    Constant.bgAlphapreview = Color.parseColor("#21059c");

                    //for preference to store/save all data
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.color_pref),color1);
                    SavePref.addToPref_Integer(getContext(), getResources().getString(R.string.progress_pref),HomeScreen.progress);


                    HomeScreen.AlphaPreview.getBackground().setColorFilter(Color.parseColor("#21059c"), PorterDuff.Mode.SRC_ATOP);
                    if (HomeScreen.ch_preview.isChecked()) {
                        Intent svc = new Intent(getActivity(), DrawOverAppsService.class);
                        getActivity().stopService(svc);
                        HomeScreen.AlphaPreview.setVisibility(android.view.View.VISIBLE);
                        setSeekBarListener();
                        DrawOverAppsService.linear_layout.setVisibility(android.view.View.GONE);
                        Constant.checkboxclick = false;
                    }
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Brightness Mode.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Each call replaces the seek bar's single listener, so the repeated calls during one tap
     * leave just one. The max of 100 matches changeValue, whose string-built fraction only covers
     * 0–100.
     */
    public void setSeekBarListener() {

        // Set the maximum value for seek bar
        HomeScreen.seekBar.setMax(100);

        // Get seek bar progress when progress changed
        HomeScreen.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seek_bar) {
                // Applies the current value as soon as the thumb is touched, before any movement.
                HomeScreen.progress = seek_bar.getProgress();
                HomeScreen.tvBrightnessIndicator.setText(seek_bar.getProgress() + "%");
                HomeScreen.tvBrightnessPer.setText(seek_bar.getProgress() + "%");

                //for preference to store/save all data
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.color_pref),color1);
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.progress_pref),seek_bar.getProgress());

                // Constant.switchEnable gates only the filter update; the labels and saved values
                // change either way.
                if (Constant.switchEnable) {
                    changeValue(color1, seek_bar.getProgress());

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek_bar) {
            }

            // When Progress value changed then you can track it
            @Override
            public void onProgressChanged(SeekBar seek_bar,
                                          int progress_value, boolean fromUser) {
                // This runs for user drags and for setProgress calls alike, since fromUser is not
                // checked.
                HomeScreen.progress = seek_bar.getProgress();
                // Constant.alpha gets the raw value before the floor below, so it can be under 15.
                Constant.alpha = HomeScreen.progress;
                // keep the filter at 15% or more
                if (HomeScreen.progress <= 15) {
                    // When the value was lower, setProgress(15) re-enters this method with 15, so
                    // a drag to 10 is shown, saved and applied as 15. At exactly 15 nothing
                    // changes, so there is no re-entry.
                    seek_bar.setProgress(15);
                }
                // getProgress is read again instead of progress_value so the labels show the value
                // after the floor.
                HomeScreen.tvBrightnessIndicator.setText(seek_bar.getProgress() + "%");
                HomeScreen.tvBrightnessPer.setText(seek_bar.getProgress() + "%");
                //for preference to store/save all data
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.color_pref),color1);
                SavePref.addToPref_Integer(getActivity(), getResources().getString(R.string.progress_pref),seek_bar.getProgress());
                if (Constant.switchEnable) {
                    changeValue(color1, seek_bar.getProgress());

                }
            }
        });
    }

    /**
     * Shows a warning that cannot be cancelled and can only be closed with its OK button.
     */
    private void showAlert_Brightness_low_Dialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setTitle("Brightness Alert");
        builder1.setMessage("Lowering brightness than this level may be inconvenient to operate the screen");
        builder1.setCancelable(false);
        builder1.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder1.show();
    }

}
