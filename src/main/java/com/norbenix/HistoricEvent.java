package com.norbenix;

//Classe gérant les objets événements de la base de données générée.
//Un HistoreicEvent correspond à un enregistrement de la table Evenement.
//Chaque HistoricEvent possède des propriétés telles que l'id, jour, mois, annee ...
public class HistoricEvent {

	public String title;
	public int day;
	public int month;
	public int year;
	public String description;
	public int difficulty;
	public String hint;
	public int id;
	public String wikilink;

	/**
	 * Arguments come in a different order from the fields: id, day, month, year, title,
	 * description, wikilink, difficulty, hint.
	 */
	public	HistoricEvent (int id, int day, int month, int year, String title, String description, String wikilink, int difficulty, String hint) {
		this.title = title;
		this.day = day;
		this.month = month;
		this.year = year;
		this.description = description;
		this.difficulty = difficulty;
		this.hint = hint;
        this.id = id;
        this.wikilink = wikilink;
	}
}
