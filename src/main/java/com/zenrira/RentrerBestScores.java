package com.zenrira;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavex.historia.R;
import com.sql.DataHelper;

import java.util.Random;

public class RentrerBestScores extends Activity {

	private DataHelper datahelper;

	/**
	 * badscore, deja10meilleurscores and meilleurscore are static and are read without checks.
	 * Callers must set them before starting this activity; otherwise they default to 0 and false.
	 */
	public static int badscore;

	public static boolean deja10meilleurscores;

	/** Modifie la base de donnée en rentrant score et nom du nouveau meilleur score*/
	private void insererMeilleurScore(String nom, int score) {
		// When deja10meilleurscores is set, the row found for badscore is deleted before the
		// insert, so the number of rows does not grow.
		if (deja10meilleurscores)	{			
			int id = datahelper.getIdByScore(badscore);
			datahelper.deleteBestScore(id);
			datahelper.insertBestScore(nom, score);
		} else 	{
			datahelper.insertBestScore(nom, score);
		}
	}
	
	/** Objet nom dans le layout*/
	private EditText nomRentre;

	/** Score réalisé par le joueur*/
	public static int meilleurscore;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentrerbestscores);
    	
        /** Change le message en fonction du score*/
        TextView message = findViewById(R.id.ttttt);
        message.setText("\nGrâce à vos connaissances approfondies en histoire, vous avez réalisé le score de " + meilleurscore + ".\nVeuillez entrer votre nom pour apparaître dans le Panthéon.") ;
        
        /** Propose par défaut le nom d'un personnage historique tiré au hasard*/
        final String[] nomsMythos = {"Clovis","Napoléon","Louis XIV","Louis XI","De Gaulle","Charlemagne","Saint Louis","François Ier","Henri IV","Louis XV","Louis XVI","Foch","Joffre","Leclerc","Richelieu","Danton","Robespierre","Mirabeau","Jaurès","Clémenceau","Mazarin","Hugues Capet", "Mitterand"};
        Random randomGenerator = new Random();
        // The bound is the array length, so the index always falls between 0 and length - 1.
        int randomInt = randomGenerator.nextInt(nomsMythos.length);
        nomRentre = findViewById(R.id.nomrentre) ;
        nomRentre.setText(nomsMythos[randomInt]);
        datahelper = new DataHelper(this);
	}
	
	public void valider (View v) {
		// The name is stored as typed; an empty field is saved as an empty name.
		String nom = nomRentre.getText().toString();
		insererMeilleurScore(nom, meilleurscore);

		/** Valide */
		finish();
		
		/** relance l'intention de bestscores pour se recharger*/
		Intent i = new Intent();
		// Opens the scores list after saving so the new entry appears.
		i.setClass(this,BestScores.class);
		startActivity(i);
	}
}
