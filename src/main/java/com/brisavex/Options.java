/*
 * Shows the options screen, where difficulty check boxes and a classic-or-plain background radio
 * pair are mirrored into public static flags that other screens can read. Each click only updates
 * a flag. The background choice reaches preferences when back runs, but the difficulty flags stay
 * in memory and are never saved. Opening the screen also records a first-start marker in the same
 * preferences file.
 */
package com.brisavex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torvavex.historia.R;

public class Options extends Activity {
	//Préférences : toutes les données génériques pouvant être constantes tout au long de l'utilisation du logiciel seront enregistrées dans le fichier de préférences.
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * Set to true the first time onCreate runs and never cleared here.
	 */
	public static final String PREVIOUSLY_STARTED = "PreviouslyStarted";
	public static final String BACKGROUND = "TypeBackground";

	/**
	 * Default true, so all three levels count as chosen until a box is unchecked; the values
	 * revert to these defaults whenever the process restarts.
	 */
	public static boolean difficile = true;
	public static boolean facile = true;
	public static boolean moyen = true;
	/**
	 * True means the plain ("uni") background and false the classic one; saved under BACKGROUND.
	 */
	public static boolean fondClair = false;
	
	public void back (View view) {	
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editPreferences = settings.edit();
	    editPreferences.putBoolean(BACKGROUND, fondClair);
		
		// commit writes synchronously, so the stored value is already on disk when finish returns
		// control to the previous screen.
		editPreferences.commit();
		finish();
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

        setContentView(R.layout.options);
    
        //REglages sur les choix au lancement de jeu
		CheckBox checkBoxFacile = findViewById(R.id.checkBoxFacile);
		CheckBox checkBoxMoyen = findViewById(R.id.checkBoxMoyen);
		CheckBox checkBoxDifficile = findViewById(R.id.checkBoxDifficile);
		
		// The boxes are filled from the static flags, not from preferences, so they show the
		// choices of this process run.
		checkBoxFacile.setChecked(facile) ;
		checkBoxMoyen.setChecked(moyen);
		checkBoxDifficile.setChecked(difficile);
				
		// Chargement des étoiles de score projetées sur le bouton
		ImageView etoile1 = findViewById(R.id.etoile1);
 		etoile1.setImageResource(R.drawable.etoile);
 		ImageView etoile2 = findViewById(R.id.etoile2);
 		etoile2.setImageResource(R.drawable.etoile);
 		ImageView etoile3 = findViewById(R.id.etoile3);
 		etoile3.setImageResource(R.drawable.etoile);		
 		ImageView etoile4 = findViewById(R.id.etoile4);
 		etoile4.setImageResource(R.drawable.etoile);
 		ImageView etoile5 = findViewById(R.id.etoile5);
 		etoile5.setImageResource(R.drawable.etoile);
 		ImageView etoile6 = findViewById(R.id.etoile6);
 		etoile6.setImageResource(R.drawable.etoile);
 		
 		RadioButton classique = findViewById(R.id.RadioButtonClassique);
 		RadioButton uni = findViewById(R.id.RadioButtonUni);		
		
 		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		Boolean type = settings.getBoolean(BACKGROUND, false);
		// The buttons and fondClair start from the stored value, so leaving without a click keeps it.
		fondClair = type;
		// A stored false checks classique and unchecks uni; true does the reverse.
		classique.setChecked(!type);
 		uni.setChecked(type);

    	classique.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			
    			fondClair = false;
    		}
    	});
    	
    	uni.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			
    			fondClair = true;
    		}
    	});
 		
 		checkBoxFacile.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			// By the time onClick runs the box has already toggled, so isChecked gives the new
    			// state.
    			facile = checkBoxFacile.isChecked();
    		}
    	});
    	
 		checkBoxMoyen.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			moyen = checkBoxMoyen.isChecked();
    		}
    	});

		checkBoxDifficile.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    			difficile = checkBoxDifficile.isChecked();
    		}
    	});

		// If not - set it to true.
        if (!settings.getBoolean(PREVIOUSLY_STARTED, false)) {
        	// Runs only while the marker is absent or false, so the write happens once per
        	// install.
        	SharedPreferences.Editor edit = settings.edit();
        	edit.putBoolean(PREVIOUSLY_STARTED, Boolean.TRUE);
    		edit.commit();       		       	
        }		
		
	}	
	
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
	    boolean keyHandled = false;
	    switch (KeyCode) {
	    case KeyEvent.KEYCODE_MENU:
	    	// Only the first press event closes the screen; repeats from a held key go to the
	    	// default handling. This path skips back, so the background choice is kept in memory
	    	// but not written to preferences.
	    	if (event.getRepeatCount() == 0) {
	    		finish();
	    		keyHandled = true;
	    	} else {
	    		keyHandled = super.onKeyDown(KeyCode, event);
	    	}
	        break;
	    default:
	        keyHandled = super.onKeyDown(KeyCode, event);
	        break;
	    }
	    return keyHandled;
	}
}
