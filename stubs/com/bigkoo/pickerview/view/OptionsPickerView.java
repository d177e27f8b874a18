// Stand-in for Android-PickerView (view.OptionsPickerView): a one-column option wheel; returnData()
// hands the chosen index to the builder's listener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker wheel1;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
    }

    public void setPicker(List<T> optionsItems) {
        String[] values = new String[optionsItems == null ? 0 : optionsItems.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(optionsItems.get(i));
        }
        if (wheel1 == null) {
            wheel1 = addWheel(values, mPickerOptions.option1, mPickerOptions.cyclic1);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            });
        } else {
            setWheelValues(wheel1, values, mPickerOptions.isRestoreItem ? 0 : wheel1.getValue());
        }
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        if (wheel1 != null) {
            wheel1.setValue(option1);
        }
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Passes null as the clicked view, unlike the library, which hands the listener the
            // view that was tapped.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getValue(), 0, 0, null);
        }
    }
}
