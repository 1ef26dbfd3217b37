package com.garretor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenrira.ChoixBestScores;
import com.torvavex.historia.R;
import com.brisavex.Options;
import com.sql.DataHelper;

public class EcranAccueil extends Activity {
	public static final String PREFS_NAME = "MyPrefsFile";
	public static final String PREVIOUSLY_STARTED = "PreviouslyStarted";
	/**
	 * Static and assigned in onCreate. Both relabel methods depend on it being set first.
	 */
	private static Button mReprendre;

	SharedPreferences sharedPreferences ;
	public static boolean entrainementBegun = false;

	/** change le texte de reprendre*/
	public static void changerTexteButton()	{
		mReprendre.setText("Reprendre");
	}
	
	/** change le texte de reprendre*/
	public static void changerTexteButtonNouvellePartie()	{
		mReprendre.setText("Nouvelle Partie");
	}
	
	public void newParty(View aView) {
		
		/** Si aucune des 3 options n'est sélectionnée, elles sont sélectionnées d'office*/
		if (!Options.facile && !Options.moyen && !Options.difficile) {
			Options.facile = true;
			Options.moyen = true;
			Options.difficile = true;
		}

		/** Crée l'intention d'ouvrir une nouvelle activité nouvelle partie*/
		Intent i = new Intent();
		i.setClass(this,ChoixCompetition.class);
		/** Lance l'activité nouvelle partie*/
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Options opens on top whenever PreviouslyStarted is missing or false. This screen still
		// builds its own layout underneath.
		if (!sharedPreferences.getBoolean(PREVIOUSLY_STARTED, false)) {
			Intent i = new Intent(this,Options.class);
        	/** lance l'activitée options */
        	startActivity(i);
		}

		setContentView(R.layout.accueil);
		/** Initialise la base de donnée*/
		new DataHelper(this);

		/** Récupère le bouton reprendre */
    	mReprendre = findViewById(R.id.newParty);

	}
	
	/** start BestScores*/
	public void startBestScores(View aView) {
		/** Crée l'intention d'ouvrir le choix des meilleurs scores*/
		Intent i = new Intent();
		i.setClass(this,ChoixBestScores.class);
		/** Lance l'activité choix des meilleurs scores*/
		startActivity(i);
	}
	/** start Options*/
    public void startOptions(View aView) {
    	/** Crée l'intention d'ouvrir une nouvelle activité options*/
    	Intent i = new Intent();
    	i.setClass(this,Options.class);
    	/** Lance l'activité option*/
    	startActivity(i);
    }

}
