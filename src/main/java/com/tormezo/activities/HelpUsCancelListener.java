/*
 * Cancels the owning HelpUsDialog when its close button is clicked; unlike dismiss, cancel also
 * fires any cancel listener.
 */
package com.tormezo.activities;

import android.view.View;

class HelpUsCancelListener implements View.OnClickListener {
  final HelpUsDialog activity;
    HelpUsCancelListener(HelpUsDialog dialog) {
        super();
        activity = dialog;
    }

    public void onClick(View view) {
        this.activity.cancel();
    }
}
