/*
 * Displays the best-score table in three TextViews for rank, name and score, filled from
 * DataHelper.selectBestScores, and lets the user wipe the table after confirming. onCreate must
 * set dh and the columns before setBestScores runs, since it reads both. Resetting deletes every
 * row, then finishes and restarts this same activity so the emptied table is shown.
 */
package com.zenrira;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torvavex.historia.R;
import com.sql.DataHelper;

import java.util.LinkedList;

public class BestScores extends Activity {

	TextView colonne1;

	TextView colonne2;

	TextView colonne3;

	DataHelper dh;
	
	public void back(View aView) {
		finish();
		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bestscores);
         
        /** Initialise la base de donnée*/
        dh = new DataHelper(this);
         
        colonne1 = findViewById(R.id.colonne1);
        colonne2 = findViewById(R.id.colonne2);
        colonne3 = findViewById(R.id.colonne3);

        setBestScores();
    }


	/** Détermine l'action quand l'utilisateur appuie sur le bouton menu*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		/** si c'est le bouton menu, revient à l'écran d'acceuil */
		if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getRepeatCount() == 0)) {
			// The menu key closes the screen; a repeat count of zero reacts only to the first
			// event of a held key.
			finish() ;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void reset(View aView) {
		/** Demande confirmation si l'utilisateur veut vraiment reset*/
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Html.fromHtml("<html>L'ensemble de vos meilleurs scores sera perdu.<br>Êtes-vous sûr ?</html>"))
		.setCancelable(false)
		.setPositiveButton("Oui", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dh.deleteAll();
				// Finishing before starting a new instance replaces this screen instead of
				// stacking a second copy that still shows the old scores.
				finish();
				
				/** relance l'intention de bestscores pour se recharger*/
				Intent i = new Intent();
				i.setClass(BestScores.this,BestScores.class);
				startActivity(i);
			}
		})
		.setNegativeButton("Non", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();	
		alert.show();
}

    /** Remplit les colonnes avec les meilleurs scores*/
	private void setBestScores()
	{
    	LinkedList<BestScore> bestScores = dh.selectBestScores();
		StringBuilder texteColonne1 = new StringBuilder();
		StringBuilder texteColonne2 = new StringBuilder();
		int compteur = 0;

		// Each column starts with the same three blank lines so that all three columns begin at
		// the same height and stay aligned row for row.
		texteColonne1.append("\n\n\n");
		texteColonne2.append("\n\n\n");
		// Ranks follow list order, so the ranking relies on selectBestScores returning rows
		// already sorted; an empty list leaves only the blank lines.
		for (BestScore bs : bestScores) 
		{
			compteur++;
			texteColonne1.append(compteur +"   " + "\n");
			texteColonne2.append(bs.nom + "\n");
		}

		

		colonne1.setText(texteColonne1.toString());
		colonne2.setText(texteColonne2.toString());
		StringBuilder texteColonne3 = new StringBuilder();
		texteColonne3.append("\n\n\n");
		for (BestScore bs : bestScores) 
		{
			texteColonne3.append("   " +bs.score + "\n");
		}
		colonne3.setText(texteColonne3.toString());
		
	}
}
