/*
 * Converts positive integers to Roman numerals greedily from a table of values and their symbols.
 */
package com.utilitaires;

public class RomanStocker {

	private static final int[] VALEURS = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] CHIFFRES = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

	/** Le nombre entier positif n en chiffres romains. */
	public static String int2roman(int n) {
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALEURS.length; i++) {
			// 14 takes X, leaving 4, which takes IV; the subtractive pairs in the table give XIV,
			// not XIIII.
			while (n >= VALEURS[i]) {
				roman.append(CHIFFRES[i]);
				n -= VALEURS[i];
			}
		}
		return roman.toString();
	}
}
