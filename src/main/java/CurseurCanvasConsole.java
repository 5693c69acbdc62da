/**
 * Le fil d'exécution qui fait clignoter la fin de la ligne de saisie
 * de la console. Il ne retient pas le programme (démon).
 */
public class CurseurCanvasConsole extends Thread {

	/** Le canvas dont le curseur clignote */
	private CanvasConsole cc;

	/** Le délai entre deux clignotements, en millisecondes */
	private int delai;

	/** Crée le curseur du canvas cc, qui clignote toutes les delai millisecondes */
	public CurseurCanvasConsole(CanvasConsole cc, int delai) {
		this.cc = cc;
		this.delai = delai;
		// As a daemon it never keeps the JVM alive once the program ends.
		setDaemon(true);
	}

	/** Inverse le curseur du canvas et le redessine, toutes les delai millisecondes */
	public void run() {
		while (true) {
			try {
				sleep(delai);
			} catch (InterruptedException e) {
				// An interrupt is the only way out of this loop.
				return;
			}
			cc.curseur = !cc.curseur;
			cc.repaint();
		}
	}
}
