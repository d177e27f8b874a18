// Stand-in for Android-PickerView (listener.OnOptionsSelectChangeListener): receives the option indexes while the wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
