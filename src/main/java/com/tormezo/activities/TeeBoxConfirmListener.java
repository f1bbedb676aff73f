package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TeeBoxConfirmListener
    implements android.view.View.OnClickListener
{

    final TeeBoxPopup popup;

    TeeBoxConfirmListener(TeeBoxPopup teeboxpopup)
    {
        super();
        popup = teeboxpopup;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("teetypeCode", popup.selectedTeeType);
        intent.putExtra("teetypeName", popup.selectedTeeBoxText);
        // The picked tee code and name go back in the "teetypeCode" and "teetypeName" extras.
        popup.setResult(Activity.RESULT_OK, intent);
        popup.finish();
    }
}
