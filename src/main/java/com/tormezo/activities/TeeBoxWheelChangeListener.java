/*
 * Keeps the popup's selected tee code and label in step with the wheel by reading the teeBoxes
 * entry at the new index whenever the wheel moves.
 */
package com.tormezo.activities;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class TeeBoxWheelChangeListener implements OnWheelChangedListener {
    final TeeBoxPopup popup;

    TeeBoxWheelChangeListener(TeeBoxPopup teeboxpopup)
    {
        super();
        popup = teeboxpopup;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j)
    {
    	System.out.println("newValue = "+j);
        // j is the new wheel index and must lie within teeBoxes, or get throws.
        popup.selectedTeeType = popup.teeBoxes.get(j).getValue();
        popup.selectedTeeBoxText = popup.teeBoxes.get(j).getLabel();
    }
}
