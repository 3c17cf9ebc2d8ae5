/*
 * Lets the user pick a daily start and end time for the filter timer and turns those times into
 * minute counts for DrawOverAppsService. onCreateView restores the switch state and both times
 * from SavePref into two static labels. Tapping a label or its row opens a 24-hour picker only
 * while the switch is on. Each pick formats the time as HH:mm, shows it, saves it, then calls the
 * calculation methods, which read both labels back, so a label must be set before they run. The
 * switch listener only stores its state.
 */
package com.garrevia.smartscreenfilter.bluelightfilter;

import android.app.TimePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFilterFragments extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    View view;
    /**
     * Static so the picker callbacks and calculation methods reach the labels; they hold the views
     * from the last onCreateView, and the calculations parse their text as HH:mm.
     */
    public static TextView tv_start, tv_end;
    private Button btn_start, btn_end;
    private Switch timer_switch;
    private String starttime, endtime;
    private LinearLayout li_start, li_end;
    /**
     * Loaded from the preference in onCreateView; onCheckedChanged writes the preference but not
     * this field.
     */
    public static Boolean timer_switchstate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.time_filterfragment, container, false);

        li_start = view.findViewById(R.id.layout_start);
        li_end = view.findViewById(R.id.layout_end);
        tv_start = view.findViewById(R.id.tv_start);
        tv_end = view.findViewById(R.id.tv_end);
        timer_switch = view.findViewById(R.id.switch_timer);

        tv_end.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        timer_switch.setOnCheckedChangeListener(this);
        li_start.setOnClickListener(this);
        li_end.setOnClickListener(this);

        if (timer_switch.isChecked()) {
            timer_switch.getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.tab_deselect_text), PorterDuff.Mode.SRC_IN);
        } else
            timer_switch.getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.tab_deselect_text), PorterDuff.Mode.SRC_IN);

        // The checked-change listener is already attached, so restoring a saved state that differs
        // from the layout default writes that same value back to the preference.
        timer_switchstate = SavePref.getFromPref_Boolean(getContext(), getResources().getString(R.string.timer_switch_state_pref));
        timer_switch.setChecked(timer_switchstate);

        // Times are restored only when both are stored; if either is empty, both labels fall back
        // to 10:30 and 3:15 and nothing is saved. No calculation runs here, so DrawOverAppsService
        // gets counts only after a pick.
        if (SavePref.getFromPref_String(getContext(), getResources().getString(R.string.timerstart_pref)).equals("") || SavePref.getFromPref_String(getContext(), getResources().getString(R.string.timerend_pref)).equals("")) {
            tv_start.setText("10:30");
            tv_end.setText("3:15");
        } else {
            starttime = SavePref.getFromPref_String(getContext(), getResources().getString(R.string.timerstart_pref));
            tv_start.setText(starttime);
            endtime = SavePref.getFromPref_String(getContext(), getResources().getString(R.string.timerend_pref));
            tv_end.setText(endtime);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Log.e("phone current time", "phone current time" + sdf.format(new Date()));
        Log.e("phone current time", "phone current time" + sdf.format(new Date()));
        Log.e("set timer time", "set Start timer time" + tv_start.getText().toString());
        Log.e("set timer time", "set End timer time" + tv_end.getText().toString());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View view) {

        // tv_start and layout_start open the same start picker, and tv_end and layout_end the same
        // end picker; with the switch off each only shows a toast and nothing is saved.
        switch (view.getId()) {
            case R.id.tv_start:
                if (timer_switch.isChecked()) {
                    /**** Get Current Time Of Device ****/
                    final Calendar c = Calendar.getInstance();
                    // The picker opens at the device's current time, not the stored one; the
                    // trailing true in the constructor selects 24-hour mode to match the HH:mm
                    // labels.
                    final int mHour = c.get(Calendar.HOUR_OF_DAY);
                    final int mMinute = c.get(Calendar.MINUTE);

                    /*** Time Dilog 24H To Btn ****/
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // %02d pads both parts, so 9 and 5 are shown and saved as 09:05, the
                            // HH:mm form the calculations parse.
                            tv_start.setText(String.format("%02d:%02d", hourOfDay, minute));

                            String startTime = tv_start.getText().toString().trim();
                            SavePref.addToPref_String(getContext(), getResources().getString(R.string.timerstart_pref), startTime);

                            // Runs after setText because it reads tv_start and tv_end rather than
                            // the picked values.
                            CalculateTimeDifferenceStart();

                        }
                    }, mHour, mMinute, true);

                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Timer.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_end:

                if (timer_switch.isChecked()) {
                    /**** Get Current Time Of Device ****/
                    final Calendar c = Calendar.getInstance();
                    final int mHour = c.get(Calendar.HOUR_OF_DAY);
                    final int mMinute = c.get(Calendar.MINUTE);

                    /*** Time Dilog 24H To Btn ****/
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            tv_end.setText(String.format("%02d:%02d", hourOfDay, minute));
                            String endTime = tv_end.getText().toString().trim();
                            SavePref.addToPref_String(getContext(), getResources().getString(R.string.timerend_pref), endTime);
                            // A new end changes both the wait until the end and the start-to-end
                            // span, so both calculations run.
                            CalculateTimeDifferenceEnd();
                            CalculateTimeDifferenceStart();

                        }
                    }, mHour, mMinute, true);

                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Timer.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layout_start:
                if (timer_switch.isChecked()) {
                    /**** Get Current Time Of Device ****/

                    final Calendar c = Calendar.getInstance();
                    final int mHour = c.get(Calendar.HOUR_OF_DAY);
                    final int mMinute = c.get(Calendar.MINUTE);

                    /*** Time Dilog 24H To Btn ****/
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            tv_start.setText(String.format("%02d:%02d", hourOfDay, minute));
                            String startTime = tv_start.getText().toString().trim();
                            SavePref.addToPref_String(getContext(), getResources().getString(R.string.timerstart_pref), startTime);
                            CalculateTimeDifferenceStart();

                        }
                    }, mHour, mMinute, true);

                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Timer.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layout_end:

                if (timer_switch.isChecked()) {
                    /**** Get Current Time Of Device ****/
                    final Calendar c = Calendar.getInstance();
                    final int mHour = c.get(Calendar.HOUR_OF_DAY);
                    final int mMinute = c.get(Calendar.MINUTE);

                    /*** Time Dilog 24H To Btn ****/
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            tv_end.setText(String.format("%02d:%02d", hourOfDay, minute));
                            String endTime = tv_end.getText().toString().trim();
                            SavePref.addToPref_String(getContext(), getResources().getString(R.string.timerend_pref), endTime);
                            // Same work as the tv_end case, with the two calculations called in
                            // the opposite order.
                            CalculateTimeDifferenceStart();
                            CalculateTimeDifferenceEnd();

                        }
                    }, mHour, mMinute, true);

                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                } else {
                    Toast.makeText(getContext(), "\"Turn On\" Timer.", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Sends two minute counts to StartTimer: from now until the start time, and from the start
     * time to the end time. Both come from "HH:mm" values parsed on the same base day; a time
     * earlier than the one it is counted from is taken on the next day.
     */
    public void CalculateTimeDifferenceStart() {

        String time = tv_start.getText().toString().trim();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1 = null, d2 = null;
        // Formatting now and parsing it back drops the date and seconds, so at 13:45:50 the count
        // starts from 13:45 and is in whole minutes.
        String currentTime = sdf.format(new Date());
        try {
            d1 = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either parse failed, its Date is still null and this line throws
        // NullPointerException.
        long difference = d2.getTime() - d1.getTime();
        // A start that has passed today is the same time tomorrow: 10:30 at 13:45 is 1245 min away.
        if (difference < 0) {
            // 86,400,000 ms fits in an int, so the product does not overflow; after this,
            // difference is from zero up to one day minus a minute.
            difference += 1000 * 60 * 60 * 24;
        }
        int days = (int) (difference / (1000 * 60 * 60 * 24));
        // The difference is always under one day, so days is 0.
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        // The int cast applies to the millisecond remainder before the division, so minutes are
        // truncated: 1245 minutes is 74,700,000 ms, giving hours 20 and min 45.
        int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        // hours cannot be negative after the wrap above, so abs keeps its value.
        int hrs = Math.abs(hours);
        Log.e("======= system time", " :: " + currentTime);
        Log.e("======= textview time", " :: " + time);
        Log.e("======= Hours", " :: " + hrs);
        Log.e("======= Min", " :: " + min);

        // Second count reuses d1 for the end time and d2 for the start; a bad end time leaves d1
        // null and the subtraction below throws NullPointerException.
        String time2 = tv_end.getText().toString().trim();

        try {
            d1 = sdf.parse(time2);
        } catch (ParseException e) {
            e.printStackTrace();
            d1 = null;
        }
        try {
            d2 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: start "10:30", end "15:15" gives 285 minutes; an end earlier than the start
        // is on the next day, so "22:00" to "06:00" gives 480.
        long difference1 = d1.getTime() - d2.getTime();
        // Equal start and end times give 0, not a full day.
        if (difference1 < 0) {
            difference1 += 1000 * 60 * 60 * 24;
        }
        int days1 = (int) (difference1 / (1000 * 60 * 60 * 24));
        int hours1 = (int) ((difference1 - (1000 * 60 * 60 * 24 * days1)) / (1000 * 60 * 60));
        int min1 = (int) (difference1 - (1000 * 60 * 60 * 24 * days1) - (1000 * 60 * 60 * hours1)) / (1000 * 60);
        int hrs1 = Math.abs(hours1);
        Log.e("======= end time", " :: " + d1);
        Log.e("======= start time", " :: " + time);
        Log.e("======= Hours", " :: " + hrs1);
        Log.e("======= Min", " :: " + min1);
        // Hours and minutes are folded back into minutes: total is the wait until the start,
        // total2 the window length; at 13:45 with start 10:30 and end 15:15 the call receives 1245
        // and 285.
        int total = hrs * 60 + min;
        int total2 = hrs1 * 60 + min1;
        DrawOverAppsService.StartTimer(total, total2);
    }


    /**
     * Counts whole minutes from now until the end label's time, taking a passed time as tomorrow,
     * and hands the count to DrawOverAppsService.EndTimer; at 22:10 with end 06:00, the -970
     * minutes wrap to 470. It parses like CalculateTimeDifferenceStart and throws
     * NullPointerException the same way when a time fails to parse.
     */
    public void CalculateTimeDifferenceEnd() {
        String time = tv_end.getText().toString().trim();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1 = null, d2 = null;
        String currentTime = sdf.format(new Date());
        try {
            d1 = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long difference = d2.getTime() - d1.getTime();
        // An end that has passed today is the same time tomorrow.
        if (difference < 0) {
            difference += 1000 * 60 * 60 * 24;
        }
        int days = (int) (difference / (1000 * 60 * 60 * 24));
        int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
        int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
        int hrs = Math.abs(hours);
        Log.e("======= system time End", " :: " + currentTime);
        Log.e("==== textview timeEnd", " :: " + d2);
        Log.e("======= Hours End", " :: " + hrs);
        Log.e("======= Min End", " :: " + min);
        int total = hrs * 60 + min;
        DrawOverAppsService.EndTimer(total);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Only switch_timer is handled: the new state goes to preferences, while timer_switchstate
        // is left unchanged and no calculation runs.
        switch (compoundButton.getId()) {
            case R.id.switch_timer:
                SavePref.addToPref_Boolean(getContext(), getResources().getString(R.string.timer_switch_state_pref), b);
                break;
        }
    }

}
