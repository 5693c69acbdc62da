/*
 * Runs the bubble-sort program as a user would. Its main runs on its own thread and blocks in
 * Console.in.readLine. Meanwhile the test polls until a read has begun after the expected
 * question, then types KEY_TYPED events on the canvas, which its key listener passes to
 * Console.in.tape. Answers and printed lines are read back from the canvas's line store by index.
 * A second test calls triBulle directly and checks the last lines printed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.Test;

/** Les tests du tri à bulles tel que le programme le fait dans la console */
public class TriBulle2EnConsoleTest {

	/** La ligne i de la console */
	static String ligne(int i) {
		// elementAt returns Object, hence the cast.
		return (String) Console.fc.cc.lignes.elementAt(i);
	}

	/** Attend que le programme lise une ligne après la question q, tape les touches
	 * et renvoie l'indice de la ligne de la question
	 */
	static int repond(String q, String touches) throws InterruptedException {
		int l;
		while (Console.line == null || !ligne(l = Console.fc.cc.lc).equals(q)) Thread.sleep(20);
		for (int i=0; i<touches.length(); i++) {
			CanvasConsole cc = Console.fc.cc;
			cc.dispatchEvent(new KeyEvent(cc, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, touches.charAt(i)));
		}
		return l;
	}

	/** Lit les entiers d'une ligne de la console */
	static int[] entiers(int i) {
		String[] mots = ligne(i).trim().split(" ");
		int[] tab = new int[mots.length];
		for (int j=0; j<mots.length; j++) tab[j] = Integer.parseInt(mots[j]);
		return tab;
	}

	@Test
	public void trieLeTableauDemandeDansLaConsole() throws Exception {
		// A separate thread is needed because readLine blocks until this thread types Enter.
		Thread main = new Thread() {
			public void run() {
				TriBulle2EnConsole.main(new String[0]);
			}
		};
		main.start();
		String q1 = "Taille du tableau a generer et a trier : ";
		String q2 = "Valeur maximale des entiers du tableau : ";
		// "\b" on the empty line does nothing, "67" then "\b" leaves "6", and "\n" ends the line.
		int l = repond(q1, "\b67\b\n");
		repond(q2, "20\n");
		main.join(10000);
		assertFalse(main.isAlive());
		assertEquals("TriBulle2", Console.fc.getTitle());
		assertEquals(q1 + "6", ligne(l));
		assertEquals(q2 + "20", ligne(l + 1));
		assertEquals("Tableau initial :", ligne(l + 2));
		int[] initial = entiers(l + 3);
		assertEquals(6, initial.length);
		for (int j=0; j<6; j++) assertTrue(initial[j] >= 0 && initial[j] <= 20);
		int total = 0;
		int i = 0;
		// Each pass prints an "Iteration" line followed by the array line, hence the step of 2.
		for (l = l + 4; ligne(l).startsWith("Iteration "); l += 2) {
			// "Iteration 0; 3 permutations" splits into Iteration, 0, 3, permutations, so the
			// count is word 2.
			String[] mots = ligne(l).split("[ ;]+");
			assertEquals("Iteration " + i + "; " + mots[2] + " permutations", ligne(l));
			total += Integer.parseInt(mots[2]);
			assertEquals(6, entiers(l + 1).length);
			i++;
		}
		assertTrue(i > 0);
		assertEquals("Nombre total d'permutations : " + total, ligne(l));
		assertEquals("Tableau trie :", ligne(l + 1));
		Arrays.sort(initial);
		assertArrayEquals(initial, entiers(l + 2));
	}

	@Test
	public void triBulleSArreteALIterationSansPermutation() {
		// Pass 0 makes 3 swaps, giving {1,4,2,5,8}. Pass 1 makes 1 swap and pass 2 makes none, so
		// the total is 4. After the last printed line, lc is the new empty line.
		int[] tab = {5, 1, 4, 2, 8};
		TriBulle2EnConsole.triBulle(tab);
		assertArrayEquals(new int[] {1, 2, 4, 5, 8}, tab);
		int lc = Console.fc.cc.lc;
		assertEquals("Iteration 2; 0 permutations", ligne(lc - 3));
		assertEquals("Nombre total d'permutations : 4", ligne(lc - 1));
	}
}
