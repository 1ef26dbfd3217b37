/*
 * Shows a screen whose WebView loads the bundled premium.html over a transparent background.
 */
package com.garretor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.torvavex.historia.R;

public class Castrage extends Activity {
	

	private WebView historiaPremium ;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.castrage);
	    historiaPremium = findViewById(R.id.historiaPremium);
	    /** rend le fond transparent */
	    historiaPremium.setBackgroundColor(Color.TRANSPARENT);
	    historiaPremium.loadUrl("file:///android_asset/premium.html");
	}
}
