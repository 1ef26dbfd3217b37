/*
 * Chooser between the career profile, shown through Castrage, and the training best scores in
 * BestScores. onCreate checks the shared preferences for a stored nom entry to choose the profile
 * button's label.
 */
package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garretor.Castrage;
import com.torvavex.historia.R;

public class ChoixBestScores extends Activity {
	public static final String PREFS_NAME = "MyPrefsFile";
    public static final String NOM = "nom";
	private Button profilCarriere;

	private boolean profilExistant;
	
	public void back(View aView) {
		finish() ;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.choixbestscores);
	    
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    // contains tests only whether the key is present, not its value; when it is absent, the
	    // profile button is relabelled to offer creating one.
	    profilExistant = settings.contains(NOM);
	    
	    profilCarriere = findViewById(R.id.profilCarriere);

	    if (!profilExistant)	profilCarriere.setText("Créer Profil");
	}
	
	/** ouvre l'intention profil carrière*/
	public void profilCarriere(View aView) {
		Intent i = new Intent();
		i.setClass(this,Castrage.class);
		/** Lance l'activité profil carrière*/
		startActivity(i);
	}
	
	/** ouvre l'intention scores entraînement avec les recordmen*/
	public void scoresEntrainement(View aView) {
		Intent i = new Intent();
		i.setClass(this,BestScores.class);
		/** Lance l'activité meilleurs scores*/
		startActivity(i);
	}
}
