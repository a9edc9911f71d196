/*
 * Click listener that empties the EditText it was built with, whichever view was clicked.
 */
package com.elsavio.dabu.util;

import android.view.View;
import android.widget.EditText;

final class ClearTextListener implements View.OnClickListener {
    final EditText editText;

    ClearTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override public void onClick(View v) {  
        editText.setText("");  
    }  
}
