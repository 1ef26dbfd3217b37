/*
 * Menu screen where one button opens Historia for training and the other opens Castrage for
 * competition. Both buttons are held in static fields set in onCreate, so the static text methods
 * let other code relabel them between new and resumed games. Calling those methods before onCreate
 * has run finds the fields null.
 */
package com.garretor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torvavex.historia.R;
import com.selravik.historia.Historia;

public class ChoixCompetition extends Activity {
	
	public static final String PREFS_NAME = "MyPrefsFile";
    public static final String NOM = "nom";
	/**
	 * Static so the relabel methods can reach the button without an instance; each onCreate
	 * overwrites it with the newest screen's button.
	 */
	public static Button mCompetition;

	public static Button mEntrainement;
	
	public static void changerTexteButtonCompetition()	{
		mCompetition.setText("Reprendre compétition");
	}
	
	public static void changerTexteButtonEntrainement()	{
		mEntrainement.setText("Reprendre entraînement");
	}

	public static void changerTexteButtonNouvellePartieCompetition()	{
		mCompetition.setText("Compétition");
	}
	 
	public static void changerTexteButtonNouvellePartieEntrainement()	{
		mEntrainement.setText("Entraînement");
	}
	public void back(View aView) {
		finish() ;
	}
	
	/** start Historia Premium*/
	public void entrainement(View aView) {
		/** Crée l'intention d'ouvrir l'activité Historia*/
		Intent i = new Intent();
		i.setClass(this,Historia.class);
		/** Lance l'activité Historia*/
		startActivity(i);
	}

	/** start Historia Premium*/
	public void newPartyCompetition(View aView) {
		Intent i = new Intent();
		i.setClass(this,Castrage.class);
		startActivity(i);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.choixcompetition);
		mCompetition = findViewById(R.id.newPartyCompetition);
		
		mEntrainement = findViewById(R.id.entrainement);	
	}
}
