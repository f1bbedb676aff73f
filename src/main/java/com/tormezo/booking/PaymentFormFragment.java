/*
 * Card entry form that reads the number, the CVC and the expiry spinners fresh on each getter
 * call. When Save is tapped, it passes itself as CardDetails to PaymentCardActivity.submitCard().
 */
package com.tormezo.booking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.tormezo.R;

public class PaymentFormFragment extends Fragment implements CardDetails {
	
	Button saveButton;
     EditText numberField;
     EditText cvcField;
     Spinner expMonthSpinner;
     Spinner expYearSpinner;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {

         View v = inflater.inflate(R.layout.payment_form_fragment, container, false);
         saveButton = (Button) v.findViewById(R.id.save);
          saveButton.setOnClickListener(new SaveCardClickListener(this));
         numberField = (EditText) v.findViewById(R.id.number);

         cvcField = (EditText) v.findViewById(R.id.cvc);

         expMonthSpinner = (Spinner) v.findViewById(R.id.expMonth);

         expYearSpinner = (Spinner) v.findViewById(R.id.expYear);

         return v;
     }

     @Override
     public String getCardNumber() {
         // Returned exactly as typed, with no trimming; checking is left to submitCard().
         String cardNumber = numberField.getText().toString();
         return cardNumber;
     }

     @Override
     public Integer getExpMonth() {
         return parseSpinner(expMonthSpinner);
     }

     @Override
     public Integer getExpYear() {
         return parseSpinner(expYearSpinner);
     }

     @Override
     public String getCvc() {
         String cvc = cvcField.getText().toString();
         return cvc;
     }
     
     /**
      * Requires a PaymentCardActivity host, because getActivity() is cast to it.
      */
     public void onSaveClicked(View view) {
         ((PaymentCardActivity)getActivity()).submitCard(this);
     }
     
     /**
      * Reads the selected spinner item as a number; a non-numeric item yields 0 instead of an
      * exception, so the card checks see a month or year of 0.
      */
     private Integer parseSpinner(Spinner s) {
         Integer value;
         try {
             value = Integer.parseInt(s.getSelectedItem().toString());
         } catch (NumberFormatException e) {
             value = 0;
         }

         return value;
     }
}
