/**
 * Tri d'un tableau d'entiers par permutations successives
 * avec un algorithme qui optimise le nombre d'itérations.
 * Implémentation adaptée pour l'environnement Java Console.
 */
public class TriBulle2EnConsole {

	/** Procédure de tri à bulles avec optimisation:
	 *  à chaque itération, l'indice du dernier élément
	 *  non trié du tableau diminue de un.
	 * @param tab le tableau à trier.
	 */
	public static void triBulle(int[] tab) {
		// trié est vrai si le tableau est trié, i.e. si au cours de l'itération
		// aucune permutation n'a été effectuée
		boolean trié = false; 
		// Le nombre d'itérations
		int i = 0; 
		// Le nombre total de permutation
		int nbPerm = 0;
		// Tant que le tableau n'est pas trié
		while (!trié) {
			// The array is assumed sorted until a swap shows otherwise.
			trié = true;
			int nbPermIter = 0;
			// Parcours du tableau
			for (int j=0; j<tab.length-1-i; j++) {
				if (tab[j]>tab[j+1]) {
					// Permutation
					trié = false;
					nbPermIter++;
					nbPerm++;
					int tempo = tab[j];
					tab[j] = tab[j+1];
					tab[j+1] = tempo;
				}
			}
			// The last pass printed always reports 0 permutations, since it is the pass that stops
			// the loop.
			Console.out.println("Iteration "+i+"; "+nbPermIter+" permutations");
			i++;
			afficheTableau(tab);
		}
		Console.out.println("Nombre total d'permutations : "+nbPerm);
	}
 
	/** Initialisation du tableau à trier par valeurs aléatoires
	 *  Le tableau est de taille taille, ses éléments sont compris entre 0 et max
	 */
	public static int[] initTableau(int taille, int max) {
		int[] tab = new int[taille];
		for (int i=0; i<tab.length; i++) {
			// Math.random is below 1, so values range from 0 to max inclusive: max=9 gives 0 to 9.
			tab[i] = (int)(Math.random()*(max+1));
		}
		return tab;
	}	
	
	/** Affiche le tableau à la Console **/
	public static void afficheTableau(int[] tab) {
		for (int i=0; i<tab.length; i++) {
			Console.out.print(tab[i]+" ");
		}
	        Console.out.println();
	}
	
	/** Procédure principale :
	 *  Demande à l'utilisateur la taille du tableau à trier
	 *  et la valeur maximale de ses éléments.
	 *  Affiche le tableau créé, le trie et affiche le résultat.
	 */
	public static void main (String[] args) {
		Console.setTitle("TriBulle2");
		// Demande la taille du tableau
		Console.out.print("Taille du tableau a generer et a trier : ");
        // Input that is not an integer throws NumberFormatException. A negative size later fails
        // when the array is created.
        int taille = Integer.valueOf(Console.in.readLine()).intValue(); // Demande à l'utilisateur la taille du tableau
		// Demande la valeur max des éléments du tableau
		Console.out.print("Valeur maximale des entiers du tableau : ");
        int max = Integer.valueOf(Console.in.readLine()).intValue(); // Demande à l'utilisateur la valeur max des éléments du tableau
		// Initialise le tableau
		int[] tab = initTableau(taille,max);
		// Affiche le tableau créé
		Console.out.println("Tableau initial :");
		afficheTableau(tab);
		// Trie le tableau
		triBulle(tab);
		// Affiche le tableau trié
		Console.out.println("Tableau trie :");
		afficheTableau(tab);
	}
}
