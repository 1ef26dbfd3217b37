/*
 * Wraps one SQLite database with two tables: events loaded from a tab-separated asset file, and a
 * BestScores list written by the game. The constructor opens it writable. The first time, this
 * makes SQLiteOpenHelper run onCreate, which builds both tables and inserts every event. After
 * that only BestScores changes. Each query opens a cursor, copies the rows into plain objects and
 * closes it before returning.
 */
package com.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brisavex.Options;
import com.norbenix.HistoricEvent;
import com.zenrira.BestScore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

/** Accès à la base de données : les événements (table Evenement) et les meilleurs scores. */
public class DataHelper {

	private static final String DATABASE_NAME = "historia.db";
	/**
	 * The asset is read only in onCreate, which runs only when no database exists yet, so editing
	 * the file changes nothing in an existing database.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String EVENEMENTS = "evenements.tsv";
	/**
	 * Prefix put before the page name from the file's last column to form wikilink.
	 */
	private static final String WIKIPEDIA = "https://fr.wikipedia.org/wiki/";

	private final SQLiteDatabase db;

	/** Ouvre la base, en la créant et en chargeant les événements à la première utilisation. */
	public DataHelper(Context context) {
		db = new OpenHelper(context).getWritableDatabase();
	}

	/** Tire au hasard jusqu'à nb ids d'événements parmi les niveaux cochés dans les options. */
	public List<Integer> giveeventid(int nb) {
		// An unticked level binds 0 in place of its number, so its events drop out of the IN list.
		// nb is bound as text, and SQLite converts it for LIMIT.
		String[] args = { Options.facile ? "1" : "0", Options.moyen ? "2" : "0",
				Options.difficile ? "3" : "0", String.valueOf(nb) };
		// RANDOM ordering returns each row at most once, so the ids are distinct. There are fewer
		// than nb when the ticked levels hold fewer events.
		Cursor c = db.rawQuery("SELECT id FROM Evenement WHERE difficulty IN (?, ?, ?) ORDER BY RANDOM() LIMIT ?", args);
		List<Integer> ids = new LinkedList<Integer>();
		while (c.moveToNext()) {
			ids.add(c.getInt(0));
		}
		c.close();
		return ids;
	}

	public HistoricEvent selectEvents(int id) {
		Cursor c = db.rawQuery("SELECT id, jour, mois, annee, title, description, wikilink, difficulty, hint"
				+ " FROM Evenement WHERE id = ?", new String[] { String.valueOf(id) });
		// Precondition: id exists. The columns are read in the SELECT's order and passed
		// positionally.
		c.moveToFirst();
		HistoricEvent event = new HistoricEvent(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4),
				c.getString(5), c.getString(6), c.getInt(7), c.getString(8));
		c.close();
		return event;
	}

	/** Les meilleurs scores, du plus haut au plus bas. */
	public LinkedList<BestScore> selectBestScores() {
		Cursor c = db.rawQuery("SELECT name, score FROM BestScores ORDER BY score DESC", null);
		LinkedList<BestScore> bestScores = new LinkedList<BestScore>();
		while (c.moveToNext()) {
			bestScores.add(new BestScore(c.getString(0), c.getInt(1)));
		}
		c.close();
		return bestScores;
	}

	public void insertBestScore(String name, int score) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("score", score);
		// The row id comes from AUTOINCREMENT; insert reports a failure by returning -1, not by
		// throwing.
		db.insert("BestScores", null, values);
	}

	/** L'id d'un meilleur score valant score, -1 s'il n'y en a pas. */
	public int getIdByScore(int score) {
		// When several rows have the same score, LIMIT 1 without ORDER BY picks any one of them.
		Cursor c = db.rawQuery("SELECT id FROM BestScores WHERE score = ? LIMIT 1",
				new String[] { String.valueOf(score) });
		int id = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return id;
	}

	public void deleteBestScore(int id) {
		db.delete("BestScores", "id = ?", new String[] { String.valueOf(id) });
	}

	/** Vide les meilleurs scores ; les événements restent. */
	public void deleteAll() {
		db.delete("BestScores", null, null);
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		private final Context context;

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLite column affinity stores the numbers bound as strings below as INTEGER values.
			db.execSQL("CREATE TABLE Evenement (id INTEGER PRIMARY KEY AUTOINCREMENT, jour INTEGER, mois INTEGER,"
					+ " annee INTEGER, title TEXT, description TEXT, wikilink TEXT, difficulty INTEGER, hint TEXT)");
			db.execSQL("CREATE TABLE BestScores (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER)");
			// Une ligne par événement : difficulté, jour, mois, année, titre, indice, description, page Wikipédia.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(context.getAssets().open(EVENEMENTS), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					// Each line must hold eight tab-separated fields, f[0] to f[7], bound in the
					// column order of the INSERT.
					String[] f = line.split("\t");
					db.execSQL("INSERT INTO Evenement (difficulty, jour, mois, annee, title, hint, description, wikilink)"
							+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
							new Object[] { f[0], f[1], f[2], f[3], f[4], f[5], f[6], WIKIPEDIA + f[7] });
				}
			} catch (IOException e) {
				// Throwing out of onCreate aborts the open and leaves the version unset, so the
				// next open tries the creation again.
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
