/*
 * Dismisses the owning HelpUsDialog when its action button is clicked, without firing any cancel
 * listener.
 */
package com.tormezo.activities;

import android.view.View;

class HelpUsDismissListener implements View.OnClickListener {
    final HelpUsDialog activity;
    HelpUsDismissListener(HelpUsDialog dialog) {
        super();
        activity = dialog;
    }

    public void onClick(View view) {
        this.activity.dismiss();
    }
}
