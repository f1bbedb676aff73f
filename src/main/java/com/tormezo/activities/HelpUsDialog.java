/*
 * Shows a titled popup with a message, an action button and a close button. The constructor only
 * stores the texts; onCreate inflates the layout and picks the message: the default string when
 * showDefaultMessage is set, replaced by the given message when that is non-blank. The action
 * button dismisses the dialog and the close button cancels it.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tormezo.R;

public class HelpUsDialog extends Dialog {
    private Button tapMeButton;
    private Activity activity;
    private ImageButton closeButton;
    private TextView messageText;
    private TextView titleText;
    private String message;
    private String buttonLabel;
    private boolean showDefaultMessage;
    private String title;
    public HelpUsDialog(Activity activity, String message, String buttonLabel, boolean showDefaultMessage, boolean silent, String swing_popup_title) {
        super(activity,R.style.GSDialogTheme);
        this.activity = activity;
        this.message = message;
        this.buttonLabel = buttonLabel;
        this.showDefaultMessage = showDefaultMessage;
        this.title = swing_popup_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Retrieve the ImageButton and
        // assign click listener
        setContentView(R.layout.helpup_popup);
        tapMeButton = (Button)findViewById(R.id.helpus_tapmeBtn);
        closeButton = (ImageButton)findViewById(R.id.closeBtn);
        messageText = (TextView)findViewById(R.id.helpusMsg);
        titleText=(TextView)findViewById(R.id.helpusTitle);
if(showDefaultMessage){
    messageText.setText(activity.getString(R.string.swing_popup_btn_msg));
}
        // message must not be null, and buttonLabel must not be null when message is non-blank,
        // since both are trimmed.
        if (!message.trim().equals("")) {
            messageText.setText(message);
            // The button keeps its layout label when buttonLabel equals the swing_popup_title
            // string, ignoring case and surrounding spaces.
            if(!buttonLabel.trim().equalsIgnoreCase(activity.getString(R.string.swing_popup_title))){
                tapMeButton.setText(buttonLabel);

            }
            messageText.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        }
        titleText.setText(this.title);

        tapMeButton.setOnClickListener(
                new HelpUsDismissListener(this));
        closeButton.setOnClickListener(
                new HelpUsCancelListener(this));


    }
}
