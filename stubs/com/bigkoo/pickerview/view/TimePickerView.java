// Stand-in for Android-PickerView (view.TimePickerView): year / month / day (and time) wheels
// within the builder's date range; returnData() hands the chosen date to the builder's listener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int index = i;
                pickers[i] = addWheel(new String[0], 0, options.cyclic);
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            }
        }
        refreshWheels();
    }

    private void clampToRange() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    /** Lowest and highest value of a field, given the fields before it. */
    private int[] bounds(int index) {
        int field = FIELDS[index];
        int min = current.getActualMinimum(field);
        int max = current.getActualMaximum(field);
        if (index == 0) {
            min = mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
            max = mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        }
        if (sameUpTo(mPickerOptions.startDate, index)) {
            min = Math.max(min, mPickerOptions.startDate.get(field));
        }
        if (sameUpTo(mPickerOptions.endDate, index)) {
            max = Math.min(max, mPickerOptions.endDate.get(field));
        }
        return new int[]{min, max};
    }

    private boolean sameUpTo(Calendar limit, int index) {
        if (limit == null || index == 0) {
            return false;
        }
        for (int i = 0; i < index; i++) {
            if (limit.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int[] b = bounds(i);
            String label = mPickerOptions.timeLabels[i] == null ? "" : mPickerOptions.timeLabels[i];
            String[] values = new String[b[1] - b[0] + 1];
            for (int v = b[0]; v <= b[1]; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                values[v - b[0]] = shown + label;
            }
            setWheelValues(pickers[i], values, current.get(FIELDS[i]) - b[0]);
        }
    }

    private void onWheelChanged(int index, int newVal) {
        int value = bounds(index)[0] + newVal;
        if (FIELDS[index] != Calendar.DAY_OF_MONTH) {
            // keep the day inside the new month
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(pickers[2] == null ? 1 : bounds(2)[0] + pickers[2].getValue(),
                    current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        clampToRange();
        refreshWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    public void setDate(Calendar date) {
        // A null date throws here, unlike the library, which falls back to the current time; the
        // date is also not stored back into the options as the library does.
        current.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // Passes null as the clicked view, unlike the library, which hands the listener the
            // view that was tapped.
            mPickerOptions.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()), null);
        }
    }
}
