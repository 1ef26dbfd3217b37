/*
 * Holds a helper that unboxes a List<Integer> into an int array in list order; a null element
 * throws NullPointerException.
 */
package com.utilitaires;

import java.util.List;

public class Utile {

	/** Copie une liste d'entiers dans un tableau. */
	public static int[] toIntArray(List<Integer> list) {
		int[] array = new int[list.size()];
		int i = 0;
		for (int value : list) {
			array[i++] = value;
		}
		return array;
	}
}
