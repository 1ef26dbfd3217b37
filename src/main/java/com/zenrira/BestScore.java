package com.zenrira;

/** On crée une classe BestScore */
public class BestScore {
	public String nom;
	public int score;

	/**
	 * Stores the name and points exactly as given, with no checks on either.
	 */
	public BestScore(String nomJoueur, int points)
	{
		this.nom=nomJoueur;
		this.score=points;
	}
}
