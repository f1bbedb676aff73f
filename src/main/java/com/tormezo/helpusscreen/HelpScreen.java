/*
 * Shows help as a web page: onCreate asks for the window progress feature, inflates the layout,
 * and loads ApiConfig.mobileHelpUrl into a WebView with JavaScript on. The plain WebViewClient
 * keeps followed links inside the WebView instead of handing them to a browser. onKeyDown and
 * onResume only pass through to the superclass.
 */
package com.tormezo.helpusscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

@SuppressLint("SetJavaScriptEnabled")
public class HelpScreen extends Activity {
	private WebView webView;
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);

	} // onKeyDown


	@Override
	public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; asking afterwards throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        
       setContentView(R.layout.helpscreenfrm);

       webView = (WebView) findViewById(R.id.helpWebView);
       
        webView.loadUrl(ApiConfig.mobileHelpUrl);

        /* inizializzo la webview perche' accetto js */
        WebSettings webSettings = webView.getSettings();
        
        webSettings.setJavaScriptEnabled(true);
        
        webView.setWebViewClient(new WebViewClient());

		return;
		
	}// onCreate

	@Override
	public void onResume() {

		super.onResume();

		return;
	} 

}
