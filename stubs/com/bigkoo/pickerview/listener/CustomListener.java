// Stand-in for Android-PickerView (listener.CustomListener): receives the custom layout once inflated, to bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
